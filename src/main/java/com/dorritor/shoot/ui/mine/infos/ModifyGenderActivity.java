/*
 * Shows the user's current gender as two selectable rows and returns the choice as result code
 * 1004 with extra "id" when the title bar's right-hand text is tapped.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseActivity;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

/**
 * 修改性别
 */
public class ModifyGenderActivity extends BaseActivity {


  @BindView(R.id.navigation_view)
  NavigationView navigationView;
  @BindView(R.id.mixed_male)
  MixedTextDrawView mixedMale;
  @BindView(R.id.mixed_female)
  MixedTextDrawView mixedFemale;

  @Override
  public int getLayoutId() {
    return R.layout.activity_modify_gender;
  }

  @Override
  public void initView() {
    navigationView.setWhiteTitleBar();
    navigationView.setTvTitle("修改性别");
    navigationView.setIvLeft(R.mipmap.ic_nav_back);
    navigationView.setTvRight("确定");

    // Sex 1 marks the male row and 2 the female row; any other value leaves both rows as the
    // layout set them.
    switch (UserUtils.getInstances().getUserInfo().getSex()) {
      case 1:
        mixedMale.notifyMixedTextDraw(true);
        mixedFemale.notifyMixedTextDraw(false);
        break;
      case 2:
        mixedMale.notifyMixedTextDraw(false);
        mixedFemale.notifyMixedTextDraw(true);
        break;
      default:
        break;
    }
  }

  @OnClick({R.id.title_right_tv})
  public void onClick(View view) {
    // Anything other than a checked male row yields 2, so with neither row checked the result is
    // still 2.
    int id = mixedMale.isChecked() ? 1 : 2;
    Intent intent = new Intent();
    intent.putExtra("id", id);
    setResult(1004, intent);
    finish();
  }
}
