/*
 * Connects the WeChat icon and cancel views of BindWxActivity to its onClick, and disconnects them
 * on unbind.
 */
package com.dorritor.shoot.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class BindWxActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target marks the bindings as already released.
     */
    private BindWxActivity target;

    private View view2131296641;

    private View view2131296312;

    @UiThread
    public BindWxActivity_ViewBinding(BindWxActivity target) {
        // Searching from the window's decor view lets the ids be found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wx_iv, "method 'onClick'");
        view2131296641 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so one tap starts one authorization.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view2131296312 = view;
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
        BindWxActivity target = this.target;
        // A second unbind throws rather than clearing twice. Afterwards both views carry no click
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
    }
}
