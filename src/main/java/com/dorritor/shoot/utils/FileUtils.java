/*
 * Works out where the app keeps its files: one root directory chosen at call time, with named
 * subfolders appended to it. The root is an SJShoot folder on external storage when that storage
 * is mounted and allowed; otherwise it is a folder under the app cache, which falls back from the
 * external cache to the internal cache to a fixed data path. Every public path getter calls
 * getAbsolutePath afresh, so two calls can return different roots if storage state changes between
 * them.
 */
package com.dorritor.shoot.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.frame.library.manager.PermissionManger;
import com.dorritor.shoot.SJShootApp;

import java.io.File;

/**
 * 有关文件的工具类
 *
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtils {

    /**
     * Throwing here, not just keeping the constructor private, stops instantiation even through
     * reflection.
     */
    private FileUtils(){
        throw new AssertionError();
    }

    /**
     * 七牛上传point位置
     */
    private static final String QN_UPLOAD_RECORDER = "recorder";

    /**
     * 文件存储位置
     */
    private static final String DOWNLOAD_FOLDER = "ShootPic";

    /**
     * 数据库文件位置
     */
    private static final String DB_FOLDER = "database";

    /**
     * 视频缓存
     */
    private static final String VIDEO_PLAYER_CACHE = "cache" + File.separator + "PlayCache";

    /**
     * 分享裁剪图片存放地点
     */
    private static final String SHARE_CLOUD_PIC = "sharePic";

    /**
     * glide缓存
     */
    private static final String GLIDE_CACHE_PATH = "cache" + File.separator + "storage";

    /**
     * 腾讯sonic缓存
     */
    private static final String SONIC_HTML = "html";

    /**
     * 截屏图片
     */
    private static final String SCREEN_SHOT = "ScreenShot";

    /**
     * 获取缓存目录
     * @param context
     * @return
     */
    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        // Both caught errors leave an empty state string, which never equals MEDIA_MOUNTED, so the
        // external cache is skipped and the internal cache is tried.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }

        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = getExternalCacheDir(context);
        }

        // getExternalCacheDir can return null even when storage is mounted, so a null from either
        // earlier step falls through to the internal cache.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        if (appCacheDir == null) {

            // Last resort when both cache dirs are null: a path built from the package name, e.g.
            // /data/data/<package>/cache/, which is not created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    private static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
    /**
     * 获取 SDCard路径
     * @return
     */
    public static String getAbsolutePath() {
        String filepath;
        boolean isSDStore;
        // On API 23 and above, access is decided by PermissionManger.checkStorePermission; below
        // that, only the mount state decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSDStore = new PermissionManger().checkStorePermission(SJShootApp.getContext());
        } else {
            isSDStore = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        // The mount state is checked again for both branches, so a positive permission result
        // alone is not enough.
        if (isSDStore && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path ends with a separator, so the getters append a bare folder name, e.g.
            // getScreenShot gives <external root>/SJShoot/ScreenShot.
            filepath = Environment.getExternalStorageDirectory().getPath() + File.separator + "SJShoot" + File.separator;
            File file = new File(filepath);
            // Only the root is created, on every call, and the result is not checked; subfolders
            // returned by the getters are not created here.
            file.mkdirs();
        } else {
            // The fallback root also ends with a separator; e.g. getDbFolder then yields <cache
            // dir>/cache/cache/database.
            filepath = getCacheDirectory(SJShootApp.getContext()).getAbsolutePath() + File.separator + "cache" + File.separator;

        }
        return filepath;
    }

    /**
     * 创建文件夹
     */
    public static void mkdirsFolderAll() {
        // Creates only the upload recorder folder.
        mkdirsPath(getQnUploadRecorder());
    }

    private static void mkdirsPath(String pathname) {
        File file = new File(pathname);
        file.mkdirs();
    }

    /**
     * 七牛缓存的位置
     *
     * @return
     */
    public static String getQnUploadRecorder() {
        return getAbsolutePath() + QN_UPLOAD_RECORDER;
    }

    /***
     * 获取大图下载文件夹
     * @return
     */
    public static String getDownloadFolder() {
        return getAbsolutePath() + DOWNLOAD_FOLDER;
    }

    /**
     * 获取图片的位置用于相册更新
     * @return
     */
    public static String getDownFolder() {
        // A relative path with no root that matches the external layout SJShoot/ShootPic; it
        // ignores getAbsolutePath, so it differs from getDownloadFolder when the cache fallback is
        // in use.
        return "SJShoot" + File.separator +  DOWNLOAD_FOLDER;
    }

    /**
     * 获取数据库地址
     *
     * @return
     */
    public static String getDbFolder() {
        return getAbsolutePath() + "cache" + File.separator + DB_FOLDER;
    }

    /**
     * 分享图片存放地址
     *
     * @return
     */
    public static String getShareCloudPic() {
        return getAbsolutePath() + SHARE_CLOUD_PIC;
    }

    /***
     * 获取glide缓存地址
     * @return
     */
    public static String getGlideCachePath() {
        return getAbsolutePath() + GLIDE_CACHE_PATH;
    }

    /***
     * 获取版本更新地址
     * @return
     */
    public static String getUpdateVersionPath() {
        return getAbsolutePath();
    }

    /***
     * 获取腾讯sonic地址
     * @return
     */
    public static String getSonicHtml() {
        return getAbsolutePath() + SONIC_HTML;
    }

    /**
     * 视频缓存
     * @return
     */
    public static String getVideoPlayerCache() {
        return getAbsolutePath() + VIDEO_PLAYER_CACHE;
    }

    public static String getScreenShot() {
        return getAbsolutePath() + SCREEN_SHOT;
    }
}
