/*
 * Settings screen with help, agreement and privacy pages, cache clearing, an update check, an
 * about page and a WeChat share row. initView shows the update status saved in LoadStore. The
 * update check posts a VersionCheckRequest with this activity as listener, and requestVersionCheck
 * saves the outcome back into LoadStore, so the status shown next time follows the last check.
 * Clearing caches splits the work: the image memory cache is cleared on the calling thread and the
 * rest is cleared on a new background thread.
 */
package com.dorritor.shoot.ui.mine.more;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.upload.OnVersionCheckListener;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.api.glide.GlideApp;
import com.dorritor.shoot.api.https.upload.VersionCheckRequest;
import com.dorritor.shoot.api.utils.AppUtils;
import com.dorritor.shoot.api.utils.WXUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.FileUtils;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class MoreSetActivity extends BaseLoadActivity implements OnVersionCheckListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.version_num_tv)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_set;
    }

    @Override
    public void initView() {
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("更多");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        // This flag and name are written by requestVersionCheck during an earlier check;
        // highlighted text means a newer build was found.
        if (LoadStore.getInstances().getNewVersion()) {
            tvVersion.setTextColor(getResColor(R.color.color_ffe495));
            tvVersion.setText("最新版本" + LoadStore.getInstances().getNewVersionName());
        } else {
            tvVersion.setText("已是最新版本");
            tvVersion.setTextColor(getResColor(R.color.color_4a4a4a));
        }
    }

    @OnClick({R.id.help_click_tv,
            R.id.version_click_tv, R.id.clean_click_tv,
            R.id.agree_click_tv, R.id.only_click_tv,
            R.id.about_click_tv, R.id.recom_click_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_click_tv:
                UISkipUtils.startCommonWebAct(this, "帮助与反馈", "http://mobile.app.example/public/page/feedback.html");
                break;
            case R.id.clean_click_tv:
                // The image memory cache here; the image disk cache, web pages and played videos
                // off the main thread.
                GlideApp.get(this).clearMemory();
                // The thread uses the application context, so it does not need this activity once
                // it has started.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.get(getApplicationContext()).clearDiskCache();
                        deleteAll(new File(FileUtils.getSonicHtml()));
                        deleteAll(new File(FileUtils.getVideoPlayerCache()));
                    }
                }).start();
                // The toast is shown right away, while the background deletions may still be
                // running.
                ToastUtils.show(this, "缓存已清除！！");
                break;
            case R.id.version_click_tv:
                // The progress dialog stays up until requestVersionCheck dismisses it when the
                // response arrives.
                showDialog("正在检查更新...");
                checkAppUpdate();
                break;
            case R.id.agree_click_tv:
                UISkipUtils.startCommonWebAct(this, "用户协议", "http://mobile.app.example/public/page/camera_agreement.html");
                break;
            case R.id.only_click_tv:
                UISkipUtils.startCommonWebAct(this, "隐私协议", "http://mobile.app.example/public/page/camera_policy.html");
                break;
            case R.id.about_click_tv:
                UISkipUtils.startAboutSjAct(this);
                break;
            case R.id.recom_click_tv:
                WXUtils.getInstances().shareWXUrlFriend(
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.eeark.memory",
                        "始记云盘-您的贴身回忆管家",
                        "安全可靠的照片、视频备份软件；大大节省手机存储空间，海量照片快速分享和传递。");
                break;
            default:
                break;
        }
    }

    private void checkAppUpdate() {
        VersionCheckRequest versionCheckRequest = new VersionCheckRequest();
        // The response comes back through requestVersionCheck on this activity.
        versionCheckRequest.setOnResponseListener(this);
        versionCheckRequest.executePost();
    }

    @Override
    public void requestVersionCheck(VersionCheckInfo info) {
        dismissDialog();
        int appVersion = AppUtils.getVersionCode(this);
        // Example: server version_code 12 against installed 11 flags an update, stores the version
        // name and opens the version screen. With 11 against 11, the flag and name are cleared and
        // a toast says the app is current.
        if (info.getVersion_code() > appVersion) {
            LoadStore.getInstances().setNewVersion(true);
            LoadStore.getInstances().setNewVersionName(info.getVersion());
            UISkipUtils.startVersionCheckAct(this, info);
        } else {
            LoadStore.getInstances().setNewVersion(false);
            LoadStore.getInstances().setNewVersionName("");
            ToastUtils.show(this, "已是最新版本！！");
        }
    }

    /**
     * Deletes depth first, because File.delete cannot remove a non-empty directory. listFiles
     * returns null for a plain file or a missing path, so the recursion stops there. The start
     * directory itself is removed too, and delete results are not checked, so failures are silent.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

}
