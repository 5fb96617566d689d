/*
 * Plain JUnit tests of TimeAgo's date helpers: relative Indonesian phrases for Blogger timestamps,
 * whole days since a stored "yyyy-MM-dd HH:mm:ss" time, and the current-day string used for read
 * dates, which must sort as text in time order.
 */
package com.zaltevia.webpissktb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date rules the lists, the history and the page cap rest on.
 */
public class TimeAgoTest {
    private static final long MINUTE = 60 * 1000L;

    /**
     * Formats now minus millisAgo as RFC 3339 at +07:00 with whole seconds; Locale.US keeps the
     * digits ASCII.
     */
    private static String blogger(long millisAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
        return format.format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void bloggerTimesAreToldInMinutesHoursDaysMonthsAndYears() {
        // Dropping the milliseconds can make the written time up to a second later, so the extra
        // 10 s keep each case past its threshold. For example, 5 min 10 s still reads as 5
        // minutes.
        assertEquals("baru saja", TimeAgo.getTimeAgo(blogger(10 * 1000L)));
        assertEquals("5 menit yang lalu", TimeAgo.getTimeAgo(blogger(5 * MINUTE + 10000)));
        assertEquals("3 jam yang lalu", TimeAgo.getTimeAgo(blogger(3 * 60 * MINUTE + 10000)));
        assertEquals("2 hari yang lalu", TimeAgo.getTimeAgo(blogger(2 * 24 * 60 * MINUTE + 10000)));
        assertEquals("2 bulan yang lalu", TimeAgo.getTimeAgo(blogger(65 * 24 * 60 * MINUTE)));
        assertEquals("1 tahun yang lalu", TimeAgo.getTimeAgo(blogger(400 * 24 * 60 * MINUTE)));
        // The same time written with ".000" fractional seconds must parse too.
        assertEquals("5 menit yang lalu", TimeAgo.getTimeAgo(blogger(5 * MINUTE + 10000).replace("+07:00", ".000+07:00")));
    }

    @Test
    public void theDaysSinceAStoredDayAreCounted() {
        // 45 days and 10 s ago counts as 45 whole days, and the current day counts as 0.
        String stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 45 * 24 * 60 * MINUTE - 10000));
        assertEquals(45, TimeAgo.getCountDays(stored));
        assertEquals(0, TimeAgo.getCountDays(TimeAgo.getCurrentDay()));
    }

    @Test
    public void readDatesSortInTimeOrder() throws InterruptedException {
        String first = TimeAgo.getCurrentDay();
        // The strings carry seconds, so a wait of over a second makes them differ, and compareTo
        // must order them.
        Thread.sleep(1100);
        String second = TimeAgo.getCurrentDay();
        assertTrue(first.compareTo(second) < 0);
        assertEquals("baru saja", TimeAgo.getReadAgo(second));
    }
}
