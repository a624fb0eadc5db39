/*
 * Binds the menu's check toggle and details text to its fields and sends clicks on the toggle and
 * the delete icon to the widget's onClick; unbind clears the fields and both listeners.
 */
package com.dorritor.shoot.ui.bigimage.backup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;

public class NativeBigImgMenuWidget_ViewBinding implements Unbinder {
  private NativeBigImgMenuWidget target;

  private View view2131296428;

  private View view2131296427;

  @UiThread
  public NativeBigImgMenuWidget_ViewBinding(NativeBigImgMenuWidget target) {
    // A custom view is its own root, so lookups search the widget itself and its children.
    this(target, target);
  }

  @UiThread
  public NativeBigImgMenuWidget_ViewBinding(final NativeBigImgMenuWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_check_mixed, "field 'mixedCheck' and method 'onClick'");
    target.mixedCheck = Utils.castView(view, R.id.menu_check_mixed, "field 'mixedCheck'", MixedTextDrawView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'tvInfo'", TextView.class);
    // The delete icon has no field, only a click binding, so this saved view is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.menu_del_iv, "method 'onClick'");
    view2131296427 = view;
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
    NativeBigImgMenuWidget target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mixedCheck = null;
    target.tvInfo = null;

    // Both listeners are removed so the views no longer hold references back to the widget.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
