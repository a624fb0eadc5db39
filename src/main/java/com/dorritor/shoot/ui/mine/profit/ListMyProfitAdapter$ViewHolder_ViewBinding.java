/*
 * Binds the five text views of a profit-list row holder (time, profit, delivery, receipt and
 * scale) by resource id and clears them on unbind. The constructor is marked for the UI thread and
 * takes the row's root view. Unbind works only once per binding.
 */
package com.dorritor.shoot.ui.mine.profit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListMyProfitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListMyProfitAdapter.ViewHolder target;

  @UiThread
  public ListMyProfitAdapter$ViewHolder_ViewBinding(ListMyProfitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or the found view is not a
    // TextView, so all five ids must exist in the row.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'tvProfit'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.delivery_tv, "field 'tvDelivery'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.receipt_tv, "field 'tvReceipt'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.scale_tv, "field 'tvScale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMyProfitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw rather than clear the fields twice.
    this.target = null;

    target.tvTime = null;
    target.tvProfit = null;
    target.tvDelivery = null;
    target.tvReceipt = null;
    target.tvScale = null;
  }
}
