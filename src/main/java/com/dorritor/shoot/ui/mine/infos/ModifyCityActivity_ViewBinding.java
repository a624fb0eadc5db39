/*
 * Attaches the three views the city screen needs to its fields by id, looking them up in the
 * activity's decor view unless another root is given. Butter Knife's required lookups throw if a
 * view is missing or of the wrong type. unbind clears the fields and the held activity, and a
 * second call throws because the target is already null.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ModifyCityActivity_ViewBinding implements Unbinder {
  private ModifyCityActivity target;

  @UiThread
  public ModifyCityActivity_ViewBinding(ModifyCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCityActivity_ViewBinding(ModifyCityActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.index_able_layout, "field 'indexableLayout'", IndexableLayout.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCityActivity target = this.target;
    // The null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.indexableLayout = null;
    target.edt = null;
  }
}
