/*
 * Builds a CursorLoader over the external MediaStore images table. It returns one row per
 * non-empty image, newest taken first, with id, path, date taken, size, dimensions, location and
 * display name. A non-empty folder name narrows the rows to images whose bucket display name
 * equals it.
 */
package com.dorritor.shoot.api.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

public class MediaImageLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String[] COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, "count"};
    /**
     * MediaImageLoaderManager reads these columns by their index in this array, so reordering
     * entries changes which value it reads into each MediaInfo field.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.DISPLAY_NAME};

    private static final String SELECTION_ARGS[] = {};
    private static final String BUCKET_ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    public static final String COLUMN_COUNT = "count";

    private MediaImageLoader(Context context, String selection,
                             String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, BUCKET_ORDER_BY);
    }


    public static CursorLoader newInstance(Context context, String folder) {
        return new MediaImageLoader(context, createSelection(folder), SELECTION_ARGS);
    }

    /**
     * For a null or empty folder the result is _size>0, which matches all non-empty images. For
     * Camera it is _size>0 AND bucket_display_name='Camera', and a name such as Kid's is written
     * as 'Kid''s'.
     */
    public static String createSelection(String folder){
        StringBuffer buffer = new StringBuffer();
        buffer.append(MediaStore.Images.Media.SIZE).append(">0");
        if(!TextUtils.isEmpty(folder)){
            // 单引号转义，避免破坏 SQL 语句
            buffer.append(" AND ").append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    .append("=").append("'").append(folder.replace("'", "''")).append("'");
        }
        return buffer.toString();
    }

    @Override
    public Cursor loadInBackground() {
        return super.loadInBackground();
    }


}
