/*
 * Binds the two text views of a message-list row holder by resource id, then clears them on
 * unbind. The constructor fills the holder's fields from the row's root view, and unbind drops
 * them so the holder no longer refers to those views.
 */
package com.dorritor.shoot.ui.mine.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListMyMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListMyMsgAdapter.ViewHolder target;

  @UiThread
  public ListMyMsgAdapter$ViewHolder_ViewBinding(ListMyMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row layout or the
    // view is not a TextView, so the row layout must contain both ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMyMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind call throws instead of running
    // again.
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
  }
}
