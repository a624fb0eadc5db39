/*
 * Security settings screen that shows the masked phone number, a WeChat bind or unbind button and
 * a logout action. isAuthWx holds the bind state. It is read from UserUtils in initView, cleared
 * after a successful unbind, and taken from a REFRESH_USER_DETAILS event that carries a wxBind
 * value; each change goes to the views through updateBindState. A changed phone number comes back
 * through onActivityResult, and changes to user info are broadcast with REFRESH_USER_DETAILS. The
 * event registration made in initView is removed in onDestroy.
 */
package com.dorritor.shoot.ui.mine.safety;

import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.ToastUtils;
import com.frame.library.utils.UIUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnUnBindListener;
import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.https.mine.UnBindRequest;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.ui.dialogs.CommonDialog;
import com.dorritor.shoot.ui.splash.SplashActivity;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

/**
 * 安全设置
 */
public class SafetySetActivity extends BaseLoadActivity implements OnUnBindListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.phone_tv)
    TextView tvPhone;//手机号
    @BindView(R.id.wx_click_tv)
    TextView tvWXClick;//绑定微信
    @BindView(R.id.wx_prompt_tv)
    TextView tvWXPrompt;//微信提示

    /**
     * Padding values in pixels, converted once in initView and reused by updateBindState; they
     * stay 0 until initView runs.
     */
    private int dp20;
    private int dp5;
    /**
     * Local copy of the WeChat bind state that decides both the button's look and the prompt's
     * visibility.
     */
    private boolean isAuthWx;//是否认证微信

    @Override
    public void onEventOberver(int what, EventOberserInfo eventO) {
        super.onEventOberver(what, eventO);
        // Event 100004 is also sent by this screen after an unbind or a phone change. Only an
        // event whose payload has "wxBind" changes the WeChat state here.
        if (what == EventContants.REFRESH_USER_DETAILS) {
            if (eventO != null) {
                isAuthWx = eventO.getBoolean("wxBind", isAuthWx);
                updateBindState();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_set;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events reach this screen for as long
        // as it exists.
        EventUtils.getInstances().registerEvent(this);
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("安全设置");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);

        dp20 = UIUtils.dip2px(this, 20);
        dp5 = UIUtils.dip2px(this, 5);

        isAuthWx = UserUtils.getInstances().isBindWX();
        tvPhone.setText(formatPhone(UserUtils.getInstances().getUserInfo().getPhone()));
        updateBindState();
        tvWXPrompt.setVisibility(isAuthWx ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.exit_tv, R.id.phone_click_tv, R.id.wx_click_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_tv://退出登录
                // Logout releases the database manager, clears the login flag and resets the
                // cached user, then relaunches the splash screen.
                GenDaoManager.getInstances().release();
                LoadStore.getInstances().setLogin(false);
                UserUtils.getInstances().reset();

                // CLEAR_TOP with NEW_TASK opens the splash screen as a fresh task, and -101 is
                // passed under the "flag" extra for it to read.
                Intent pageIntent = new Intent(this, SplashActivity.class);
                pageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pageIntent.putExtra("flag", -101);
                startActivity(pageIntent);
                // The process ends right after the splash intent is sent, so no in-memory state
                // from this session carries over.
                Process.killProcess(Process.myPid());
                System.exit(0);
                finish();
                break;
            case R.id.phone_click_tv://修改手机号
                UISkipUtils.startPhoneVerifyAct(this, 2);
                break;
            case R.id.wx_click_tv://绑定微信
                // When bound, the button unbinds only after the user confirms in the dialog; when
                // unbound, it opens the bind screen instead.
                if (isAuthWx) {
                    CommonDialog dialog = new CommonDialog();
                    dialog.setTitle("温馨提示");
                    dialog.setDetails("解绑后，您将无法收到消费者的付款");
                    dialog.setEnterTxt("仍要解绑");
                    dialog.setCancelTxt("取消解绑");
                    dialog.setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                        @Override
                        public void onCommonDialogClick(BaseDialogFragment dialog, boolean confirm) {
                            if (confirm) {
                                // The progress dialog shown here is dismissed in requestUnBind
                                // once the server answers.
                                showDialog("正在解绑微信...");
                                UnBindRequest request = new UnBindRequest();
                                // The request is sent with type 10, and its response comes back to
                                // this activity's requestUnBind.
                                request.setType(10);
                                request.setOnResponseListener(SafetySetActivity.this);
                                request.executePost();
                            }
                        }
                    }).show(getSupportFragmentManager());
                } else UISkipUtils.startBindWxAct(this);
                break;
        }
    }

    /**
     * 解绑微信
     */
    @Override
    public void requestUnBind() {
        dismissDialog();
        // Clears the cached WeChat id and bind flag so the stored user matches the unbound state.
        UserUtils.getInstances().getUserInfo().setWxauthid("");
        UserUtils.getInstances().getUserInfo().setIsbind(0);
        isAuthWx = false;
        updateBindState();
        ToastUtils.show(this, "成功解绑微信");
        EventUtils.getInstances().sendEvent(EventContants.REFRESH_USER_DETAILS);
    }

    /**
     * 绑定状态
     */
    private void updateBindState() {
        // Bound: a filled pill background, no arrow, equal side padding, the label 解绑 and a hidden
        // prompt.
        if (isAuthWx) {
            tvWXClick.setBackgroundResource(R.drawable.shape_circle_fadb6c_style);
            tvWXClick.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWXClick.setPadding(dp20, dp5, dp20, dp5);
            tvWXClick.setText("解绑");
            tvWXPrompt.setVisibility(View.GONE);
        } else {
            // Unbound: no background, a right arrow 15dp from the text, no right padding because
            // the arrow ends the view, the label 绑定 and a visible prompt.
            tvWXClick.setBackgroundResource(R.color.none);
            tvWXClick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right_gray, 0);
            tvWXClick.setCompoundDrawablePadding(UIUtils.dip2px(this, 15));
            tvWXClick.setPadding(dp20, dp5, 0, dp5);
            tvWXClick.setText("绑定");
            tvWXPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is acted on, and the request code is not checked; the new number
        // is read from the "flag" extra.
        if (resultCode == 1002) {
            String phone = data.getStringExtra("flag");
            tvPhone.setText(formatPhone(phone));
            // The cached user gets the new number so later screens see it, and the event tells
            // listeners to refresh.
            UserUtils.getInstances().getUserInfo().setPhone(phone);
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_USER_DETAILS);
        }
    }

    /**
     * 格式化手机号
     *
     * @param phone 手机号
     */
    private String formatPhone(String phone) {
        // Null or empty gives "". Numbers that are not 11 characters long are shown as they are.
        // An 11-character number keeps its first three and last four characters, so 12345678901
        // becomes 123****8901.
        if (TextUtils.isEmpty(phone)) return "";
        else if (phone.length() != 11) return phone;
        else {
            StringBuffer sb = new StringBuffer();
            sb.append(phone.substring(0, 3)).append("****").append(phone.substring(phone.length() - 4, phone.length()));
            return sb.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the destroyed screen.
        EventUtils.getInstances().unregisterEvent(this);
    }
}
