/*
 * Binds the signature screen's title bar and text field to the activity's fields and wires the
 * title bar's right-hand text to the activity's onClick. Lookups use Butter Knife's required
 * helpers, which throw when a view is absent or of another type. unbind undoes all of this in turn
 * and refuses a second call.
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

public class ModifySignatureActivity_ViewBinding implements Unbinder {
  private ModifySignatureActivity target;

  private View titleRightTv;

  @UiThread
  public ModifySignatureActivity_ViewBinding(ModifySignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignatureActivity_ViewBinding(final ModifySignatureActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    titleRightTv = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    ModifySignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.edt = null;

    titleRightTv.setOnClickListener(null);
    titleRightTv = null;
  }
}
