/*
 * Connects the date header holder's tvDate field to the date_tv view inside its item view, and
 * clears it in unbind. The lookup throws if date_tv is missing or is not a TextView. unbind nulls
 * the field and throws if it is called a second time.
 */
package com.dorritor.shoot.ui.mine.delivery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class ListOverCommonAdapter$DateHolder_ViewBinding implements Unbinder {
  private ListOverCommonAdapter.DateHolder target;

  @UiThread
  public ListOverCommonAdapter$DateHolder_ViewBinding(ListOverCommonAdapter.DateHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOverCommonAdapter.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.tvDate = null;
  }
}
