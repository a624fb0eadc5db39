/*
 * Binds NonStopHWActivity's navigationView field and sends set_tv clicks to its onClick method,
 * then clears both in unbind. Binding starts from either the window's decor view or a given root
 * view. unbind may be called only once; after it, the field is null and set_tv no longer forwards
 * clicks.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NonStopHWActivity_ViewBinding implements Unbinder {
  private NonStopHWActivity target;

  private View setTvView;

  @UiThread
  public NonStopHWActivity_ViewBinding(NonStopHWActivity target) {
    // Searches from the decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonStopHWActivity_ViewBinding(final NonStopHWActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // findRequiredView throws if set_tv is absent, and the error message names the onClick method
    // that needed it.
    setTvView = Utils.findRequiredView(source, R.id.set_tv, "method 'onClick'");
    setTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NonStopHWActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to target.
    setTvView.setOnClickListener(null);
    setTvView = null;
  }
}
