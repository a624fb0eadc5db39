/*
 * Shows the user's wallet totals and starts withdrawals from them. initView wires a WalletRequest
 * to this activity and starts a refresh. onRefresh posts that request, and requestWallet receives
 * the result: it stops the refresh, keeps the WalletInfo and fills the totals. Tapping enter_tv
 * checks the kept info and opens a WithdrawalDialog. The amount the dialog returns is posted as a
 * WithdrawalDepositRequest, and its success callback shows a toast and refreshes the totals.
 * title_right_tv opens the detail list.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseSwipeActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnWalletListener;
import com.dorritor.shoot.api.callback.mine.OnWithdrawalDepositListener;
import com.dorritor.shoot.api.data.mine.WalletInfo;
import com.dorritor.shoot.api.https.mine.WalletRequest;
import com.dorritor.shoot.api.https.mine.WithdrawalDepositRequest;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class WalletActivity extends BaseSwipeActivity implements OnWalletListener, OnWithdrawalDepositListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.today_income_tv)
    TextView tvTodayIncome;
    @BindView(R.id.zr_income_tv)
    TextView tvZRIncome;
    @BindView(R.id.qr_income_tv)
    TextView tvQRIncome;
    @BindView(R.id.yue_tv)
    TextView tvYUE;
    @BindView(R.id.month_income_tv)
    TextView tvMonthIncome;
    @BindView(R.id.income_tv)
    TextView tvIncome;
    @BindView(R.id.num_tv)
    TextView tvNum;

    /**
     * Created once in initView and reused by every refresh, so onRefresh needs initView to have
     * run first.
     */
    private WalletRequest request;
    /**
     * Stays null until the first withdrawal. Each later withdrawal replaces it after cancelling
     * the previous one.
     */
    private WithdrawalDepositRequest depositRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("钱包");
        navigationView.setTvRight("明细");
        bindRefreshLayout(R.id.refresh_layout);

        request = new WalletRequest();
        request.setOnResponseListener(this);

        startRefresh();
    }

    @Override
    public void requestWallet(WalletInfo info) {
        stopRefresh();
        this.info = info;

        tvNum.setText("你今天还有" + info.getNumber() + "次提现机会");
        tvTodayIncome.setText("￥ " + info.getIncome_day());
        tvZRIncome.setText("￥ " + info.getIncome_yesterday());
        tvQRIncome.setText("￥ " + info.getIncome_before_yesterday());
        tvYUE.setText("￥ " + info.getCamera_capital());
        tvMonthIncome.setText("￥ " + info.getIncome_month());
        tvIncome.setText("￥ " + info.getIncome());
    }

    /**
     * Replaced by each requestWallet result, so a withdrawal after a refresh is checked against
     * the newest totals.
     */
    private WalletInfo info;

    @OnClick({R.id.title_right_tv, R.id.enter_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                //明细
                UISkipUtils.startWalletDetailAct(this);
                break;
            case R.id.enter_tv:
                //确定提现
                // Nothing to check until the wallet has loaded.
                if (info == null) {
                    return;
                }
                // The checks run in this order, and the first one that fails shows its toast and
                // stops. With getNumber 3 and getCamera_capital 0.5, the first two checks pass and
                // the third reports an amount under 1.
                if (info.getNumber() <= 0) {
                    ToastUtils.show(this, "今天提现次数已用完");
                    return;
                }
                if (info.getCamera_capital() <= 0) {
                    ToastUtils.show(this, "没有余额可以提现");
                    return;
                }
                if (info.getCamera_capital() < 1) {
                    ToastUtils.show(this, "提现金额小于1元无法提现");
                    return;
                }
                // The dialog gets the balance as its upper bound and reports the chosen amount as
                // a string of whole cents.
                new WithdrawalDialog()
                        .setYue(info.getCamera_capital())
                        .setOnWithdrawalDialogListener(new WithdrawalDialog.OnWithdrawalDialogListener() {
                            @Override
                            public void onWithdrawalDialog(String value) {
                                logger.i("textValue : " + value);
                                // Any earlier request is cancelled before it is replaced, so this
                                // field holds at most one withdrawal request.
                                if (depositRequest != null) {
                                    depositRequest.cancelRequest();
                                }
                                showDialog("正在提现，请稍后...");
                                depositRequest = new WithdrawalDepositRequest();
                                depositRequest.setOnResponseListener(WalletActivity.this);
                                depositRequest.setMoney(value);
                                depositRequest.executePost();
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void requestWithdrawalDeposit() {
        // Refreshing runs the wallet request again, so the shown balance and remaining count come
        // from the server after a withdrawal.
        dismissDialog();
        ToastUtils.show(this, "提现成功！！");
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // Posts the same WalletRequest each time; its result arrives in requestWallet.
        request.executePost();
    }
}
