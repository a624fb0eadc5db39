/*
 * Binds NonStopPhoneActivity's navigationView field to navigation_view and clears it on unbind;
 * the one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NonStopPhoneActivity_ViewBinding implements Unbinder {
  private NonStopPhoneActivity target;

  @UiThread
  public NonStopPhoneActivity_ViewBinding(NonStopPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonStopPhoneActivity_ViewBinding(NonStopPhoneActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonStopPhoneActivity target = this.target;
    // Throws on a second unbind, because target is cleared before the field it filled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
