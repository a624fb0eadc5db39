/*
 * Fills a date header holder's tvDate and ivCheckAll from the item view passed in, and nulls them
 * on unbind. There is only the constructor that takes a source view, because a holder has no
 * window to search. A missing or mistyped view throws with the field named.
 */
package com.dorritor.shoot.ui.mainac;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListMainNativeAdapter$DateHolder_ViewBinding implements Unbinder {
  private ListMainNativeAdapter.DateHolder target;

  @UiThread
  public ListMainNativeAdapter$DateHolder_ViewBinding(ListMainNativeAdapter.DateHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'tvDate'", TextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.check_all_iv, "field 'ivCheckAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMainNativeAdapter.DateHolder target = this.target;
    // A second unbind on the same binding throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivCheckAll = null;
  }
}
