/*
 * Finds the progress dialog's seek bar in its inflated view, stores it in the dialog's field, and
 * clears that field again in unbind. findRequiredViewAsType throws when the layout has no seek_bar
 * view or that view is not a SeekBar.
 */
package com.dorritor.shoot.ui.mine.upload;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class UpdateProgressDialog_ViewBinding implements Unbinder {
  private UpdateProgressDialog target;

  @UiThread
  public UpdateProgressDialog_ViewBinding(UpdateProgressDialog target, View view) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(view, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProgressDialog target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
  }
}
