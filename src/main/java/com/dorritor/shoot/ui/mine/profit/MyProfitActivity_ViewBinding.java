/*
 * Connects MyProfitActivity's title bar and four summary text views to its layout by resource id,
 * and releases them on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root. Unbind nulls the target first, so it
 * can run only once.
 */
package com.dorritor.shoot.ui.mine.profit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    // Because it delegates with the decor view, the whole window is searched, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and binding stops at that
    // field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.total_profit_tv, "field 'tvTotalProfit'", TextView.class);
    target.tvMonthProfit = Utils.findRequiredViewAsType(source, R.id.month_profit_tv, "field 'tvMonthProfit'", TextView.class);
    target.tvWeekProfit = Utils.findRequiredViewAsType(source, R.id.week_profit_tv, "field 'tvWeekProfit'", TextView.class);
    target.tvTotalWait = Utils.findRequiredViewAsType(source, R.id.total_wait_tv, "field 'tvTotalWait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to these views after
    // unbind.
    target.navigationView = null;
    target.tvTotalProfit = null;
    target.tvMonthProfit = null;
    target.tvWeekProfit = null;
    target.tvTotalWait = null;
  }
}
