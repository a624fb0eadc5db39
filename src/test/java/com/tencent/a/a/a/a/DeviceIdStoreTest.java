/*
 * Checks that DeviceIdStore keeps a device id when its singleton is rebuilt. The private static
 * field instance is cleared by reflection, and the id must then come back from storage, including
 * directly through ExternalFileDeviceIdProvider. The second test overwrites the providers one at a
 * time with a blank id. readEntry keeps returning the good id while the external-file copy is
 * intact, and gives a null id once that copy is overwritten too.
 */
package com.tencent.a.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdStoreTest {
    private Context context;

    /** Drops the singleton, as a process restart does. */
    private DeviceIdStore fresh() throws Exception {
        // Depends on the private static field being named instance; renaming it makes
        // getDeclaredField throw in every test here.
        Field instance = DeviceIdStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DeviceIdStore.getInstance(context);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Static fields can outlive a single test in the same class loader, so each test starts
        // from a newly built store rather than one left by an earlier test.
        fresh();
    }

    @Test
    public void writtenIdIsReadBackAfterRestart() throws Exception {
        DeviceIdStore.getInstance(context).writeId("id-1");
        // This first read comes from the same instance that wrote; the read after fresh() must
        // come from storage.
        assertEquals("id-1", DeviceIdStore.getInstance(context).readEntry().id);
        DeviceIdEntry read = fresh().readEntry();
        assertEquals("id-1", read.id);
        assertEquals("id-1", new ExternalFileDeviceIdProvider(context).read().id);
    }

    @Test
    public void providerWithInvalidEntryIsSkipped() throws Exception {
        DeviceIdStore.getInstance(context).writeId("id-2");
        DeviceIdEntry invalid = new DeviceIdEntry();
        // A single space stands for an entry that is present but has no usable id.
        invalid.id = " ";
        new PreferencesDeviceIdProvider(context).write(invalid);
        new FileDeviceIdProvider(context).write(invalid);
        assertEquals("id-2", fresh().readEntry().id);
        new ExternalFileDeviceIdProvider(context).write(invalid);
        // With the external-file copy also blank, the expected id is null, not the blank string.
        assertNull(fresh().readEntry().id);
    }
}
