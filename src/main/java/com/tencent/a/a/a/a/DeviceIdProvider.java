package com.tencent.a.a.a.a;

/**
 * A provider that keeps one {@link DeviceIdEntry} on the device.
 */
public abstract class DeviceIdProvider {

    /**
     * Reads the stored entry, or null when none is stored.
     */
    public abstract DeviceIdEntry read();

    /**
     * Writes the entry, replacing the stored one.
     */
    public abstract void write(DeviceIdEntry info);
}
