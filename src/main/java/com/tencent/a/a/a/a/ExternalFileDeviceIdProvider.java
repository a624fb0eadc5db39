package com.tencent.a.a.a.a;

import android.content.Context;

/**
 * Keeps the entry as properties in a file in the app's external files dir (none when external storage is not mounted).
 */
public class ExternalFileDeviceIdProvider extends FileDeviceIdProvider {
    /** The name the stored file is kept under. */
    static final String FILE_NAME = "com.tencent.a.a.a.a.d_2";

    public ExternalFileDeviceIdProvider(Context context) {
        super(context.getExternalFilesDir(null), FILE_NAME);
    }
}
