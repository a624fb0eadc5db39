/*
 * Connects MoreSetActivity to its layout in ButterKnife style. The constructor finds the
 * navigation bar and the version text view for the activity's fields. It then finds seven
 * clickable rows and gives each a debouncing listener that calls the activity's single onClick
 * with the tapped view. The activity then branches on the view id. The seven row references are
 * kept only so unbind can detach each listener. unbind clears everything and fails on a second
 * call.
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

public class MoreSetActivity_ViewBinding implements Unbinder {
  private MoreSetActivity target;

  /**
   * Each of the seven row fields exists only so unbind can reach the view whose listener it set.
   */
  private View helpClickTv;

  private View cleanClickTv;

  private View versionClickTv;

  private View agreeClickTv;

  private View onlyClickTv;

  private View aboutClickTv;

  private View recomClickTv;

  @UiThread
  public MoreSetActivity_ViewBinding(MoreSetActivity target) {
    // The window's decor view is the lookup root, so every id below must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSetActivity_ViewBinding(final MoreSetActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version_num_tv, "field 'tvVersion'", TextView.class);
    // Every row gets its own listener but the same target method, so adding a row means adding its
    // id to the @OnClick list and its case to onClick.
    view = Utils.findRequiredView(source, R.id.help_click_tv, "method 'onClick'");
    helpClickTv = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, so a fast double tap fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_click_tv, "method 'onClick'");
    cleanClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_click_tv, "method 'onClick'");
    versionClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_click_tv, "method 'onClick'");
    agreeClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.only_click_tv, "method 'onClick'");
    onlyClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_click_tv, "method 'onClick'");
    aboutClickTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recom_click_tv, "method 'onClick'");
    recomClickTv = view;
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
    MoreSetActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvVersion = null;

    // Each listener is cleared before its reference is dropped, so no row can call onClick on the
    // activity after unbind.
    helpClickTv.setOnClickListener(null);
    helpClickTv = null;
    cleanClickTv.setOnClickListener(null);
    cleanClickTv = null;
    versionClickTv.setOnClickListener(null);
    versionClickTv = null;
    agreeClickTv.setOnClickListener(null);
    agreeClickTv = null;
    onlyClickTv.setOnClickListener(null);
    onlyClickTv = null;
    aboutClickTv.setOnClickListener(null);
    aboutClickTv = null;
    recomClickTv.setOnClickListener(null);
    recomClickTv = null;
  }
}
