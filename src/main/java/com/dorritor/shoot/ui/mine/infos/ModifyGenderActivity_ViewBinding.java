/*
 * Binds the gender screen's title bar and two option rows to the activity's fields and routes
 * clicks on the title bar's right-hand text to the activity's onClick. The listener is Butter
 * Knife's debouncing one, which drops rapid repeat clicks. unbind releases the fields, the click
 * listener and the activity, and throws if called again.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class ModifyGenderActivity_ViewBinding implements Unbinder {
  private ModifyGenderActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View titleRightTv;

  @UiThread
  public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGenderActivity_ViewBinding(final ModifyGenderActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.mixedMale = Utils.findRequiredViewAsType(source, R.id.mixed_male, "field 'mixedMale'", MixedTextDrawView.class);
    target.mixedFemale = Utils.findRequiredViewAsType(source, R.id.mixed_female, "field 'mixedFemale'", MixedTextDrawView.class);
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
    ModifyGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.mixedMale = null;
    target.mixedFemale = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    titleRightTv.setOnClickListener(null);
    titleRightTv = null;
  }
}
