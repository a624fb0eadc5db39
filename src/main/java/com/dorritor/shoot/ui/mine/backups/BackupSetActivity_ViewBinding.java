/*
 * Wires BackupSetActivity's annotated fields and click handler to views in its layout, and clears
 * them again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor fills the three view fields and sends clicks on upload_tv through a debouncing
 * listener to target.onClick. unbind reverses this and may run only once per instance.
 */
package com.dorritor.shoot.ui.mine.backups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedGroup;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class BackupSetActivity_ViewBinding implements Unbinder {
  private BackupSetActivity target;

  private View uploadTvView;

  @UiThread
  public BackupSetActivity_ViewBinding(BackupSetActivity target) {
    // Searching from the decor view means the activity's content view must already be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupSetActivity_ViewBinding(final BackupSetActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.mixedGroup = Utils.findRequiredViewAsType(source, R.id.mixed_group, "field 'mixedGroup'", MixedGroup.class);
    target.mixedAuto = Utils.findRequiredViewAsType(source, R.id.mixed_auto, "field 'mixedAuto'", MixedTextDrawView.class);
    // The view is kept in a field only so unbind can detach its listener later.
    uploadTvView = Utils.findRequiredView(source, R.id.upload_tv, "method 'onClick'");
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap does not run onClick twice.
    uploadTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupSetActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.mixedGroup = null;
    target.mixedAuto = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    uploadTvView.setOnClickListener(null);
    uploadTvView = null;
  }
}
