package com.zaltevia.webpissktb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the app: the current day as stored for reading and fetching ("yyyy-MM-dd HH:mm:ss",
 * which sorts in time order), and how long ago a time was, in Indonesian.
 */
public class TimeAgo {
    private static final String DAY_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getCurrentDay() {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Whole days since a day written by getCurrentDay; 0 for a text that is not such a day.
     */
    public static long getCountDays(String day) {
        try {
            return (System.currentTimeMillis() - parseDay(day).getTime()) / DAY;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago a Blogger time (RFC 3339, e.g. 2020-05-01T10:00:00+07:00) was.
     */
    public static String getTimeAgo(String updated) {
        try {
            return ago(parseBlogger(updated));
        } catch (ParseException e) {
            return updated;
        }
    }

    /**
     * How long ago a read date written by getCurrentDay was.
     */
    public static String getReadAgo(String dateRead) {
        try {
            return ago(parseDay(dateRead));
        } catch (ParseException e) {
            return dateRead;
        }
    }

    static Date parseBlogger(String time) throws ParseException {
        if (time == null) throw new ParseException("no time", 0);
        // Fractions of a second are dropped and the zone is written as +hhmm for SimpleDateFormat.
        String plain = time.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
                .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(plain);
    }

    private static Date parseDay(String day) throws ParseException {
        if (day == null) throw new ParseException("no day", 0);
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(day);
    }

    private static String ago(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) return "baru saja";
        if (diff < HOUR) return diff / MINUTE + " menit yang lalu";
        if (diff < DAY) return diff / HOUR + " jam yang lalu";
        long days = diff / DAY;
        if (days < 30) return days + " hari yang lalu";
        if (days < 365) return days / 30 + " bulan yang lalu";
        return days / 365 + " tahun yang lalu";
    }
}
