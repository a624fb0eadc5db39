/*
 * Binds the two views of one large-image list item into the holder's fields, and clears them again
 * on unbind.
 */
package com.dorritor.shoot.ui.bigimage.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.circleprogress.ArcProgress;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.photoview.PhotoView;

public class ListCABigPicLookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListCABigPicLookAdapter.ViewHolder target;

  @UiThread
  public ListCABigPicLookAdapter$ViewHolder_ViewBinding(ListCABigPicLookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type, so the
    // layout must hold both views.
    target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", PhotoView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress'", ArcProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCABigPicLookAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niv = null;
    target.progress = null;
  }
}
