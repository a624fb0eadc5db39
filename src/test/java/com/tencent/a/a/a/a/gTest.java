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
        assertEquals("id-1", g.C(context).p().c);
        c_2 read = fresh().p();
        assertEquals("id-1", read.c);
        assertEquals("id-1", new d_2(context).o().c);
    }

    @Test
    public void providerWithInvalidEntryIsSkipped() throws Exception {
        g.C(context).a("id-2");
        c_2 invalid = new c_2();
        invalid.c = " ";
        new e(context).a(invalid);
        new b_2(context).a(invalid);
        assertEquals("id-2", fresh().p().c);
        new d_2(context).a(invalid);
        assertNull(fresh().p().c);
    }
}
