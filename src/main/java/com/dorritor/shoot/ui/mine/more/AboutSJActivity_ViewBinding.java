/*
 * Connects AboutSJActivity to its layout in ButterKnife style. The constructor finds the
 * navigation bar and the version text view and assigns them to the activity's fields. It then
 * finds the two clickable rows and sends their taps to the activity's single onClick through
 * debouncing listeners. It keeps references to those rows only so unbind can detach their
 * listeners. unbind nulls the activity fields and the row references and fails if called twice.
 */
package com.dorritor.shoot.ui.mine.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class AboutSJActivity_ViewBinding implements Unbinder {
  private AboutSJActivity target;

  private View functionClickTv;

  private View phoneClickTv;

  @UiThread
  public AboutSJActivity_ViewBinding(AboutSJActivity target) {
    // The window's decor view is the lookup root, so every id below must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSJActivity_ViewBinding(final AboutSJActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'tvVersion'", TextView.class);
    // Both rows share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.function_click_tv, "method 'onClick'");
    functionClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_click_tv, "method 'onClick'");
    phoneClickTv = view;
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
    AboutSJActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of working on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvVersion = null;

    // The listener is cleared before the reference is dropped, so the row can no longer call back
    // into the activity.
    functionClickTv.setOnClickListener(null);
    functionClickTv = null;
    phoneClickTv.setOnClickListener(null);
    phoneClickTv = null;
  }
}
