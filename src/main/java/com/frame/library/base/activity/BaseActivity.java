/*
 * Base screen that every activity here extends. onCreate inflates the layout from getLayoutId,
 * binds ButterKnife views through the overridden setContentView, records the instance with
 * AppSkipManager, optionally registers with the event bus, and then calls initView. onDestroy
 * removes the bus registration and the AppSkipManager entry. Touches and the back key hide the
 * soft keyboard, bus events are forwarded to onEventOberver on the main thread, and failed or
 * offline responses are shown as a toast.
 */
package com.frame.library.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.manager.AppSkipManager;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.KeyboardUtils;
import com.frame.library.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements OnResponseListener {

    /**
     * Detached view created in onCreate and never added to the layout; it is handed to
     * KeyboardUtils when the back key is pressed.
     */
    private View keyHideView; // 隐藏虚拟键盘用的

    /**
     * Named after the runtime subclass, so each concrete screen logs under its own class name.
     */
    protected Logger logger = new Logger(getClass().getSimpleName());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView: setContentView is overridden to bind ButterKnife right after
        // inflation, so annotated fields are already set when initView uses them.
        setContentView(getLayoutId());
        // 将当前实例添加到AppSkipManager中管理
        AppSkipManager.addActivity(this);
        keyHideView = new View(this);
        // 判断是否要注册事件
        if (bindEventOberver()) {
            EventUtils.getInstances().registerEvent(this);
        }
        // 初始化界面
        initView();
    }

    /**
     * 是否绑定事件监听
     *
     * @return
     */
    public boolean bindEventOberver() {
        // Read in both onCreate and onDestroy, so an override should return the same value each
        // time; otherwise a register would not be matched by an unregister.
        return false;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // 绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏键盘
        KeyboardUtils.hideInputSoft(this, getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 判断是否要取消注册事件
        if (bindEventOberver()) {
            EventUtils.getInstances().unregisterEvent(this);
        }
        // 将当前实例从AppSkipManager中移除管理
        AppSkipManager.removeActivity(this);
    }

    /**
     * 初始化布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    public abstract void initView();


    /**
     * 按返回键时隐藏软键盘
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key hides the keyboard, and the event still goes to super, so normal
            // back handling goes on.
            KeyboardUtils.hideInputSoft(this, keyHideView);
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getResColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public String getResString(int stringId) {
        return getResources().getString(stringId);
    }

    public String getViewStr(TextView textView) {
        // Returns null for a null view, otherwise the text with leading and trailing whitespace
        // removed, so a field holding only spaces gives an empty string.
        return textView == null ? null : textView.getText().toString().trim();
    }


    // ----------------触摸空白区域隐藏键盘

    /**
     * 点击屏幕空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN: if the focused view is an EditText and the press lands outside it,
        // the keyboard is hidden before the event is dispatched normally. Moves and ups go
        // straight to the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The field's position comes from getLocationInWindow and is compared with the event
     * coordinates. Example: a field at left 100, top 200, 300 wide and 50 high gives right 400 and
     * bottom 250. A press at (150, 220) is inside and returns false, while (50, 220) returns true.
     * The comparisons are strict, so a press exactly on an edge counts as outside. A null or
     * non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * 事件处理 在主线程中执行
     *
     * @param eventInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventOberserInfo eventInfo) {
        // Receives events only when bindEventOberver is true. The method is final, so subclasses
        // react by overriding onEventOberver, which gets the event id taken from the event here.
        // Null events are dropped.
        if (eventInfo != null) {
            onEventOberver(eventInfo.getEventId(), eventInfo);
        }
    }

    /**
     * 事件监听 （处理方法重写即可）
     *
     * @param eventId
     * @param eventInfo
     */
    public void onEventOberver(int eventId, EventOberserInfo eventInfo) {
    }


    /**
     * 网络回调start
     *
     * @param response
     */
    @Override
    public void requestStart(BaseResponse response) {

    }

    /**
     * 网络回调 -- 失败
     *
     * @param response
     */
    @Override
    public void requestFailure(final BaseResponse response) {
        // Skipped once the activity is finishing. runOnUiThread lets the toast be shown whichever
        // thread delivered the callback.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(BaseActivity.this, response.getError_msg());
                }
            });
        }
    }

    /**
     * 网络回调 -- 无网络
     *
     * @param response
     */
    @Override
    public void requestNoNetwork(final BaseResponse response) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(BaseActivity.this, response.getError_msg());
                }
            });
        }
    }

    /**
     * 网络回调 -- 无数据
     *
     * @param response
     */
    @Override
    public void requestNoContent(BaseResponse response) {

    }


}
