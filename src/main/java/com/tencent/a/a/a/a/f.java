package com.tencent.a.a.a.a;

/**
 * A provider that keeps one {@link c_2} entry on the device.
 */
public abstract class f {

    /**
     * Reads the stored entry, or null when none is stored.
     */
    public abstract c_2 o();

    /**
     * Writes the entry, replacing the stored one.
     */
    public abstract void a(c_2 info);
}
