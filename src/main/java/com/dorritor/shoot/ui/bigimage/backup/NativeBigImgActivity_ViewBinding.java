/*
 * Binds the activity's title bar, bottom menu and enter button to its fields and routes
 * enter-button clicks to the activity's onClick; unbind reverses both.
 */
package com.dorritor.shoot.ui.bigimage.backup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NativeBigImgActivity_ViewBinding implements Unbinder {
  private NativeBigImgActivity target;

  private View view2131296370;

  @UiThread
  public NativeBigImgActivity_ViewBinding(NativeBigImgActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativeBigImgActivity_ViewBinding(final NativeBigImgActivity target, View source) {
    this.target = target;

    View view;
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.bigImgBUPMenuWidget = Utils.findRequiredViewAsType(source, R.id.btm_bup_menu_layout, "field 'bigImgBUPMenuWidget'", NativeBigImgMenuWidget.class);
    // The enter button is looked up once and serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.enter_tv, "field 'tvEntrer' and method 'onClick'");
    target.tvEntrer = Utils.castView(view, R.id.enter_tv, "field 'tvEntrer'", TextView.class);
    view2131296370 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a main-thread
    // post re-enables them, so a quick double tap reaches onClick once.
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
    NativeBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.bigImgBUPMenuWidget = null;
    target.tvEntrer = null;

    // The view is kept in its own field so its listener can be removed here.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
