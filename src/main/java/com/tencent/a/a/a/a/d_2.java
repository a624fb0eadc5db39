package com.tencent.a.a.a.a;

import android.content.Context;

/**
 * Keeps the entry as properties in a file in the app's external files dir (none when external storage is not mounted).
 */
public class d_2 extends b_2 {

    public d_2(Context context) {
        super(context.getExternalFilesDir(null));
    }
}
