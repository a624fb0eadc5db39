/*
 * Lets the user enter a new price, either by typing or by tapping one of up to four history prices
 * from LoadStore, and hands a two-decimal string to the listener. The caller sets priceLimit and
 * the listener before showing. initView builds the prompt from priceLimit, caps typed input at two
 * decimals, and shows the prompt while the value is below the limit. onResume toggles the keyboard
 * after a delay, and the confirm click validates, rounds and pads the input before dismissing.
 */
package com.dorritor.shoot.ui.edits.dialogs;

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
import com.frame.library.widget.mixed.MixedGroup;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.NumUtils;

import java.util.List;

/**
 * Annotation: 修改价格弹窗
 */
public class ModifyPriceDialog extends BaseDialogFragment implements MixedGroup.OnMixedGroupItemClickListener {
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.mixed_group)
    MixedGroup mixedGroup;
    @BindView(R.id.mixed_price_one)
    MixedTextDrawView mixedPriceOne;
    @BindView(R.id.mixed_price_two)
    MixedTextDrawView mixedPriceTwo;
    @BindView(R.id.mixed_price_three)
    MixedTextDrawView mixedPriceThree;
    @BindView(R.id.mixed_price_four)
    MixedTextDrawView mixedPriceFour;
    @BindView(R.id.prompt_tv)
    TextView tvPrompt;

    /**
     * History prices used as shortcuts; mixedItemClick indexes this list by the same positions 0
     * to 3 that initView fills.
     */
    private List<String> priceList;
    private OnModifyPriceTextListener listener;
    /**
     * Stays 0.0 unless setPriceLimit is called. It is read when initView builds the prompt and
     * again on every edit.
     */
    private double priceLimit;    // 建议最低单价

    @Override
    public void onResume() {
        super.onResume();
        // Runs 500 ms after resume, after initView has requested focus on the field, and toggles
        // the soft keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_modify_price_view;
    }

    /**
     * 初始化操作
     */
    @Override
    public void initView() {
        // priceLimit is joined as a double, so a limit of 5 prints as 5.0.
        tvPrompt.setText(
                "建议单价不低于" + priceLimit + "元，微信支付仅支持到分，“分”后不支持四舍五入");
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                int lastIndex = value.lastIndexOf(".");
                // lastIndex > 0 skips text that starts with the point, so ".123" is not cut. For
                // "12.345" the point is at 2 and the length is 6; since 6 - 2 = 4 > 3, the text
                // becomes "12.34" with the cursor after it.
                if (lastIndex > 0) {
                    if (value.length() - lastIndex > 3) {
                        edt.setText(value.substring(0, lastIndex + 3));
                        edt.setSelection(lastIndex + 3);
                    }
                }
                // Text that does not parse, such as "" or ".", throws and is ignored, so the
                // prompt keeps its last state.
                try {
                    double v = Double.parseDouble(value);
                    // The prompt is visible only while the typed value is below priceLimit.
                    if (v < priceLimit) {
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else
                        tvPrompt.setVisibility(View.GONE);
                } catch (Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mixedGroup.setOnMixedGroupItemClickListener(this);
        // 设置快捷价格
        priceList = LoadStore.getInstances().getHistoryPriceList();
        // All shortcuts start hidden so that only as many appear as there are history prices. The
        // group shows once there is at least one price, and entries past the fourth are ignored.
        mixedGroup.setVisibility(View.GONE);
        mixedPriceOne.setVisibility(View.GONE);
        mixedPriceTwo.setVisibility(View.GONE);
        mixedPriceThree.setVisibility(View.GONE);
        mixedPriceFour.setVisibility(View.GONE);
        for (int i = 0; i < priceList.size(); i++) {
            switch (i) {
                case 0:
                    mixedGroup.setVisibility(View.VISIBLE);
                    mixedPriceOne.setVisibility(View.VISIBLE);
                    mixedPriceOne.setText(priceList.get(0));
                    break;
                case 1:
                    mixedPriceTwo.setVisibility(View.VISIBLE);
                    mixedPriceTwo.setText(priceList.get(1));
                    break;
                case 2:
                    mixedPriceThree.setVisibility(View.VISIBLE);
                    mixedPriceThree.setText(priceList.get(2));
                    break;
                case 3:
                    mixedPriceFour.setVisibility(View.VISIBLE);
                    mixedPriceFour.setText(priceList.get(3));
                    break;
            }
        }
    }

    @Override
    public void show(FragmentManager fm) {
        show(fm, "modify_price");
    }

    /** 确定操作 */
    @OnClick(R.id.enter_tv) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_tv:{
                String text = edt.getText().toString().trim();
                // Empty input, or input that is no number such as ".", shows a toast and keeps the
                // dialog open.
                if (TextUtils.isEmpty(text) || !text.matches("\\d+\\.?\\d*|\\.\\d+")) {
                    ToastUtils.show(getContext(), "请输入修改的价格！！");
                    return;
                }
                // If the rounded string is "12.5", its length 4 minus the point index 2 is 2, so
                // one zero is added to give "12.50".
                String decimal = String.valueOf(NumUtils.decimalDouble(Double.parseDouble(text), 2));
                logger.i("lastIndex : " + decimal.lastIndexOf(".") + " ** " + decimal.length());
                // 只有一位小数时补零
                if ((decimal.length() - decimal.lastIndexOf(".")) == 2)
                    decimal += "0";
                if (listener != null)
                    listener.onModifyPriceText(decimal);
                dismiss();
                break;
            }
        }
    }

    @Override
    public void mixedItemClick(MixedTextDrawView v, int id) {
        // Setting the text goes through the TextWatcher, so a history price also updates the
        // prompt.
        switch (id) {
            case R.id.mixed_price_one:{
                edt.setText(priceList.get(0));
                break;
            }
            case R.id.mixed_price_two:{
                edt.setText(priceList.get(1));
                break;
            }
            case R.id.mixed_price_three:{
                edt.setText(priceList.get(2));
                break;
            }
            case R.id.mixed_price_four:{
                edt.setText(priceList.get(3));
                break;
            }
        }
    }

    /**
     * Call this before the view is built, since initView writes the limit into the prompt text.
     */
    public ModifyPriceDialog setPriceLimit(double priceLimit) {
        this.priceLimit = priceLimit;
        return this;
    }

    public ModifyPriceDialog setOnModifyPriceListener(OnModifyPriceTextListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnModifyPriceTextListener {
        void onModifyPriceText(String price);
    }

}
