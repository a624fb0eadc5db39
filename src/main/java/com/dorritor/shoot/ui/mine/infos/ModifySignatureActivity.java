/*
 * Edits the user's signature, prefilled from the stored brief, and returns the trimmed text as
 * result code 1006 with extra "flag" when the title bar's right-hand text is tapped. Unlike the
 * nickname screen, no length cap is applied here.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

/**
 * 修改简介
 */
public class ModifySignatureActivity extends BaseActivity {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.edt)
    EditText edt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_signature;
    }

    @Override
    public void initView() {
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("修改签名");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        navigationView.setTvRight("确定");

        edt.setText(UserUtils.getInstances().getUserInfo().getBrief());
    }

    @OnClick({R.id.title_right_tv})
    public void onClick(View view) {
        String content = edt.getText().toString().trim();
        // Empty or whitespace-only text is refused with a toast and the screen stays open, so the
        // caller never receives an empty signature.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入个性签名！！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("flag", content);
        setResult(1006, intent);
        finish();
    }
}
