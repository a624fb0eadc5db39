package com.dorritor.shoot.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片媒体库工具
 */
public class PictureUtils {

    private PictureUtils() {
        throw new AssertionError();
    }

    /**
     * Brings the MediaStore in line with the file at path: a deleted file loses its row, so the
     * albums stop listing it; an existing file is scanned again.
     */
    public static void updateMedia(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (new File(path).exists()) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
            return;
        }
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            // 媒体库不可写时忽略
        }
    }
}
