/*
 * Checks the defaults of LoadStore, LocationStore and BackupsStore before any write, and then
 * shows that values written through one store object are read back by a new object of the same
 * class. The two tests depend on each store reading its preferences file again rather than holding
 * values in memory. Robolectric resets the preferences between tests, so the defaults test does
 * not see the other test's writes.
 */
package com.frame.library.api.spf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.api.utils.store.LocationStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stores built on BaseSPF: unset keys give their defaults, and what is written is read back
 * under the same key by a fresh store (the same preferences file).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreKeysTest {

    @Test
    public void defaultsBeforeAnyWrite() {
        // A new LoadStore reports a first start, no login, login type 2, both network flags off
        // and an empty token.
        LoadStore store = new LoadStore();
        assertTrue(store.isFirstStart());
        assertFalse(store.isLogin());
        assertEquals(2, store.getLoginType());
        assertFalse(store.getNetworkWIFI());
        assertFalse(store.getNetworkMobile());
        assertEquals("", store.getAccountToken());
        // A delta of 0 asks for an exact double, which works because the value is stored and read
        // back unchanged.
        assertEquals(0.0, new LocationStore().getLat(), 0);
        assertTrue(new BackupsStore().getBUPFolderList().isEmpty());
        // The mobile-data backup flag defaults to true, unlike the two network flags of LoadStore.
        assertTrue(new BackupsStore().getBackupMobileNet());
    }

    @Test
    public void writtenValuesReadBackUnderTheirKeys() {
        LoadStore store = new LoadStore();
        store.setFirstStart(false);
        store.setLogin(true);
        store.setLoginType(1);
        // State 2 reads back as mobile on and WIFI off, as the checks on again below show.
        store.setNetwokState(2);
        store.setAccountToken("tok-1");
        LocationStore location = new LocationStore();
        location.setLat(31.2304);
        location.setLon(-121.4737);
        // A single comma-separated string comes back from getBUPFolderList as two entries.
        new BackupsStore().setBackupFolder("Camera,Screenshots");

        // New objects are used for every read, so the values must come from the preferences file
        // and not from fields of the objects that wrote them.
        LoadStore again = new LoadStore();
        assertFalse(again.isFirstStart());
        assertTrue(again.isLogin());
        assertEquals(1, again.getLoginType());
        assertTrue(again.getNetworkMobile());
        assertFalse(again.getNetworkWIFI());
        assertEquals("tok-1", again.getAccountToken());
        assertEquals(31.2304, new LocationStore().getLat(), 0);
        assertEquals(-121.4737, new LocationStore().getLon(), 0);
        assertEquals(2, new BackupsStore().getBUPFolderList().size());
    }
}
