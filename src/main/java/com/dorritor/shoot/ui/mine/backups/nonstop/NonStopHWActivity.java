/*
 * Shows a guide screen whose set_tv button tries to open a vendor system-manager screen for app
 * startup management, using an explicit component name. On Android versions below 6.0 (API 23) it
 * only shows a toast asking the user to change the setting by hand. If launching the component
 * fails, it logs the exception and shows a fallback toast.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NonStopHWActivity extends BaseActivity {
  @BindView(R.id.navigation_view) NavigationView navigationView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_non_stop_hw;
  }

  @Override
  public void initView() {
    navigationView.setTvTitle("华为手机");
  }

  @OnClick(R.id.set_tv) public void onClick(View view) {
    // Below API 23 the component is never launched; the method returns right after the toast.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      ToastUtils.show(this, "您手机系统版本6.0以下，需手动开启！！");
      return;
    }
    Intent intent = new Intent();
    // An explicit package and class target. On a device without that package, startActivity throws
    // ActivityNotFoundException, which the catch below handles.
    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui" +
        ".StartupNormalAppListActivity"));

    try {
      startActivity(intent);
    } catch (Exception e) {
      logger.w(e);
      ToastUtils.show(this, "打开应用启动管理失败，请手动开启！！");
    }
  }
}
