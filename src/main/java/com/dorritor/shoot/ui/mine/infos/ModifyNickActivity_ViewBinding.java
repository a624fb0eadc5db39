/*
 * Binds the nickname screen's title bar and text field to the activity and sends clicks on the
 * title bar's right-hand text to its onClick through a debouncing listener that drops rapid repeat
 * clicks. The single-argument constructor uses the activity's decor view as the lookup root.
 * unbind clears the fields, detaches the listener and drops the activity; a second call throws.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View titleRightTv;

  @UiThread
  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    titleRightTv = view;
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
    ModifyNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.edt = null;

    titleRightTv.setOnClickListener(null);
    titleRightTv = null;
  }
}
