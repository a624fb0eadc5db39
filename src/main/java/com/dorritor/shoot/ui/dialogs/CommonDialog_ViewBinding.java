/*
 * Connects a CommonDialog to its layout: the constructor looks up the four text views by id,
 * stores them in the dialog's fields, and routes clicks on the cancel and enter views to the
 * dialog's onClick through debouncing listeners. unbind undoes this once, clearing the fields and
 * listeners, and a second call throws because target is already null.
 */
package com.dorritor.shoot.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    /**
     * Kept only so unbind can detach the click listeners installed below.
     */
    private View cancelView;
    private View enterView;

    @UiThread
    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'tvDetails'", TextView.class);
        // The cancel view is looked up once and serves both as the field value and the click
        // source; a missing or wrongly typed view fails with the quoted description.
        cancelView = Utils.findRequiredView(source, R.id.cancel_tv, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(cancelView, R.id.cancel_tv, "field 'tvCancel'", TextView.class);
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        enterView = Utils.findRequiredView(source, R.id.enter_tv, "field 'tvEnter' and method 'onClick'");
        target.tvEnter = Utils.castView(enterView, R.id.enter_tv, "field 'tvEnter'", TextView.class);
        enterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that a repeated unbind hits the check above
        // instead of running again.
        this.target = null;

        target.tvTitle = null;
        target.tvDetails = null;
        target.tvCancel = null;
        target.tvEnter = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }
}
