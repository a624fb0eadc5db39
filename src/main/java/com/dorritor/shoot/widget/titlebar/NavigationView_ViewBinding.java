/*
 * Fills the title bar's annotated view fields from a source view by id, and clears them again on
 * unbind. The target is held until unbind, which nulls each field and refuses a second call.
 */
package com.dorritor.shoot.widget.titlebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;

  @UiThread
  public NavigationView_ViewBinding(NavigationView target) {
    // With one argument, the title bar is searched as its own view tree.
    this(target, target);
  }

  @UiThread
  public NavigationView_ViewBinding(NavigationView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type; rlPage needs no type check because it is a plain View.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt_tv, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'ivRight'", ImageView.class);
    target.rlPage = Utils.findRequiredView(source, R.id.title_parent_layout, "field 'rlPage'");
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.title_right_iv2, "field 'ivRight2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.rlPage = null;
    target.ivRight2 = null;
  }
}
