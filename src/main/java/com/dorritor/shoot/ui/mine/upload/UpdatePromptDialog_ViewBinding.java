/*
 * Binds the prompt dialog's three text views and sends clicks on the cancel and enter buttons to
 * the dialog's onClick. It keeps references to the clicked views so that unbind can detach their
 * listeners.
 */
package com.dorritor.shoot.ui.mine.upload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class UpdatePromptDialog_ViewBinding implements Unbinder {
  private UpdatePromptDialog target;

  private View cancelTvView;
  private View enterTvView;

  @UiThread
  public UpdatePromptDialog_ViewBinding(UpdatePromptDialog target, View view) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(view, R.id.detail_tv, "field 'tvDetail'", TextView.class);
    // findRequiredView throws if the layout has no cancel_tv view, and its error message names
    // both the field and the method.
    View view1 = Utils.findRequiredView(view, R.id.cancel_tv, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view1, R.id.cancel_tv, "field 'tvCancel'", TextView.class);
    cancelTvView = view1;
    // The debouncing listener ignores a rapid repeat click, so a single tap cannot report the
    // choice twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.enter_tv, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view2, R.id.enter_tv, "field 'tvEnter'", TextView.class);
    enterTvView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePromptDialog target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvCancel = null;
    target.tvEnter = null;

    // Removing the click listeners drops their references to target, so the views no longer call
    // into a dialog that has been released.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    enterTvView.setOnClickListener(null);
    enterTvView = null;
  }
}
