package com.dorritor.stubmedia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (the "media" content provider behind
 * MediaStore.Images.Media.EXTERNAL_CONTENT_URI), which the host does not have. It answers the
 * app's image queries over the image files (.jpg, .jpeg, .png) found under the external storage
 * folder that holds the public folders (DCIM, Pictures...): each query scans the folder into an in-memory SQLite table, one row per file (bucket =
 * the file's folder, date taken = the file's last-modified time, size and pixel size read from the
 * file), and runs the query on it as "WHERE (selection) ORDER BY sortOrder". Like the media
 * provider of Android 10 and later, it rejects a GROUP BY put into the selection. A delete removes
 * the matching files. The start registers it under the authority "media".
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "images";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (selection != null && selection.toUpperCase(Locale.ROOT).contains(" GROUP BY "))
            throw new IllegalArgumentException("Invalid token GROUP");
        SQLiteDatabase db = scan();
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection == null ? "*" : TextUtils.join(",", projection)).append(" FROM ").append(TABLE);
        if (!TextUtils.isEmpty(selection))
            sql.append(" WHERE (").append(selection).append(")");
        if (!TextUtils.isEmpty(sortOrder))
            sql.append(" ORDER BY ").append(sortOrder);
        Cursor cursor = db.rawQuery(sql.toString(), selectionArgs);
        // Runs the query now; the cursor keeps the table open until it is closed.
        cursor.getCount();
        db.close();
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        int count = 0;
        while (cursor.moveToNext()) {
            if (new File(cursor.getString(0)).delete())
                count++;
        }
        cursor.close();
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 读取外部存储中的图片文件
     */
    private SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER, latitude REAL,"
                + " longitude REAL, mime_type TEXT)");
        List<File> files = new ArrayList<>();
        // The folder holding the public folders (DCIM, Pictures...): the external storage root.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile(), files);
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (java.io.IOException e) {
                continue;
            }
            File folder = file.getParentFile();
            ContentValues values = new ContentValues();
            // A stable id per path, so a photo keeps its id across scans.
            values.put("_id", file.getPath().hashCode() & 0x7fffffff);
            values.put("_data", file.getPath());
            values.put("_display_name", file.getName());
            values.put("bucket_id", folder.getPath().hashCode());
            values.put("bucket_display_name", folder.getName());
            values.put("datetaken", file.lastModified());
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("_size", file.length());
            values.put("width", options.outWidth);
            values.put("height", options.outHeight);
            values.put("mime_type", file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
            db.insert(TABLE, null, values);
        }
        return db;
    }

    private void collect(File dir, List<File> files) {
        File[] list = dir.listFiles();
        if (list == null)
            return;
        for (File file : list) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
                collect(file, files);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                files.add(file);
        }
    }
}
