/*
 * Runs the in-app update flow for the VersionCheckInfo passed in the intent extra "flag". It shows
 * the prompt, downloads the APK while a progress dialog is visible, and then hands the file to the
 * installer. Control passes through callbacks: onUpdateCheck starts nativeDownApp, and its
 * onComplete calls checkIsAndroidO, which either installs at once or sends the user to the
 * unknown-sources settings screen. apkDownloadFile is the shared state that lets onResume and
 * onActivityResult retry the install after the user leaves that screen. When getType() is true,
 * leaving the flow exits the whole app instead of only finishing this screen.
 */
package com.dorritor.shoot.ui.mine.upload;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;

import com.frame.library.base.activity.BaseActivity;
import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.manager.AppSkipManager;
import com.frame.library.rxnet.RxNet;
import com.frame.library.rxnet.callback.DownloadCallBack;
import com.frame.library.rxnet.exception.ApiException;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.ui.dialogs.CommonDialog;
import com.dorritor.shoot.utils.PackageUtils;
import com.dorritor.shoot.utils.UISkipUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public class VersionCheckActivity extends BaseActivity implements UpdatePromptDialog.OnUpdateCheckListener{

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_link;
    }

    /**
     * Later methods assume this field is non-null. initView guarantees that by finishing before it
     * shows any dialog.
     */
    private VersionCheckInfo info;
    private File apkDownloadFile; // 保存下载的APK文件路径
    private final int INSTALL_PACKAGES_REQUESTCODE =100; // android 8.0 权限请求码
    /**
     * Set when the user taps either prompt button. The dismiss listeners read it so that a button
     * tap does not also make them finish the activity.
     */
    private boolean isUpdate = false;

    @Override
    public void initView() {
        info = getIntent().getParcelableExtra("flag");
        logger.test_i("VC A ---> ",(info == null) +" ** "+(info == null || TextUtils.isEmpty(info.getUrl())));

        // Without info or a download URL there is nothing to offer, so the screen closes before
        // any dialog is shown.
        if(info==null || TextUtils.isEmpty(info.getUrl())){
            finish();
            return;
        }

        Formatter.formatFileSize(this, info.getAppsize());

        UpdatePromptDialog dialog = new UpdatePromptDialog();
        dialog.setVersionCheckInfo(info);
        dialog.setOnUpdateCheckListener(this);
        dialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
            @Override
            public void onDismissDialog(DialogInterface dialog) {
                // A dismissal with no button tap, such as back or an outside tap on an optional
                // update, closes the screen. After a button tap, onUpdateCheck decides what
                // happens instead.
                if (!info.getType() && !isUpdate){
                    finish();
                }
            }
        });

        dialog.show(getSupportFragmentManager());

    }

    @Override
    public void onUpdateCheck(boolean check) {
        // Set before either branch runs, because the dialog calls this method before it dismisses
        // itself, and the dismiss listener must see this flag.
        this.isUpdate= true;
        if (check){

            nativeDownApp(info.getVersion());

        }else {
            finish();
        }
    }

    private void closeModel(){
        // When a mandatory update is declined or fails, this stops the upload file service and
        // exits the app. An optional update only closes this screen.
        if (info!=null && info.getType()){
            UISkipUtils.stopUploadFileService(VersionCheckActivity.this);
            AppSkipManager.exitApp();
        }else {
            finish();
        }
    }

    /*
     * 原生下载APP
     */
    private void nativeDownApp(String version) {


        // Names the file after the version; for example, version 2.1 is saved as sjcloud_2.1.apk.
        final String apkName = "sjcloud_"+version+".apk";
        String url = info.getUrl();
        final UpdateProgressDialog progressDialog = new UpdateProgressDialog();
        RxNet.download(url)
                .saveName(apkName)
                .execute(new DownloadCallBack() {
                    @Override
                    public void update(long totals, long finished, int progress) {
                        progressDialog.setProgress(progress);
                    }

                    @Override
                    public void onComplete(String path) {
                        /**至此，下载完成，path 为下载的APK文件路径 **/
                        logger.test_i("downalod >>>onComplete,path=", path);
                        apkDownloadFile = new File(path);
                        checkIsAndroidO(apkDownloadFile);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog appears when the download subscribes, which happens
                        // before the first update call.
                        progressDialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        super.onSuccess(body);
                    }

                    @Override
                    public void onError(ApiException e) {
                        progressDialog.dismiss();
                        // Says so and leaves, as the back key does.
                        ToastUtils.show(VersionCheckActivity.this, "下载失败，请稍后重试！！");
                        closeModel();
                    }
                });


    }

    /*
     * 判断是否是8.0,8.0需要处理未知应用来源权限问题,否则直接安装
     */
    private void checkIsAndroidO(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            logger.test_i("PackageUtils --> "," SDK >= 26");
            boolean b = false;

            b = getPackageManager().canRequestPackageInstalls();

            if (b) {
                logger.test_i("PackageUtils --> "," >=26 install");
                PackageUtils.installNormal(this, file.getAbsolutePath());
                finish();
            } else {//请求安装未知应用来源的权限
                logger.test_i("PackageUtils --> "," >=申请权限");
                CommonDialog dialog = new CommonDialog()
                        .setTitle("温馨提示")
                        .setDetails("安装应用需要进入设置，开启未知来源应用权限！")
                        .setEnterTxt("确定")
                        .setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                            @Override
                            public void onCommonDialogClick(BaseDialogFragment dialog, boolean isEnter) {
                                if (isEnter){
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    // The result comes back through onActivityResult with request
                                    // code 100, which then installs the downloaded file.
                                    startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
                                }
                                else {
                                    // Declining takes the same path as a failed download: the app
                                    // exits for a mandatory update, and this screen closes for an
                                    // optional one.
                                    closeModel();
                                }
                            }
                        });
                dialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismissDialog(DialogInterface dialog) {
                        if (!info.getType() && !isUpdate){
                            finish();
                        }
                    }
                });
                // For a mandatory update the notice cannot be cancelled, so the user must answer
                // with its buttons.
                dialog.setCancelable(!info.getType());
                dialog.show(getSupportFragmentManager());
            }
        } else {
            logger.test_i("PackageUtils --> "," <26 install");
            PackageUtils.installNormal(this, file.getAbsolutePath());
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the settings screen, or any later resume after the download, repeats the
        // permission check and the install.
        if (apkDownloadFile!=null)
            checkIsAndroidO(apkDownloadFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                // The file is installed whatever resultCode the settings screen returns, and the
                // activity closes even when no file has been stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    logger.test_i("PackageUtils --> "," >=26 申请权限 Result");

                    if (apkDownloadFile!=null)
                        PackageUtils.installNormal(this, apkDownloadFile.getAbsolutePath());

                    finish();
                }else {
                    logger.test_i("PackageUtils --> "," <26 申请权限 Result");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeModel, so during a mandatory update it exits the app instead of
        // just leaving this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            closeModel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
