/*
 * Finds the single RoundImageView of a grid cell by id and stores it in the holder's riv field;
 * unbind clears it and throws if called twice.
 */
package com.dorritor.shoot.ui.create;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;

public class ListShootListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListShootListItemAdapter.ViewHolder target;

  @UiThread
  public ListShootListItemAdapter$ViewHolder_ViewBinding(
      ListShootListItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the cell layout lacks this id or holds another view type under it.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListShootListItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
  }
}
