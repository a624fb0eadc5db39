/*
 * Wires EditRemarkDialog to its layout. The constructor looks up the text field, the content view
 * and the confirm button by id, and routes confirm clicks through a debouncing listener to
 * onClick; unbind undoes this.
 */
package com.dorritor.shoot.ui.edits.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;

public class EditRemarkDialog_ViewBinding implements Unbinder {
  private EditRemarkDialog target;

  private View enterTv;

  @UiThread
  public EditRemarkDialog_ViewBinding(EditRemarkDialog target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the description string, if the id is missing from
    // source.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    enterTv = view;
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
    EditRemarkDialog target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.contentLayout = null;

    enterTv.setOnClickListener(null);
    enterTv = null;
  }
}
