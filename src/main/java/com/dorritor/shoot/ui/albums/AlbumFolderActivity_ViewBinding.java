/*
 * Sets AlbumFolderActivity's navigationView to the view with id navigation_view and clears the
 * field again on unbind. The view is looked up in the activity's decor view unless a root view is
 * passed in. findRequiredViewAsType throws when the view is missing or has another type, and its
 * message names the field.
 */
package com.dorritor.shoot.ui.albums;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class AlbumFolderActivity_ViewBinding implements Unbinder {
  private AlbumFolderActivity target;

  @UiThread
  public AlbumFolderActivity_ViewBinding(AlbumFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumFolderActivity_ViewBinding(AlbumFolderActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFolderActivity target = this.target;
    // unbind works once: it nulls target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
