/*
 * Verifies a phone number with a code, in one of two modes read from the intent: completing a
 * login, or confirming a changed phone. A code request sends the code, and a countdown blocks
 * resending. The number with the code then goes out as a phone-type BindWxPhoneRequest. On
 * success, login mode saves the logged-in flag and credentials and opens the main screen, while
 * check mode saves the credentials and returns the number to its caller.
 */
package com.dorritor.shoot.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.login.OnBindWxPhoneListener;
import com.dorritor.shoot.api.callback.login.OnGetVerifyCodeListener;
import com.dorritor.shoot.api.https.login.BindWxPhoneRequest;
import com.dorritor.shoot.api.https.login.GetVerifyCodeRequest;
import com.dorritor.shoot.api.utils.CountDownUtils;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.UISkipUtils;

public class PhoneVerifyActivity extends BaseLoadActivity implements OnBindWxPhoneListener, OnGetVerifyCodeListener, CountDownUtils.OnCountDownListener {

    @BindView(R.id.account_edt)
    EditText edtAccount;

    @BindView(R.id.verify_edt)
    EditText edtVerify;

    @BindView(R.id.verify_tv)
    TextView tvVerify;


    private GetVerifyCodeRequest codeRequest;

    private BindWxPhoneRequest bindRequest;

    private CountDownUtils countDownUtils;


    @BindView(R.id.control)
    TextView tvControl;

    public static final int PHONE_VER_LOGIN = 1;//手机号验证登录

    public static final int PHONE_VAR_CHECK = 2;//更换手机验证

    /**
     * Set from the intent's "id" extra in initView. A value other than the two constants makes a
     * successful verify do nothing in requestBindWxPhone and leaves back handling at the default.
     */
    private int type = PHONE_VER_LOGIN;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verify_view;
    }

    @Override
    public void initView() {
        // A missing extra falls back to login mode.
        type = getIntent().getIntExtra("id" , PHONE_VER_LOGIN);
        countDownUtils = new CountDownUtils();
        countDownUtils.setOnCountDownListener(this);

        codeRequest = new GetVerifyCodeRequest();
        // The dialog for each request is opened directly in onClick before the send.
        codeRequest.setOnResponseListener(this);

        bindRequest = new BindWxPhoneRequest();
        bindRequest.setOnResponseListener(this);
        // The phone type is fixed once; each verify tap sets only the number as authid and the
        // code as code.
        bindRequest.setType(BindWxPhoneRequest.BIND_PHONE_TYPE);
        logger.test_i("token -> ", UserUtils.getInstances().getToken() + " ** " + UserUtils.getInstances().getUserInfo().getUid() );

        if(type == PHONE_VAR_CHECK){
            tvControl.setText("更换手机验证");
        }
    }

    @OnClick({R.id.verify_tv ,R.id.enter_tv , R.id.back_iv})
    public void onClick(View view){
         switch (view.getId()){
             case R.id.verify_tv://发送验证
                 // Disabled from a sent code until the countdown ends, so taps in between do
                 // nothing.
                 if(tvVerify.isEnabled()){
                     String phone = edtAccount.getText().toString().trim();
                     if(TextUtils.isEmpty(phone)) {
                         ToastUtils.show(this, "请输入手机号！！");
                         return;
                     }

                     // Only the trimmed length is checked, so any 11 characters pass.
                     if(phone.length() != 11){
                         ToastUtils.show(this , "请输入正确的手机号！！");
                         return;
                     }

                     showDialog("正在获取验证码...");

                     codeRequest.setPhone(phone);
                     codeRequest.executePost();
                 }
                 break;
             case R.id.enter_tv://登陆
                 String phone = edtAccount.getText().toString().trim();
                 if(TextUtils.isEmpty(phone)){
                     ToastUtils.show(this, "请输入手机号！！");
                     return;
                 }

                 if(phone.length() != 11){
                     ToastUtils.show(this , "请输入正确的手机号！！");
                     return;
                 }

                 String pwd = edtVerify.getText().toString().trim();
                 if(TextUtils.isEmpty(pwd)){
                     ToastUtils.show(this , "请输入验证码！！");
                     return;
                 }
                 showDialog("正在验证手机号...");
                 bindRequest.setAuthid(phone);
                 bindRequest.setCode(pwd);
                 bindRequest.executePost();
                 break;
             case R.id.back_iv://返回
                 // In login mode, leaving abandons the login: the flag is cleared and the login
                 // screen reopened. In check mode the screen just closes.
                 if(type == PHONE_VER_LOGIN){
                    LoadStore.getInstances().setLogin(false);
                    UISkipUtils.startLoginAct(this);
                 }
                 finish();
                 break;
         }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In login mode the hardware back key follows the back icon and returns true to consume
        // the key. In check mode it falls through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(type == PHONE_VER_LOGIN) {
                LoadStore.getInstances().setLogin(false);
                UISkipUtils.startLoginAct(this);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestGetVerifyCode() {
        dismissDialog();
        ToastUtils.show(this , "验证码已发送");
        // Starts the resend countdown with 60 and 1000; the verify view stays disabled until
        // onCountDown reports the end.
        countDownUtils.startTimer(60, 1000);
        tvVerify.setEnabled(false);
    }

    @Override
    public void requestBindWxPhone() {
        // Saves the authid and code read back from bindRequest, so the stored account and token
        // are the values that were sent.
        switch (type){
            case PHONE_VER_LOGIN:
                LoadStore.getInstances().setLogin(true);
                LoadStore.getInstances().setAccount(bindRequest.getAuthid());
                LoadStore.getInstances().setAccountToken(bindRequest.getCode());
                UISkipUtils.startMainAct(this);
                finish();
                break;
            case PHONE_VAR_CHECK:
                ToastUtils.show(this, "更换新手机号成功！！");
                LoadStore.getInstances().setAccount(bindRequest.getAuthid());
                LoadStore.getInstances().setAccountToken(bindRequest.getCode());
                Intent intent = new Intent();
                // The caller gets the number under "flag" with result code 1002; here it is read
                // again from the field.
                intent.putExtra("flag" , edtAccount.getText().toString().trim());
                setResult(1002, intent);
                finish();
                break;
        }
    }

    /**
     * With finish false the label counts down, so 30 reads "30s后重新获取"; with true the verify view
     * is enabled for a resend.
     */
    @Override
    public void onCountDown(boolean finish, int remainTime) {
        if(finish){
            tvVerify.setText("重发验证码");
            tvVerify.setEnabled(true);
        }else{
            tvVerify.setText(remainTime + "s" + "后重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover destruction before initView created the requests and the timer.
        if(codeRequest != null )
            codeRequest.cancelRequest();
        if(bindRequest != null)
            bindRequest.cancelRequest();
        if(countDownUtils != null)
            countDownUtils.onDestory();
    }
}
