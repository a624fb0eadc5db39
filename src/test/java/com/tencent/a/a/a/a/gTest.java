package com.tencent.a.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class gTest {
    private Context context;

    /** Drops the singleton, as a process restart does. */
    private g fresh() throws Exception {
        Field instance = g.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return g.C(context);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        fresh();
    }

    @Test
    public void writtenIdIsReadBackAfterRestart() throws Exception {
        g.C(context).a("id-1");
        assertEquals("id-1", g.C(context).p().id);
        DeviceIdEntry read = fresh().p();
        assertEquals("id-1", read.id);
        assertEquals("id-1", new ExternalFileDeviceIdProvider(context).read().id);
    }

    @Test
    public void providerWithInvalidEntryIsSkipped() throws Exception {
        g.C(context).a("id-2");
        DeviceIdEntry invalid = new DeviceIdEntry();
        invalid.id = " ";
        new PreferencesDeviceIdProvider(context).write(invalid);
        new FileDeviceIdProvider(context).write(invalid);
        assertEquals("id-2", fresh().p().id);
        new ExternalFileDeviceIdProvider(context).write(invalid);
        assertNull(fresh().p().id);
    }

    @Test
    public void entryIsKeptUnderItsStoredNames() throws Exception {
        g.C(context).a("id-3");
        assertEquals("id-3", context.getSharedPreferences("com.tencent.a.a.a.a.e", Context.MODE_PRIVATE)
                .getString("c", null));
        assertTrue(new File(context.getFilesDir(), "com.tencent.a.a.a.a.b_2").isFile());
        assertTrue(new File(context.getExternalFilesDir(null), "com.tencent.a.a.a.a.d_2").isFile());
    }
}
