/*
 * Binds EditShootActivity's views: the constructor finds six views by id and stores them in the
 * activity's fields, then attaches debouncing click listeners to the back, remark, share and price
 * views, each forwarding to the activity's single onClick. unbind reverses both steps and may run
 * only once, since a second call throws.
 */
package com.dorritor.shoot.ui.edits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.fonts.scale.ScaleTextView;
import com.frame.library.widget.imgv.NetImageView;
import com.dorritor.shoot.R;

public class EditShootActivity_ViewBinding implements Unbinder {
    private EditShootActivity target;

    private View backView;
    private View remarkView;
    private View shareView;
    private View priceView;

    @UiThread
    public EditShootActivity_ViewBinding(EditShootActivity target) {
        // Without an explicit root, lookups start at the activity window's decor view, so the
        // content layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditShootActivity_ViewBinding(final EditShootActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if the id is missing or the view
        // has another type.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", ScaleTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'tvRemark'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
        target.ivPromptPrice = Utils.findRequiredViewAsType(source, R.id.price_prompt_iv, "field 'ivPromptPrice'", ImageView.class);
        target.nivQRCode = Utils.findRequiredViewAsType(source, R.id.qn_code_iv, "field 'nivQRCode'", NetImageView.class);
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        // The four clickable views are kept only so unbind can remove their listeners; none of
        // them is stored in the activity.
        backView = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        remarkView = Utils.findRequiredView(source, R.id.remark_iv, "method 'onClick'");
        remarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        priceView = Utils.findRequiredView(source, R.id.price_iv, "method 'onClick'");
        // Clicks pass through a debouncing listener, so rapid repeated taps reach onClick once
        // rather than opening two price dialogs.
        priceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditShootActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled first so a second unbind throws instead of running on cleared fields.
        this.target = null;

        target.tvNum = null;
        target.tvRemark = null;
        target.tvPrice = null;
        target.ivPromptPrice = null;
        target.nivQRCode = null;
        target.bottomLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        priceView.setOnClickListener(null);
        priceView = null;
    }
}
