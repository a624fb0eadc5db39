/*
 * Fills a photo holder's riv, checkLayout and ivCheck from its item view, and nulls them on
 * unbind. checkLayout is looked up with findRequiredView, so any View type is accepted there; the
 * other two must match their declared types. A missing view throws, naming the field.
 */
package com.dorritor.shoot.ui.mainac;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;

public class ListMainNativeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListMainNativeAdapter.ViewHolder target;

  @UiThread
  public ListMainNativeAdapter$ViewHolder_ViewBinding(ListMainNativeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.checkLayout = Utils.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMainNativeAdapter.ViewHolder target = this.target;
    // unbind runs once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.checkLayout = null;
    target.ivCheck = null;
  }
}
