/*
 * Fills the tvTitle field of a ListNonStopPhoneAdapter row holder from the row view, and clears it
 * again on unbind.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListNonStopPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListNonStopPhoneAdapter.ViewHolder target;

  @UiThread
  public ListNonStopPhoneAdapter$ViewHolder_ViewBinding(ListNonStopPhoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no title_tv that is a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListNonStopPhoneAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
