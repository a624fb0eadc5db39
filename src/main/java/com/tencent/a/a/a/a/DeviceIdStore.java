package com.tencent.a.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A process-wide singleton holding three providers under the keys 1, 2 and 4.
 */
public final class DeviceIdStore {
    private static DeviceIdStore instance = null;
    private Map<Integer, DeviceIdProvider> providers = null;
    private int unused = 0;
    private Context context = null;

    private DeviceIdStore(Context context) {
        this.context = context.getApplicationContext();
        this.providers = new HashMap<>(3);
        this.providers.put(Integer.valueOf(1), new PreferencesDeviceIdProvider(context));
        this.providers.put(Integer.valueOf(2), new FileDeviceIdProvider(context));
        this.providers.put(Integer.valueOf(4), new ExternalFileDeviceIdProvider(context));
    }

    /**
     * This is synchronized so that concurrent first calls build only one instance. The context
     * passed in later calls is ignored.
     */
    public static synchronized DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdStore(context);
        }
        return instance;
    }

    // Returns the first stored entry with a valid value, asking the providers in the given order.
    private DeviceIdEntry queryFirstValid(List<Integer> list) {
        if (list.size() >= 0) {
            for (Integer key : list) {
                DeviceIdProvider provider = this.providers.get(key);
                if (provider != null) {
                    DeviceIdEntry stored = provider.read();
                    if (stored != null && DeviceIdUtils.isIdSet(stored.id)) {
                        return stored;
                    }
                }
            }
        }
        // When no provider holds a valid entry, a fresh DeviceIdEntry is returned, so the result is
        // never null.
        return new DeviceIdEntry();
    }

    /**
     * This takes the current best entry, sets the id, fills the android id and MAC address only
     * when they fail DeviceIdUtils.isDeviceValueSet, stamps the time,
     * and writes the same object to every provider.
     */
    public final void writeId(String str) {
        DeviceIdEntry info = readEntry();
        info.id = str;
        if (!DeviceIdUtils.isDeviceValueSet(info.androidId)) {
            info.androidId = DeviceIdUtils.getAndroidId(this.context);
        }
        if (!DeviceIdUtils.isDeviceValueSet(info.macAddress)) {
            info.macAddress = DeviceIdUtils.getMacAddress(this.context);
        }
        info.timestamp = System.currentTimeMillis();
        for (Map.Entry<Integer, DeviceIdProvider> entry : this.providers.entrySet()) {
            entry.getValue().write(info);
        }
    }

    public final DeviceIdEntry readEntry() {
        // The order 1, 2, 4 decides which provider's entry is used.
        return queryFirstValid(new ArrayList<>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(4))));
    }
}
