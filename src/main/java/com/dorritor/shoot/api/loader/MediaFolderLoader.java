/*
 * Builds a CursorLoader over the external MediaStore images table. It returns one row per
 * non-empty image, newest taken first, with the image id, bucket id, bucket name and file path.
 * MediaFolderLoaderManager reads these rows and groups them into folders.
 */
package com.dorritor.shoot.api.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class MediaFolderLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String[] COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, "count"};
    /**
     * One row per image with SIZE > 0. The media provider takes no GROUP BY in the selection
     * (Android 10 and later), so MediaFolderLoaderManager groups the rows by BUCKET_ID and counts
     * them.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA};

    // 只取非空图片，按相册分组在 MediaFolderLoaderManager 中完成
    private static final String SELECTION = MediaStore.Images.Media.SIZE + ">0";
    private static final String[] SELECTION_ARGS = {};
    /**
     * Sorting by DATE_TAKEN descending puts each bucket's newest image first, and the manager
     * keeps that image's path as the folder's path.
     */
    private static final String BUCKET_ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    public static final String COLUMN_COUNT = "count";

    private MediaFolderLoader(Context context, String selection,
                                 String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, BUCKET_ORDER_BY);
    }


    public static CursorLoader newInstance(Context context) {
        // The query uses the class's fixed projection, selection and order, so every loader built
        // here returns the same rows.
        return new MediaFolderLoader(context, SELECTION, SELECTION_ARGS);
    }

    @Override
    public Cursor loadInBackground() {
        return super.loadInBackground();
    }
}
