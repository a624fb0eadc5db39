/*
 * Stores one DeviceIdEntry in private SharedPreferences, using the same short keys as the file
 * providers: a for the android id, b for the MAC address, c for the id and T for the timestamp.
 */
package com.tencent.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the entry in the app's SharedPreferences.
 */
public class PreferencesDeviceIdProvider extends DeviceIdProvider {
    /** The name the stored entry is kept under. */
    static final String PREFERENCES_NAME = "com.tencent.a.a.a.a.e";

    private final SharedPreferences preferences;

    public PreferencesDeviceIdProvider(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public DeviceIdEntry read() {
        // An entry counts as stored only when key c exists, so keys a or b on their own still give
        // null.
        if (!preferences.contains("c")) {
            return null;
        }
        DeviceIdEntry info = new DeviceIdEntry();
        info.androidId = preferences.getString("a", null);
        info.macAddress = preferences.getString("b", null);
        info.id = preferences.getString("c", null);
        info.timestamp = preferences.getLong("T", 0);
        return info;
    }

    @Override
    public void write(DeviceIdEntry info) {
        // A null androidId or macAddress passed to putString removes that key, so a later read
        // returns null for it. commit writes synchronously.
        preferences.edit().putString("a", info.androidId).putString("b", info.macAddress).putString("c", info.id)
                .putLong("T", info.timestamp).commit();
    }
}
