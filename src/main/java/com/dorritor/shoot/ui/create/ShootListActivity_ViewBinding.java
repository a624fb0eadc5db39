/*
 * Connects ShootListActivity's title bar, upload panel, progress text and seek bar to their layout
 * views by id, and clears those references again on unbind.
 */
package com.dorritor.shoot.ui.create;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.fonts.scale.ScaleTextView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class ShootListActivity_ViewBinding implements Unbinder {
  private ShootListActivity target;

  @UiThread
  public ShootListActivity_ViewBinding(ShootListActivity target) {
    // With no explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShootListActivity_ViewBinding(ShootListActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // cloudLayout is used only as a plain View, so it is found without a type check.
    target.cloudLayout = Utils.findRequiredView(source, R.id.cloud_layout, "field 'cloudLayout'");
    target.stvCloud = Utils.findRequiredViewAsType(source, R.id.cloud_stv, "field 'stvCloud'", ScaleTextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShootListActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.cloudLayout = null;
    target.stvCloud = null;
    target.seekBar = null;
  }
}
