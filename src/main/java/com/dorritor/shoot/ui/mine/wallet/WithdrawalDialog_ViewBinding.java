/*
 * Connects a WithdrawalDialog to its four views and its confirm tap, and later disconnects it. The
 * constructor stores each view in the dialog's field and sends debounced taps on enter_tv to the
 * dialog's onClick. unbind clears the dialog reference, nulls the fields and removes that
 * listener.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class WithdrawalDialog_ViewBinding implements Unbinder {
  private WithdrawalDialog target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewEnterTv;

  @UiThread
  public WithdrawalDialog_ViewBinding(final WithdrawalDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when source lacks the id or holds a view of another type, so the dialog
    // never starts with one of these fields null.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.wxname_tv, "field 'tvName'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'tvWallet'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    viewEnterTv = view;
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
    WithdrawalDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.tvName = null;
    target.tvWallet = null;
    target.tvPrompt = null;

    viewEnterTv.setOnClickListener(null);
    viewEnterTv = null;
  }
}
