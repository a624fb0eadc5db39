/*
 * Connects SafetySetActivity's fields and click handlers to its layout and later releases them.
 * The constructor looks up each required view and stores it in the activity's fields. Clicks on
 * the WeChat, phone-change and logout views are sent to the activity's single onClick. The three
 * clickable views are kept here so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.dorritor.shoot.ui.mine.safety;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class SafetySetActivity_ViewBinding implements Unbinder {
    private SafetySetActivity target;
    /**
     * Kept only so that unbind can remove the click listener from each clickable view.
     */
    private View view7f090180;
    private View view7f0900e6;
    private View view7f090075;

    @UiThread
    public SafetySetActivity_ViewBinding(SafetySetActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafetySetActivity_ViewBinding(final SafetySetActivity target, View source) {
        this.target = target;
        // Each required lookup throws with the field's description if the id is not found under
        // the source view.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'tvPhone'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.wx_click_tv, "field 'tvWXClick' and method 'onClick'");
        target.tvWXClick = Utils.castView(view, R.id.wx_click_tv, "field 'tvWXClick'", TextView.class);
        view7f090180 = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWXPrompt = Utils.findRequiredViewAsType(source, R.id.wx_prompt_tv, "field 'tvWXPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phone_click_tv, "method 'onClick'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onClick'");
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SafetySetActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind must not run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigationView = null;
        target.tvPhone = null;
        target.tvWXClick = null;
        target.tvWXPrompt = null;
        // Removing the listeners stops the views from holding references to the activity after
        // unbinding.
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
