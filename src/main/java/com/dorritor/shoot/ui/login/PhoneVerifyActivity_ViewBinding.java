/*
 * Wires the phone verification screen's views to its activity. The constructor looks up the
 * control label, the account and verify inputs and the verify text, and stores them in the
 * activity's fields. It also routes clicks on the verify text, the enter view and the back image
 * to the activity's single onClick, and unbind reverses all of this exactly once.
 */
package com.dorritor.shoot.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  private PhoneVerifyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields do the
   * same for the enter and back views.
   */
  private View view7f0800c8;

  private View view7f080053;

  private View view7f080060;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // Uses the window's decor view as the search root, so every id only has to exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.control, "field 'tvControl'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'edtAccount'", EditText.class);
    target.edtVerify = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'edtVerify'", EditText.class);
    // Fetched as a plain View because it is both stored in tvVerify and given a listener; the
    // description string goes into the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.verify_tv, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.verify_tv, "field 'tvVerify'", TextView.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view7f080060 = view;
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
    PhoneVerifyActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvControl = null;
    target.edtAccount = null;
    target.edtVerify = null;
    target.tvVerify = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
