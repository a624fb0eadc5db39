/*
 * Shows the signed-in user's profile and sends any edits to the server. The screen first draws the
 * cached user from UserUtils, then redraws it from the reply to a details request. Each row opens
 * an editor screen, and the editor's result code in onActivityResult picks which field changed.
 * That row is redrawn at once and one shared UpdateUserRequest is sent; its reply redraws the
 * screen again and posts UPDATE_MODIFY_USER. An avatar change runs three steps in order: ask for
 * an upload key, upload the picked file with QNUploadUtils, then show the returned URL and post
 * REFRESH_USER_DETAILS.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.ToastUtils;
import com.frame.library.widget.imgv.CircleImageView;
import com.qiniu.android.http.ResponseInfo;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnGetAvatarKeyListener;
import com.dorritor.shoot.api.callback.mine.OnUpdateUserListener;
import com.dorritor.shoot.api.callback.mine.OnUserDetailsListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.data.mine.UploadAvatarKeyInfo;
import com.dorritor.shoot.api.https.mine.GetAvatarKeyRequest;
import com.dorritor.shoot.api.https.mine.UpdateUserRequest;
import com.dorritor.shoot.api.https.mine.UserDetailsRequest;
import com.dorritor.shoot.api.utils.QNUploadUtils;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import org.json.JSONObject;

public class PersonalInfoActivity extends BaseLoadActivity implements OnGetAvatarKeyListener, OnUpdateUserListener, OnUserDetailsListener, QNUploadUtils.OnQNUPloadListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.uid_num_tv)
    TextView tvUidNum;
    @BindView(R.id.avatar_civ)
    CircleImageView civAvatar;
    @BindView(R.id.nick_tv)
    TextView tvNick;
    @BindView(R.id.gender_tv)
    TextView tvGender;
    @BindView(R.id.city_tv)
    TextView tvCity;
    @BindView(R.id.signature_tv)
    TextView tvSignature;

    private UploadAvatarKeyInfo keyInfo; // 七牛的 上传Key
    private GetAvatarKeyRequest keyRequest; // 请求获取 七牛key
    private String picUrl; // 选择的头像  url
    /**
     * Sent once from initView; its reply arrives in requestUserDetails.
     */
    private UserDetailsRequest request;
    /**
     * Created once in initView and reused for every nickname, gender, city and signature edit;
     * only type and value change per post.
     */
    private UpdateUserRequest updateRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        // 初始化标题
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("我的信息");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        // 展示当前信息
        updateUser(UserUtils.getInstances().getUserInfo());
        // 获取用户信息
        request = new UserDetailsRequest();
        // Runs after the cached user was drawn above, so the screen is already filled while this
        // request is in flight.
        request.setOnResponseListener(this);
        request.executePost();
        // 请求修改用户信息
        updateRequest = new UpdateUserRequest();
        updateRequest.setOnResponseListener(this);
    }

    @Override
    public void requestUserDetails(UserInfo userInfo) {
        // 更新 用户信息
        updateUser(userInfo);
    }

    /**
     * Only opens the editor screens; their answers come back through onActivityResult, keyed by
     * result code.
     */
    @OnClick({R.id.avatar_click_tv, R.id.nick_click_tv, R.id.gender_click_tv, R.id.city_click_tv, R.id.signature_click_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_click_tv:
                UISkipUtils.startAvatarCheckAct(this); // 查看大图  / 修改头像
                break;
            case R.id.nick_click_tv:
                UISkipUtils.startModifyNickAct(this);
                break;
            case R.id.gender_click_tv:
                UISkipUtils.startModifyGenderAct(this);
                break;
            case R.id.city_click_tv:
                UISkipUtils.startModifyCityAct(this);
                break;
            case R.id.signature_click_tv:
                UISkipUtils.startModifySignatureAct(this);
                break;
            default:
                break;
        }
    }

    private void updateUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // 用户ID
        tvUidNum.setText(String.valueOf(userInfo.getUid()));
        // 头像
        int resId = userInfo.getSex() == 1 ? R.mipmap.ic_male : R.mipmap.ic_female;
        // Any sex other than 1, including 0, gets the female placeholder. So sex 0 shows the
        // female placeholder but an empty gender label.
        civAvatar.loadImage(userInfo.getHead(), resId, 200, 200);
        // 昵称
        tvNick.setText(userInfo.getName());
        // 性别
        int sex = userInfo.getSex();
        // Above 0, 1 maps to "男" and anything else to "女"; 0 or negative clears the label. For
        // example 2 gives "女" and 0 gives "".
        if (sex > 0) {
            tvGender.setText(sex == 1 ? "男" : "女");
        } else {
            tvGender.setText("");
        }
        // 城市
        tvCity.setText(userInfo.getCity());
        // 个性签名
        if (TextUtils.isEmpty(userInfo.getBrief())) {
            // An empty or null brief shows the prompt text in the hint color instead of a blank
            // row.
            tvSignature.setTextColor(getResColor(R.color.color_419ff4));
            tvSignature.setText("填写签名");
        } else {
            tvSignature.setTextColor(getResColor(R.color.color_4a4a4a));
            tvSignature.setText(userInfo.getBrief());
        }
    }

    @Override
    public void requestUpdateUser(UserInfo userInfo) {
        // Closes the dialog opened by whichever edit branch of onActivityResult sent this request.
        dismissDialog();
        // Redraws from the server's copy, replacing the value that onActivityResult had already
        // put on screen.
        updateUser(userInfo);
        ToastUtils.show(this, "修改成功！！");
        // 改变 更新 用户编辑 状态
        EventUtils.getInstances().sendEvent(EventContants.UPDATE_MODIFY_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before the switch whenever no Intent came back, so an editor that finishes
        // without data sends nothing.
        if (data == null) {
            return;
        }
        // The branch is chosen by resultCode, which each editor sets to mark its field;
        // requestCode is not checked.
        switch (resultCode) {
            case 1008:
                // 选取的  头像地址
                picUrl = data.getStringExtra("flag");
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtils.show(this, "选择头像数据错误，请重新选择!!");
                    return;
                }
                showDialog("正在修改头像");
                // 获取 七牛的 上传key
                startRequestGetUploadKey(picUrl);
                break;
            case 1005:
                String flag1 = data.getStringExtra("flag");
                // The new nickname is shown before the server confirms; requestUpdateUser later
                // overwrites it with the server's value.
                tvNick.setText(flag1);
                // 修改昵称
                showDialog("正在修改昵称...");
                // Type codes used in this switch: 1 nickname, 2 gender, 3 signature, 4 city.
                updateRequest.setType(1);
                updateRequest.setValue(flag1);
                updateRequest.executePost();
                break;
            case 1004:
                // A missing extra defaults to 0, which clears the label and still sends 0 as the
                // new gender.
                int id = data.getIntExtra("id", 0);
                if (id > 0) {
                    tvGender.setText(id == 1 ? "男" : "女");
                } else {
                    tvGender.setText("");
                }
                // 修改性别
                showDialog("正在修改性别...");
                updateRequest.setType(2);
                updateRequest.setValue(id);
                updateRequest.executePost();
                break;
            case 1003:
                // The city is sent by its id, while the label shows the name from "flag"; both
                // come from the same result Intent.
                int id1 = data.getIntExtra("id", 0);
                String flag2 = data.getStringExtra("flag");
                tvCity.setText(flag2);
                // 修改城市
                showDialog("正在修改城市...");
                updateRequest.setType(4);
                updateRequest.setValue(id1);
                updateRequest.executePost();
                break;
            case 1006:
                String flag3 = data.getStringExtra("flag");
                tvSignature.setText(flag3);
                // 修改个性签名
                showDialog("正在修改个性签名...");
                updateRequest.setType(3);
                updateRequest.setValue(flag3);
                updateRequest.executePost();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the key request on first use and then reuses it, changing only the file name before
     * each post.
     */
    private void startRequestGetUploadKey(String fileName) {
        if (keyRequest == null) {
            keyRequest = new GetAvatarKeyRequest();
            keyRequest.setOnResponseListener(this);
        }
        keyRequest.setName(fileName);
        keyRequest.executePost();
    }

    /**
     * 请求获取 七牛key
     */
    @Override
    public void requestGetAvatarKey(UploadAvatarKeyInfo info) {
        // Stored because onQNUpload later needs its URL to show the new avatar.
        keyInfo = info;
        logger.i(" -- requestGetAvatarKey --");
        // Uploads the picUrl saved in onActivityResult, together with the key and token from this
        // reply.
        QNUploadUtils.getInstances().uploadAvatarPath(picUrl, keyInfo.getKey(), keyInfo.getToken(), this);
    }

    @Override
    public void onProgress(String key, double percent) {
    }

    @Override
    public void onQNUpload(String key, ResponseInfo info, JSONObject response) {
        logger.test_i("onQnUpload", key + "\n" + info + "\n" + response);
        // Closes the dialog that onActivityResult opened for the avatar, on both success and
        // failure.
        loadDialog.dismiss();
        if (info.isOK()) {
            // 设置头像
            civAvatar.loadImage(keyInfo.getUrl(), R.mipmap.ic_default_rect, 200, 200);
            ToastUtils.show(this, "上传头像成功！！");
            // 改变 更新 用户编辑 状态 （上传头像后，修改用户 的 头像信息）
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_USER_DETAILS);
        } else {
            logger.test_i("Upload File Error : ", info.error + "");
            ToastUtils.show(this, "上传头像失败！！");
        }
    }

}
