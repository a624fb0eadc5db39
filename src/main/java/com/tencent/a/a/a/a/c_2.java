package com.tencent.a.a.a.a;

/**
 * The entry kept by the providers.
 */
public class c_2 {
    /** The device id. */
    public String a = null;
    /** The MAC address. */
    public String b = null;
    /** The id itself. */
    public String c = null;
    /** The time it was written, in milliseconds. */
    public long T = 0;
}
