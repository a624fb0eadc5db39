package com.tencent.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the entry in the app's SharedPreferences.
 */
public class e extends f {
    private final SharedPreferences preferences;

    public e(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(e.class.getName(), Context.MODE_PRIVATE);
    }

    @Override
    public c_2 o() {
        if (!preferences.contains("c")) {
            return null;
        }
        c_2 info = new c_2();
        info.a = preferences.getString("a", null);
        info.b = preferences.getString("b", null);
        info.c = preferences.getString("c", null);
        info.T = preferences.getLong("T", 0);
        return info;
    }

    @Override
    public void a(c_2 info) {
        preferences.edit().putString("a", info.a).putString("b", info.b).putString("c", info.c)
                .putLong("T", info.T).commit();
    }
}
