/*
 * Connects a WalletActivity to its views and click handler and later disconnects it. The
 * constructor stores each view in the activity's field and routes taps on enter_tv and
 * title_right_tv to the activity's single onClick. It keeps those two views so unbind can remove
 * their listeners. unbind clears the activity reference, nulls the fields and detaches both
 * listeners.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewEnterTv;

  private View viewTitleRightTv;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.today_income_tv, "field 'tvTodayIncome'", TextView.class);
    target.tvZRIncome = Utils.findRequiredViewAsType(source, R.id.zr_income_tv, "field 'tvZRIncome'", TextView.class);
    target.tvQRIncome = Utils.findRequiredViewAsType(source, R.id.qr_income_tv, "field 'tvQRIncome'", TextView.class);
    target.tvYUE = Utils.findRequiredViewAsType(source, R.id.yue_tv, "field 'tvYUE'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.month_income_tv, "field 'tvMonthIncome'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'tvIncome'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
    // The method label names the handler this view feeds, and findRequiredView puts it in its
    // error when enter_tv is missing.
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    viewEnterTv = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    viewTitleRightTv = view;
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
    WalletActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvTodayIncome = null;
    target.tvZRIncome = null;
    target.tvQRIncome = null;
    target.tvYUE = null;
    target.tvMonthIncome = null;
    target.tvIncome = null;
    target.tvNum = null;

    viewEnterTv.setOnClickListener(null);
    viewEnterTv = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
  }
}
