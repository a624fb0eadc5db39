/*
 * Connects ModifyPriceDialog to its layout. The constructor finds each of the eight annotated
 * views by id and casts it to its field type, then puts a debouncing click listener on the confirm
 * button that calls onClick. unbind clears every one of those fields and the button's listener, so
 * the dialog no longer holds those views.
 */
package com.dorritor.shoot.ui.edits.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedGroup;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;

public class ModifyPriceDialog_ViewBinding implements Unbinder {
  private ModifyPriceDialog target;

  private View enterTv;

  @UiThread
  public ModifyPriceDialog_ViewBinding(ModifyPriceDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.mixedGroup = Utils.findRequiredViewAsType(source, R.id.mixed_group, "field 'mixedGroup'", MixedGroup.class);
    target.mixedPriceOne = Utils.findRequiredViewAsType(source, R.id.mixed_price_one, "field 'mixedPriceOne'", MixedTextDrawView.class);
    target.mixedPriceTwo = Utils.findRequiredViewAsType(source, R.id.mixed_price_two, "field 'mixedPriceTwo'", MixedTextDrawView.class);
    target.mixedPriceThree = Utils.findRequiredViewAsType(source, R.id.mixed_price_three, "field 'mixedPriceThree'", MixedTextDrawView.class);
    target.mixedPriceFour = Utils.findRequiredViewAsType(source, R.id.mixed_price_four, "field 'mixedPriceFour'", MixedTextDrawView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'tvPrompt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    enterTv = view;
    // The debouncing listener drops clicks that come right after an accepted one, so a quick
    // double tap does not confirm twice.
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
    ModifyPriceDialog target = this.target;
    // Calling unbind a second time throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.contentLayout = null;
    target.mixedGroup = null;
    target.mixedPriceOne = null;
    target.mixedPriceTwo = null;
    target.mixedPriceThree = null;
    target.mixedPriceFour = null;
    target.tvPrompt = null;

    // The button's listener is removed as well, because it captures target.
    enterTv.setOnClickListener(null);
    enterTv = null;
  }
}
