/*
 * Edits the user's nickname, prefilled from the stored user info, and returns the trimmed text as
 * result code 1005 with extra "flag" when the title bar's right-hand text is tapped. A text
 * watcher caps the field at 16 characters while typing.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 修改昵称
 */
public class ModifyNickActivity extends BaseActivity {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.edt)
    EditText edt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick;
    }

    @Override
    public void initView() {
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("修改昵称");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        navigationView.setTvRight("确定");

        // The prefill runs before the watcher is attached, so a stored name longer than 16
        // characters is shown in full until the next edit.
        edt.setText(UserUtils.getInstances().getUserInfo().getName());
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a 17th character cuts the text back to its first 16 and shows a toast;
                // the setText call fires the watcher again, but at length 16 the check does not
                // repeat.
                if (s.length() > 16) {
                    edt.setText(s.subSequence(0,16));
                    ToastUtils.show(ModifyNickActivity.this,"昵称最长不能超过16个字符！！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.title_right_tv})
    public void onClick(View view) {
        String content = edt.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast, keeping the screen
        // open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入昵称！！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("flag", content);
        setResult(1005, intent);
        finish();
    }
}
