/*
 * Logs media content changes delivered to a ContentObserver, tagging each log line with the type
 * code given at construction (picture or video). Callbacks arrive through the supplied Handler,
 * and the work done on each change is only logging.
 */
package com.dorritor.shoot.manager;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.frame.library.rxnet.utils.Logger;

/**
 * 监听ContentProvider 相册内容改变
 */
public class MediaContentObserver extends ContentObserver {

    public static final int MEDIA_PICTURE_OBERVER = 1;  // 图片操作查询
    public static final int MEDIA_VIDEO_OBERVER = 2;    // 视频操作查询

    private static final String photo = "content://media/external/images/media";    // 图片
    private static final String video = "content://media/external/video/media";     // 视频
    private static final String delete = "content://media/external";                // 删除

    private Logger logger = new Logger(this);

    private int type;
    private Handler handler;
    private ContentResolver resolver;

    public MediaContentObserver(Handler handler, int type, ContentResolver resolver) {
        // Passing the handler to the superclass makes onChange run on that handler's thread.
        super(handler);
        this.handler = handler;
        this.type = type;
        this.resolver = resolver;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Compares the full URI string exactly, so a URI with an item id appended matches none of
        // the three cases and reaches only the final log line.
        switch (uri.toString()) {
            case photo: // 图片
                logger.i(" ----- photo ------ " + type);
                break;
            case video:
                logger.i(" ----- video ------ " + type);
                break;
            case delete:
                logger.i(" ----- delete ------ " + type);
                break;

        }
        logger.test_i("AlbumObserver --> ", selfChange + " ** " + uri.toString());
    }
}
