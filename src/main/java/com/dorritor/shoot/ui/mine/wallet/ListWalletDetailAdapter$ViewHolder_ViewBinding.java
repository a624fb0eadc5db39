/*
 * Connects a ListWalletDetailAdapter.ViewHolder to the views inside its row and later disconnects
 * it. The constructor looks up each id in source and stores the view in the holder's matching
 * field. unbind drops its own reference to the holder first and then nulls those fields, so the
 * holder stops keeping the row's views.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListWalletDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListWalletDetailAdapter.ViewHolder target;

  @UiThread
  public ListWalletDetailAdapter$ViewHolder_ViewBinding(ListWalletDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view there has another type,
    // so a row missing any of these ids fails here rather than later in onBindViewHolder.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'tvMoney'", TextView.class);
    target.viewFlag = Utils.findRequiredView(source, R.id.flag_view, "field 'viewFlag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListWalletDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.viewFlag = null;
  }
}
