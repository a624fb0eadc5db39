/*
 * Checks two greenDAO-backed helpers on Robolectric's SQLite. UploadDaoUtils queues MediaInfo
 * items under a shoot id and returns them newest first by date. NCheckDaoUtils stores a selection
 * that each save replaces as a whole. freshDatabase releases the shared manager and clears each
 * helper's cached instance before every test, so getInstance builds a new helper over the new
 * database. The media helper gives each item a file size of 1000 plus its id, so copied fields can
 * be told apart.
 */
package com.dorritor.shoot.api.dao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.dao.data.UploadInfo;
import com.dorritor.shoot.api.data.MediaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The upload queue and the stored selection over the real greenDAO tables on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoUtilsTest {

    /** Each test gets a new app: the database and the DAO singletons are opened again. */
    @Before
    public void freshDatabase() throws Exception {
        GenDaoManager.getInstances().release();
        for (Class<?> c : new Class<?>[]{UploadDaoUtils.class, NCheckDaoUtils.class}) {
            // Each helper keeps its instance in a static field named nativeDaoUtils. Setting it to
            // null by reflection makes the next getInstance call create a fresh one instead of
            // reusing one from an earlier test.
            Field f = c.getDeclaredField("nativeDaoUtils");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static MediaInfo media(int id, String path, long seconds) {
        MediaInfo info = new MediaInfo();
        info.setNativeId(id);
        info.setPath(path);
        info.setDateTime(seconds);
        // File size 1000 + id gives 1001, 1002 and 1003 for ids 1 to 3, so a mismatch shows which
        // row was copied.
        info.setFilesize(1000 + id);
        return info;
    }

    @Test
    public void uploadQueueReadsNewestFirstAndDeletesByKey() {
        UploadDaoUtils dao = UploadDaoUtils.getInstance();
        dao.saveUploadImgList(Arrays.asList(media(1, "/a.jpg", 100), media(2, "/b.jpg", 300),
                media(3, "/c.jpg", 200)), "s1");

        List<UploadInfo> list = dao.getUploadImgList();
        List<String> names = new ArrayList<>();
        for (UploadInfo info : list) names.add(info.getName());
        // Dates 100, 300 and 200 come back as 300, 200 and 100, so the list is ordered by newest
        // dateTime, not by insertion.
        assertEquals(Arrays.asList("/b.jpg", "/c.jpg", "/a.jpg"), names);
        assertEquals("s1", list.get(0).getShootId());
        assertEquals(2, list.get(0).getNativeId());
        // The head is media 2, so its file size is 1000 + 2 = 1002 and its shoot id is the one
        // passed to the save.
        assertEquals(1002, list.get(0).getFilesize());

        // Deleting the newest row by its key leaves two rows, and /c.jpg at 200 becomes the head.
        dao.delUploadImg(list.get(0));
        assertEquals(2, dao.getUploadImgListSize());
        assertEquals("/c.jpg", dao.getUploadImgList().get(0).getName());
    }

    @Test
    public void selectionIsReplacedWholeAndKeepsMediaFields() {
        NCheckDaoUtils dao = NCheckDaoUtils.getInstance();
        dao.saveNCheckImgList(Arrays.asList(media(1, "/a.jpg", 100), media(2, "/b.jpg", 200)));
        MediaInfo c = media(3, "/c.jpg", 1573430400L);
        c.setChecked(true);
        c.setWidth(640);
        c.setHeight(480);
        c.setLat("31.5");
        // The second save holds only c, so a and b from the first save must be gone.
        dao.saveNCheckImgList(Collections.singletonList(c));

        List<MediaInfo> read = dao.getNCheckPicList();
        assertEquals(1, read.size());
        MediaInfo r = read.get(0);
        assertEquals("/c.jpg", r.getPath());
        assertEquals(3, r.getNativeId());
        assertEquals(1573430400L, r.getTime());
        // The time is stored in seconds and comes back unchanged. getDate is compared only with
        // the source object's value, so whatever it derives must survive the round trip.
        assertEquals(c.getDate(), r.getDate());
        assertEquals(1003, r.getFilesize());
        assertEquals(640, r.getWidth());
        assertEquals(480, r.getHeight());
        assertEquals("31.5", r.getLat());
        assertTrue(r.isChecked());

        // An empty list is saved too: nothing is selected any more.
        dao.saveNCheckImgList(Collections.<MediaInfo>emptyList());
        assertTrue(dao.getNCheckPicList().isEmpty());
    }
}
