/*
 * Shows the backup settings screen: initView registers for events, sets up the title bar and loads
 * the stored mobile-network backup flag from BackupsStore into the mixed_auto toggle row. Toggling
 * that row writes the row's checked state back to BackupsStore. Tapping upload_tv calls
 * UISkipUtils.startNonStopPhone. The event registration made in initView is undone in onDestroy,
 * so it lasts from view setup until the activity is destroyed.
 */
package com.dorritor.shoot.ui.mine.backups;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseActivity;
import com.frame.library.utils.EventUtils;
import com.frame.library.widget.mixed.MixedGroup;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class BackupSetActivity extends BaseActivity implements MixedGroup.OnMixedGroupItemClickListener {
  @BindView(R.id.navigation_view) NavigationView navigationView;
  @BindView(R.id.mixed_group) MixedGroup mixedGroup;
  @BindView(R.id.mixed_auto) MixedTextDrawView mixedAuto;

  @Override
  public void onEventOberver(int what, EventOberserInfo event) {
    super.onEventOberver(what, event);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_backup_set;
  }

  @Override
  public void initView() {
    // Paired with unregisterEvent in onDestroy; registering without that call would leave the
    // activity registered after it is gone.
    EventUtils.getInstances().registerEvent(this);
    navigationView.setWhiteTitleBar();
    navigationView.setTvTitle("备份设置");
    navigationView.setIvLeft(R.mipmap.ic_nav_back);
    mixedGroup.setOnMixedGroupItemClickListener(this);
    // The toggle starts from the persisted value, so the screen shows whatever setting was last
    // saved.
    mixedAuto.notifyMixedTextDraw(BackupsStore.getInstance().getBackupMobileNet());
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void mixedItemClick(MixedTextDrawView drawView, int i) {
    // Only the mixed_auto row is handled; clicks on other rows in the group fall through with no
    // effect.
    switch (i) {
      case R.id.mixed_auto:
        // The view's state is read after the click, and the store is given exactly that state, so
        // the toggle and the stored value stay in step.
        boolean checked = drawView.isChecked();
        BackupsStore.getInstance().setBackupMobileNet(checked);
        break;
    }
  }

  @OnClick(R.id.upload_tv) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.upload_tv:
        UISkipUtils.startNonStopPhone(this);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventUtils.getInstances().unregisterEvent(this);
  }

}
