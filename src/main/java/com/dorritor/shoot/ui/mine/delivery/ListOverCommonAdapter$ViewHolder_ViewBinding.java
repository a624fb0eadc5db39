/*
 * Connects the photo cell holder's riv and tvSize fields to the riv and size_tv views of its item
 * view, and clears them in unbind. Each lookup throws when its id is absent or has the wrong view
 * type, so the item layout must contain both views.
 */
package com.dorritor.shoot.ui.mine.delivery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;

public class ListOverCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListOverCommonAdapter.ViewHolder target;

  @UiThread
  public ListOverCommonAdapter$ViewHolder_ViewBinding(ListOverCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOverCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.riv = null;
    target.tvSize = null;
  }
}
