/*
 * Looks up the six views of one ListShootListAdapter row by id and stores them in the holder's
 * fields; unbind drops those references again.
 */
package com.dorritor.shoot.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListShootListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListShootListAdapter.ViewHolder target;

  @UiThread
  public ListShootListAdapter$ViewHolder_ViewBinding(ListShootListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the row layout or the view there
    // has another type, so the layout and these fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'tvAddress'", TextView.class);
    target.itemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'itemRv'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListShootListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.itemRv = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.ivDel = null;
  }
}
