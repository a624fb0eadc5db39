/*
 * Fills the four view fields of a ListAvatarCheckAdapter.ViewHolder from an item view and clears
 * them on unbind. The constructor looks up the round image, the check overlay, the check icon and
 * the cloud icon by id and assigns them directly to the holder's package-visible fields. unbind
 * sets all four to null and may run only once.
 */
package com.dorritor.shoot.ui.mine.infos.avatarcheck;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;

public class ListAvatarCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAvatarCheckAdapter.ViewHolder target;

  @UiThread
  public ListAvatarCheckAdapter$ViewHolder_ViewBinding(ListAvatarCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout, so every item view must
    // contain all four ids.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.checkLayout = Utils.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'ivCheck'", ImageView.class);
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.cloud_iv, "field 'ivCloud'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAvatarCheckAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.checkLayout = null;
    target.ivCheck = null;
    target.ivCloud = null;
  }
}
