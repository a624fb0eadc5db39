/*
 * About screen that sets up a white title bar with a back icon and shows the installed app's
 * version name. Its onClick is bound to two text rows through the generated binding.
 */
package com.dorritor.shoot.ui.mine.more;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.AppUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class AboutSJActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.version_name_tv)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_sj;
    }

    @Override
    public void initView() {
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("关于始记");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        // The version name is prefixed with a label and "v"; for example "1.2.0" is shown as "版本
        // v1.2.0".
        tvVersion.setText("版本 v" + AppUtils.getVersionName(this));
    }

    @OnClick({R.id.function_click_tv, R.id.phone_click_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.function_click_tv:

                break;
            case R.id.phone_click_tv:

                break;
            default:
                break;
        }
    }
}
