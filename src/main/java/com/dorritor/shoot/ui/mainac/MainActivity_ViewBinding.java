/*
 * Wires MainActivity to its layout through ButterKnife's Unbinder contract. The constructor looks
 * up the navigation bar and three text views into the activity's fields. It also attaches one
 * click listener to each of twelve views, and every listener forwards to target.onClick. The views
 * that carry listeners are kept in this object's own fields so unbind can detach them.
 * Construction must happen after the layout is set, and unbind may run only once, clearing the
 * activity's fields and every listener.
 */
package com.dorritor.shoot.ui.mainac;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a second unbind finds null here and throws.
   */
  private MainActivity target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, only so unbind can
   * remove it; of them, only name_tv is also exposed as a field on the activity.
   */
  private View viewTitleRightTv;

  private View viewNameTv;

  private View viewShootListTv;

  private View viewAlbumTv;

  private View viewWalletTv;

  private View viewProfitTv;

  private View viewDeliveryTv;

  private View viewReceiptTv;

  private View viewBackupTv;

  private View viewSafetyTv;

  private View viewMoreTv;

  private View viewCreateTv;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class; the quoted text names the member in that error.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // name_tv is both a field and a click target, so it is looked up here for the field and again
    // below for the listener; both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'tvUpload'", TextView.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.check_num_tv, "field 'tvCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    viewTitleRightTv = view;
    // All twelve listeners call the single target.onClick, which receives the clicked view to tell
    // the sources apart; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "method 'onClick'");
    viewNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_list_tv, "method 'onClick'");
    viewShootListTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_tv, "method 'onClick'");
    viewAlbumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv, "method 'onClick'");
    viewWalletTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_tv, "method 'onClick'");
    viewProfitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_tv, "method 'onClick'");
    viewDeliveryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_tv, "method 'onClick'");
    viewReceiptTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backup_tv, "method 'onClick'");
    viewBackupTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_tv, "method 'onClick'");
    viewSafetyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onClick'");
    viewMoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tv, "method 'onClick'");
    viewCreateTv = view;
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
    MainActivity target = this.target;
    // this.target is cleared before anything else, so this guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields the constructor filled so the activity keeps no views after unbind.
    target.navigationView = null;
    target.tvName = null;
    target.tvUpload = null;
    target.tvCheckNum = null;

    // Removing each listener cuts the reference from the view back to the activity, then the
    // binding's own field is cleared.
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
    viewNameTv.setOnClickListener(null);
    viewNameTv = null;
    viewShootListTv.setOnClickListener(null);
    viewShootListTv = null;
    viewAlbumTv.setOnClickListener(null);
    viewAlbumTv = null;
    viewWalletTv.setOnClickListener(null);
    viewWalletTv = null;
    viewProfitTv.setOnClickListener(null);
    viewProfitTv = null;
    viewDeliveryTv.setOnClickListener(null);
    viewDeliveryTv = null;
    viewReceiptTv.setOnClickListener(null);
    viewReceiptTv = null;
    viewBackupTv.setOnClickListener(null);
    viewBackupTv = null;
    viewSafetyTv.setOnClickListener(null);
    viewSafetyTv = null;
    viewMoreTv.setOnClickListener(null);
    viewMoreTv = null;
    viewCreateTv.setOnClickListener(null);
    viewCreateTv = null;
  }
}
