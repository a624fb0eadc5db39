/*
 * Connects AvatarCheckActivity to its layout in ButterKnife style. The constructor looks up the
 * navigation bar and the title's right text view in the source view. It stores the first in the
 * activity's field and sends taps on the second to the activity's onClick through a debouncing
 * listener. unbind reverses both steps once.
 */
package com.dorritor.shoot.ui.mine.infos.avatarcheck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class AvatarCheckActivity_ViewBinding implements Unbinder {
  private AvatarCheckActivity target;

  private View titleRightTv;

  @UiThread
  public AvatarCheckActivity_ViewBinding(AvatarCheckActivity target) {
    // The window's decor view is the lookup root, so both ids must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarCheckActivity_ViewBinding(final AvatarCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without these views fails at bind
    // time, not later on a null field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    titleRightTv = view;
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
    AvatarCheckActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;

    // The click listener is removed before the reference is dropped, so the view no longer calls
    // back into the activity.
    titleRightTv.setOnClickListener(null);
    titleRightTv = null;
  }
}
