/*
 * Connects the login fragment to its layout. The constructor finds the error label, the account
 * and code inputs, the code button and the agreement view inside source, and assigns them to the
 * fragment's fields. Clicks on the code button, the agreement view, the login and WeChat login
 * views and the agreement text all go to the fragment's one onClick. unbind clears those fields
 * and listeners and may run only once.
 */
package com.dorritor.shoot.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;

public class MixedLoginFragment_ViewBinding implements Unbinder {
  private MixedLoginFragment target;

  /**
   * Each of these five fields holds a clicked view so that unbind can detach its listener; unbind
   * then nulls the field.
   */
  private View view7f0800c8;

  private View view7f08013f;

  private View view7f080292;

  private View view7f080299;

  private View view7f080060;

  @UiThread
  public MixedLoginFragment_ViewBinding(MixedLoginFragment target, View source) {
    this.target = target;

    View view;
    target.tvError = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'tvError'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'edtAccount'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'edtPwd'", EditText.class);
    // Fetched as a plain View because it is both bound to tvVerify and given a listener; castView
    // checks that it is a TextView, and the description string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.verify_tv, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.verify_tv, "field 'tvVerify'", TextView.class);
    view7f0800c8 = view;
    // DebouncingOnClickListener drops a rapid repeat click before forwarding it to onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement view gets the same treatment and is cast to MixedTextDrawView.
    view = Utils.findRequiredView(source, R.id.mixed_agree, "field 'mixedAgree' and method 'onClick'");
    target.mixedAgree = Utils.castView(view, R.id.mixed_agree, "field 'mixedAgree'", MixedTextDrawView.class);
    view7f08013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_tv, "method 'onClick'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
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
    MixedLoginFragment target = this.target;
    // Clearing target first makes a second call fail here rather than reach views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.tvVerify = null;
    target.mixedAgree = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so the views
    // stop keeping it reachable.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
