/*
 * Shows the splash layout, then after a delay opens the main screen if LoadStore reports a login,
 * or the login screen if not, and finishes itself. onDestroy removes the pending step.
 */
package com.dorritor.shoot.ui.splash;

import android.os.Handler;
import android.os.Looper;

import com.frame.library.base.activity.BaseActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.UISkipUtils;

/**
 * 启动页：已登录进入首页，否则进入登录
 */
public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // "flag" = -101 comes from a logout: go to the login at once, without the splash delay.
        int flag = getIntent().getIntExtra("flag", 0);
        // A missing flag reads as 0, which gives the 1500 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoadStore.getInstances().isLogin()) {
                    UISkipUtils.startMainAct(SplashActivity.this);
                } else {
                    UISkipUtils.startLoginAct(SplashActivity.this);
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish();
            }
        }, flag == -101 ? 0 : 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps a splash destroyed within the delay from starting
        // another screen.
        handler.removeCallbacksAndMessages(null);
    }
}
