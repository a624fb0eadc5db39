package com.tencent.a.a.a.a;

/**
 * The entry kept by the providers.
 */
public class DeviceIdEntry {
    /** The device id. */
    public String androidId = null;
    /** The MAC address. */
    public String macAddress = null;
    /** The id itself. */
    public String id = null;
    /** The time it was written, in milliseconds. */
    public long timestamp = 0;
}
