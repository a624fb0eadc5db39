/*
 * Links NFolderBigImgMenuWidget's check toggle and info text to their views, and sends clicks on
 * the toggle and on the delete view to the widget's onClick; unbind clears the fields and detaches
 * both listeners. Each listener is a DebouncingOnClickListener, and each lookup throws if its id
 * is missing.
 */
package com.dorritor.shoot.ui.bigimage.folder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;

public class NFolderBigImgMenuWidget_ViewBinding implements Unbinder {
  private NFolderBigImgMenuWidget target;

  private View view7f0900ab;

  private View view7f0900ac;

  @UiThread
  public NFolderBigImgMenuWidget_ViewBinding(NFolderBigImgMenuWidget target) {
    // The widget itself is the search root, so lookups start from its own view tree.
    this(target, target);
  }

  @UiThread
  public NFolderBigImgMenuWidget_ViewBinding(final NFolderBigImgMenuWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_check_mixed, "field 'mixedCheck' and method 'onClick'");
    target.mixedCheck = Utils.castView(view, R.id.menu_check_mixed, "field 'mixedCheck'", MixedTextDrawView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'tvInfo'", TextView.class);
    // The delete view has no field; it is held only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.menu_del_iv, "method 'onClick'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NFolderBigImgMenuWidget target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mixedCheck = null;
    target.tvInfo = null;

    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
