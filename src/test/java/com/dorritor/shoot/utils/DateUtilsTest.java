/*
 * Checks that DateUtils.formatString reads back the date string that MediaInfo.setDateTime writes,
 * and that it returns null for bad input. It also checks that DaoHelperUtils.descDateSort orders
 * date strings newest first and puts unparsable ones at the end.
 */
package com.dorritor.shoot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.utils.DaoHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void parsesTheDateThatSetDateTimeWrites() {
        MediaInfo info = new MediaInfo();
        // The argument is a count of seconds; getDate then returns the string that the round trip
        // below must rebuild exactly.
        info.setDateTime(1573430400L);
        Calendar c = DateUtils.formatString(info.getDate());
        // Calendar.MONTH counts from zero, so 1 is added to get the month number used in
        // yyyy-MM-dd.
        assertEquals(info.getDate(), String.format(Locale.US, "%04d-%02d-%02d",
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));
        // Month 13 and day 45 must give null rather than a date rolled over into the next year.
        assertNull(DateUtils.formatString("2019-13-45"));
        assertNull(DateUtils.formatString(null));
    }

    @Test
    public void datesSortNewestFirstWithUnparsableLast() {
        List<String> dates = new ArrayList<>(Arrays.asList("2019-01-02", "x", "2020-05-01", "2019-12-31"));
        // The list is sorted in place, so the same list object is compared afterwards.
        DaoHelperUtils.descDateSort(dates);
        assertEquals(Arrays.asList("2020-05-01", "2019-12-31", "2019-01-02", "x"), dates);
    }
}
