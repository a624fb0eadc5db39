/*
 * Connects NFolderBigImgActivity's three view fields to views found under a root view, and routes
 * clicks on the enter view to the activity's onClick; unbind reverses both. The lookups use the
 * findRequiredView helpers, which throw when an id is absent. The click listener is a
 * DebouncingOnClickListener, which ignores further clicks until the next frame.
 */
package com.dorritor.shoot.ui.bigimage.folder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NFolderBigImgActivity_ViewBinding implements Unbinder {
  private NFolderBigImgActivity target;

  private View view7f090072;

  @UiThread
  public NFolderBigImgActivity_ViewBinding(NFolderBigImgActivity target) {
    // Without an explicit root, views are searched in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFolderBigImgActivity_ViewBinding(final NFolderBigImgActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.bigImgBUPMenuWidget = Utils.findRequiredViewAsType(source, R.id.btm_bup_menu_layout, "field 'bigImgBUPMenuWidget'", NFolderBigImgMenuWidget.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "field 'tvEntrer' and method 'onClick'");
    target.tvEntrer = Utils.castView(view, R.id.enter_tv, "field 'tvEntrer'", TextView.class);
    // The enter view is kept so unbind can detach its listener after the field is cleared.
    view7f090072 = view;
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
    NFolderBigImgActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.bigImgBUPMenuWidget = null;
    target.tvEntrer = null;

    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
