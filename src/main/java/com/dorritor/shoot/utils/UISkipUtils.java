/*
 * Static helpers that open screens, system apps and the upload service by building an Intent and
 * starting it. Screen launchers that take an Activity call startActivityForResult, all with
 * request code 1001, so a caller's onActivityResult cannot tell those screens apart by request
 * code alone. Data travels as Intent extras under short keys such as id, title, txt, flag and
 * lists. No state is shared between calls.
 */
package com.dorritor.shoot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.services.UploadFileService;
import com.dorritor.shoot.ui.albums.AlbumFolderActivity;
import com.dorritor.shoot.ui.albums.FolderPictureActivity;
import com.dorritor.shoot.ui.bigimage.backup.NativeBigImgActivity;
import com.dorritor.shoot.ui.bigimage.folder.NFolderBigImgActivity;
import com.dorritor.shoot.ui.bigimage.normal.CommonBigImgActivity;
import com.dorritor.shoot.ui.browser.CommonWebActivity;
import com.dorritor.shoot.ui.create.ShootListActivity;
import com.dorritor.shoot.ui.edits.EditShootActivity;
import com.dorritor.shoot.ui.login.BindWxActivity;
import com.dorritor.shoot.ui.login.LoginActivity;
import com.dorritor.shoot.ui.login.PhoneVerifyActivity;
import com.dorritor.shoot.ui.mainac.MainActivity;
import com.dorritor.shoot.ui.mine.backups.BackupSetActivity;
import com.dorritor.shoot.ui.mine.backups.nonstop.NonStopHWActivity;
import com.dorritor.shoot.ui.mine.backups.nonstop.NonStopPhoneActivity;
import com.dorritor.shoot.ui.mine.delivery.OverDeliveryActivity;
import com.dorritor.shoot.ui.mine.infos.ModifyCityActivity;
import com.dorritor.shoot.ui.mine.infos.ModifyGenderActivity;
import com.dorritor.shoot.ui.mine.infos.ModifyNickActivity;
import com.dorritor.shoot.ui.mine.infos.ModifySignatureActivity;
import com.dorritor.shoot.ui.mine.infos.PersonalInfoActivity;
import com.dorritor.shoot.ui.mine.infos.avatarcheck.AvatarCheckActivity;
import com.dorritor.shoot.ui.mine.more.AboutSJActivity;
import com.dorritor.shoot.ui.mine.more.MoreSetActivity;
import com.dorritor.shoot.ui.mine.msg.MyMsgActivity;
import com.dorritor.shoot.ui.mine.profit.MyProfitActivity;
import com.dorritor.shoot.ui.mine.receipt.OverReceiptActivity;
import com.dorritor.shoot.ui.mine.safety.SafetySetActivity;
import com.dorritor.shoot.ui.mine.upload.VersionCheckActivity;
import com.dorritor.shoot.ui.mine.wallet.WalletActivity;
import com.dorritor.shoot.ui.mine.wallet.WalletDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * UI界面跳转
 *
 */

public class UISkipUtils {

    /**
     * 拨打电话
     *
     * @param context
     * @param mobile
     */
    @SuppressWarnings("unused")
    public static void startCallDIAL(Context context, String mobile) {
        // A null or empty number returns at once, so no dialer is opened.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. tel:12345; it places
        // no call and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        // NEW_TASK lets this run from a non-Activity context such as the application; setFlags
        // replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles dialing, ActivityNotFoundException is caught and a toast is shown
            // instead of a crash.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "No call was found！！");
        }
    }

    /**
     * 跳转系统应用设置
     *
     * @param context
     */
    public static void startSystemAppSet(Context context) {
        Intent intent = new Intent();
        // NEW_TASK again allows a non-Activity context. Unlike startCallDIAL, an
        // ActivityNotFoundException is not caught here and reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI built from this app's own package name selects this app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /***
     * 跳转主界面
     * @param context
     */
    public static void startMainAct(Context context) {
        // No NEW_TASK flag is added, so the context should be an Activity; starting from a
        // non-Activity context without that flag throws on most Android versions. The same holds
        // for every plain launcher below.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转登陆界面
     * @param context
     */
    public static void startLoginAct(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /***
     * 手机号绑定
     * @param activity
     */
    @SuppressWarnings("unused")
    public static void startPhoneVerifyAct(Activity activity) {
        // Defaults the mode to PhoneVerifyActivity.PHONE_VER_LOGIN.
        startPhoneVerifyAct(activity, PhoneVerifyActivity.PHONE_VER_LOGIN);
    }

    /***
     * 手机号跳转与绑定 0为绑定跳转，1为认证跳转
     * @param activity
     * @param id
     */
    @SuppressWarnings("unused")
    public static void startPhoneVerifyAct(Activity activity, int id) {
        Intent intent = new Intent(activity, PhoneVerifyActivity.class);
        // The mode goes under the key id; the screen's result comes back to the caller with
        // request code 1001.
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 跳转绑定微信
     * @param context
     */
    public static void startBindWxAct(Context context) {
        Intent intent = new Intent(context, BindWxActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转H5界面
     * @param context
     * @param code
     */
    public static void startCommonWebAct(Context context, String code) {
        // Delegates with a null title, so the opened page receives no title extra at all.
        startCommonWebAct(context, null, code);
    }

    /***
     * 跳转H5
     * @param context
     * @param title
     * @param code
     */
    public static void startCommonWebAct(Context context, String title, String code) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // The code is always sent under txt, even when it is null.
        intent.putExtra("txt", code);
        context.startActivity(intent);
    }

    /***
     * 跳转上传服务
     * @param context
     */
    public static void startUploadFileService(Context context) {
        // The service is named by explicit class; repeated calls deliver another start request to
        // the same service rather than creating a second one.
        Intent intent = new Intent(context, UploadFileService.class);
        context.startService(intent);
    }

    /***
     * 关闭上传服务
     * @param context
     */
    public static void stopUploadFileService(Context context) {
        Intent intent = new Intent(context, UploadFileService.class);
        // One stopService ends a started service however many startService calls came before it,
        // as long as nothing holds it bound.
        context.stopService(intent);
    }

    /***
     * 文件夹图片
     * @param activity
     * @param title
     */
    public static void startFolderPictureAct(Activity activity, String title) {
        Intent intent = new Intent(activity, FolderPictureActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 图片选择返回数据
     * @param activity
     */
    public static void startAlbumResult(Activity activity) {
        Intent intent = new Intent();
        // Returns result code 1002 with an empty intent and closes the screen; 1002 is not
        // RESULT_OK (-1), so the opener must test for 1002 itself.
        activity.setResult(1002, intent);
        activity.finish();
    }

    /***
     * 跳转相册文件夹
     * @param activity
     */
    public static void startAlbumFolderAct(Activity activity) {
        Intent intent = new Intent(activity, AlbumFolderActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 跳转镜头编辑界面
     * @param context
     * @param shootId
     */
    public static void startEditShootAct(Context context, int shootId) {
        Intent intent = new Intent(context, EditShootActivity.class);
        intent.putExtra("id", shootId);
        context.startActivity(intent);
    }

    /***
     * 跳转普通大图
     * @param context
     * @param path
     */
    public static void startCommonBigImgAct(Context context, String path) {
        // Wraps one path in a one-element list and passes id 0, reusing the list form.
        List<String> imgs = new ArrayList<>();
        imgs.add(path);
        startCommonBigImgAct(context, imgs, 0);
    }

    /**
     * 跳转普通大图
     * @param context
     * @param imgs
     * @param id
     */
    @SuppressWarnings("WeakerAccess")
    public static void startCommonBigImgAct(Context context, List<String> imgs, int id) {
        Intent intent = new Intent(context, CommonBigImgActivity.class);
        intent.putExtra("id", id);
        // The cast requires imgs to be a java.util.ArrayList; any other List, such as one from
        // Arrays.asList, throws ClassCastException here.
        intent.putStringArrayListExtra("lists", (ArrayList<String>) imgs);
        context.startActivity(intent);
    }

    /***
     * 备份大图
     * @param activity
     * @param id
     */
    @SuppressWarnings("unused")
    public static void startNativeBigImgAct(Activity activity, int id) {
        Intent intent = new Intent(activity, NativeBigImgActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 备份文件夹大图
     * @param activity
     * @param id
     * @param dir
     */
    public static void startNFolderBigImgAct(Activity activity, int id, String dir) {
        Intent intent = new Intent(activity, NFolderBigImgActivity.class);
        intent.putExtra("id", id);
        // The folder string goes under flag, next to the id under id.
        intent.putExtra("flag", dir);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 跳转升级检测
     * @param context
     * @param versionCheck
     */
    public static void startVersionCheckAct(Context context, VersionCheckInfo versionCheck) {
        Intent intent = new Intent(context, VersionCheckActivity.class);
        // Which putExtra overload is used depends on whether VersionCheckInfo is Parcelable or
        // Serializable; either way it is sent under flag.
        intent.putExtra("flag", versionCheck);
        context.startActivity(intent);
    }

    /***
     * 跳转“关于快门"
     * @param context
     */
    public static void startAboutSjAct(Context context) {
        Intent intent = new Intent(context, AboutSJActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转无阻断传输手机
     * @param context
     */
    public static void startNonStopPhone(Context context) {
        // NonStopPhoneActivity and NonStopHWActivity are opened separately, each with no extras.
        Intent intent = new Intent(context, NonStopPhoneActivity.class);
        context.startActivity(intent);
    }

    /***
     * 无阻断上传硬件
     * @param context
     */
    public static void startNonStopHW(Context context) {
        Intent intent = new Intent(context, NonStopHWActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转头像认证
     * @param activity
     */
    public static void startAvatarCheckAct(Activity activity) {
        Intent intent = new Intent(activity, AvatarCheckActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 跳转个人信息
     * @param context
     */
    public static void startPersonalInfoAct(Context context) {
        // A plain launch with no result expected, unlike the edit screens that follow.
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /***
     * 修改昵称
     * @param activity
     */
    public static void startModifyNickAct(Activity activity) {
        Intent intent = new Intent(activity, ModifyNickActivity.class);
        // Each of the four edit screens uses the same request code 1001 and sends no extras, so
        // the caller can tell them apart only by result code or returned data.
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 修改性别
     * @param activity
     */
    public static void startModifyGenderAct(Activity activity) {
        Intent intent = new Intent(activity, ModifyGenderActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 修改城市
     * @param activity
     */
    public static void startModifyCityAct(Activity activity) {
        Intent intent = new Intent(activity, ModifyCityActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 修改签名
     * @param activity
     */
    public static void startModifySignatureAct(Activity activity) {
        Intent intent = new Intent(activity, ModifySignatureActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /***
     * 跳转备份设置
     * @param context
     */
    public static void startBackupSetAct(Context context) {
        // From here on, each launcher uses the plain form with no extras and no result, as
        // described at startMainAct.
        Intent intent = new Intent(context, BackupSetActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转安全设置
     * @param context
     */
    public static void startSafetySetAct(Context context) {
        Intent intent = new Intent(context, SafetySetActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转更多设置
     * @param context
     */
    public static void startMoreSetAct(Context context) {
        Intent intent = new Intent(context, MoreSetActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转我的收益
     * @param context
     */
    public static void startMyProfitAct(Context context) {
        Intent intent = new Intent(context, MyProfitActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转我的消息
     * @param context
     */
    public static void startMyMsgAct(Context context) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转超过发送
     * @param context
     */
    public static void startOverDeliveryAct(Context context) {
        Intent intent = new Intent(context, OverDeliveryActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转超过接收
     * @param context
     */
    public static void startOverReceiptAct(Context context) {
        Intent intent = new Intent(context, OverReceiptActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转镜头列表
     * @param context
     */
    public static void startShootListAct(Context context) {
        Intent intent = new Intent(context, ShootListActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转钱包
     * @param context
     */
    public static void startWalletAct(Context context) {
        // The wallet detail screen opens with no id or other extra, unlike the edit and image
        // screens above.
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    /***
     * 跳转钱包详情
     * @param context
     */
    public static void startWalletDetailAct(Context context) {
        // This launcher takes only a Context and sends nothing through the intent.
        Intent intent = new Intent(context, WalletDetailActivity.class);
        context.startActivity(intent);
    }

}
