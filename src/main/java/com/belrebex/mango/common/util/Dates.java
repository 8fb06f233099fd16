/*
 * Formats and parses "yyyy-MM-dd HH:mm:ss" timestamps through one shared SimpleDateFormat, and
 * does day arithmetic on epoch milliseconds. Format and parse calls lock that shared formatter,
 * while formatDate builds a new formatter on each call. The day helpers work on raw millisecond
 * differences against System.currentTimeMillis().
 */
package com.belrebex.mango.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class Dates {

    /**
     * SimpleDateFormat keeps mutable state between calls, so every use in this class locks on the
     * instance; code elsewhere that uses this public field directly needs the same lock.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getCurrentDateTime(){
        return formatDateTime(new Date());
    }

    public static String formatDateTime(Date date){
        synchronized (dateTimeFormat) {
            return dateTimeFormat.format(date);
        }
    }

    public static String formatDate(Date date,String format){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern, so callers must
     * check for null.
     */
    public static Date parseDateTime(String source){
        Date date = null;
        try
        {
            synchronized (dateTimeFormat) {
                date = dateTimeFormat.parse(source);
            }
        }
        catch (ParseException e)
        {
        }
        return date;
    }

    /**
     * True only when millis is not in the future, lies less than 24 hours back, and falls on the
     * same day of the year in the default time zone. For example, 23:00 yesterday checked at 00:30
     * is 1.5 hours old but on another day, so the result is false.
     */
    public static boolean isToday(final long millis) {
        boolean result = false;
        final long nowMillis = System.currentTimeMillis();
        final long intervalSeconds = (nowMillis - millis) / 1000;
        if ((intervalSeconds < 24 * 60 * 60) && ((nowMillis - millis) >= 0)) {
            final Calendar now = Calendar.getInstance();
            now.setTimeInMillis(nowMillis);
            final Calendar target = Calendar.getInstance();
            target.setTimeInMillis(millis);
            if (now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                result = true;
            }
        }
        return result;
    }

    public static int daysBetween(final long beginMillis, final long endMillis) {
        final long millis = endMillis - beginMillis;
        // Integer division truncates toward zero: 36 hours gives 1, and an end 36 hours before
        // begin gives -1.
        return (int)(millis / (24 * 60 * 60 * 1000));
    }

    public static int daysSince(final long millis) {
        return daysBetween(millis, System.currentTimeMillis());
    }

}
