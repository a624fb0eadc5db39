/*
 * Dialog that reads a withdrawal amount, checks it against the balance given to setYue and reports
 * it in cents. setYue and setOnWithdrawalDialogListener are chained before show, because initView
 * prints the balance and both checks read it. As the user types, the text watcher trims input to
 * two decimals and shows a range prompt. The confirm tap repeats the range check before it calls
 * the listener and dismisses the dialog.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.utils.NumUtils;

public class WithdrawalDialog extends BaseDialogFragment {

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.wxname_tv)
    TextView tvName;
    @BindView(R.id.wallet_tv)
    TextView tvWallet;
    @BindView(R.id.prompt_tv)
    TextView tvPrompt;

    /**
     * Stays 0.0 unless setYue runs first, and then every amount is over the limit.
     */
    private double yue;

    @Override
    public void onResume() {
        super.onResume();
        // The handler is created in onResume on the main thread, so the delayed keyboard toggle
        // runs there half a second after the dialog resumes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edt
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                //延迟弹出软键盘
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_out_view;
    }

    @Override
    public void initView() {
        tvName.setText("到账微信钱包：" + UserUtils.getInstances().getUserInfo().getWxname());
        tvWallet.setText("可提现金额 ￥" + yue);

        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                int posDot = temp.lastIndexOf(".");
                //控制小数点后面的数字在两位以前
                if (posDot > 0 && (temp.length() - posDot) > 3) {
                    edt.setText(temp.substring(0, posDot + 3));
                    edt.setSelection(posDot + 3);
                }

                try {
                    // Empty text leaves the prompt as it was. Text such as a lone dot fails
                    // parseDouble and is only logged.
                    if (TextUtils.isEmpty(temp)) {
                        return;
                    }
                    double value = Double.parseDouble(temp);
                    // The upper bound is checked first, so with yue 0.5 an entry of 0.8 shows the
                    // over-limit prompt, not the minimum one.
                    if (value > yue) {
                        //超过可提现最大金额
                        tvPrompt.setText("超过可提现最大金额");
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else if (value < 1) {
                        tvPrompt.setText("最小提现金额1元");
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else {
                        tvPrompt.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    logger.w(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void show(FragmentManager manager) {
        show(manager, "withdrawal_deposit");
    }

    @OnClick(R.id.enter_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_tv:
                String inputMoney = edt.getText().toString().trim();
                if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtils.show(getContext(), "请输入提现金额！！");
                    return;
                }
                double money;
                try {
                    money = NumUtils.decimalDouble(Double.parseDouble(inputMoney), 2);
                } catch (NumberFormatException e) {
                    logger.w(e);
                    return;
                }
                // An amount out of range returns with no toast and keeps the dialog open; the
                // watcher's prompt is what tells the user why.
                if (money > yue || money < 1) {
                    return;
                }
                if (listener != null) {
                    //金额换算为分
                    int value = (int) Math.round(money * 100);
                    listener.onWithdrawalDialog(String.valueOf(value));
                }
                // The dialog closes after a valid amount even when no listener was set.
                dismiss();
                break;
        }
    }

    public WithdrawalDialog setYue(double yue) {
        this.yue = yue;
        return this;
    }

    public interface OnWithdrawalDialogListener {
        void onWithdrawalDialog(String value);
    }

    private OnWithdrawalDialogListener listener;

    public WithdrawalDialog setOnWithdrawalDialogListener(OnWithdrawalDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
