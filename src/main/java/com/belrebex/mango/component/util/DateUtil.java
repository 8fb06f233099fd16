/*
 * Formats, parses and compares times for display, mostly with SimpleDateFormat and Calendar in the
 * default time zone and locale. Callers either pass their own formatter or use the static ones,
 * several of which are public fields. formatRelativeTime turns an age into plural resource text.
 * formatChatTime and formatSimpleTime share one sorting of a time into today, yesterday, the past
 * week or older and build Chinese labels from it, and format chooses between the two. The weekday
 * arithmetic on raw milliseconds works from a fixed offset and ignores the default zone.
 */
package com.belrebex.mango.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.belrebex.mango.doctor.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class DateUtil {

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60000;
    private static final long HOUR_MILLIS = 3600000;
    private static final long YEAR_MILLIS = 31449600000L;

    // MM-dd HH:mm
    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd号");
    public static final SimpleDateFormat chineseShortDateFormat = new SimpleDateFormat("MM月dd号");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Throws ParseException when the start of source does not match sdf; the text is read in the
     * formatter's time zone and returned as epoch milliseconds.
     */
    public static long parseTime(String source, SimpleDateFormat sdf) throws ParseException {
        return sdf.parse(source).getTime();
    }

    public static String formatTime(long time, SimpleDateFormat sdf) {
        return sdf.format(new Date(time));
    }

    public static String formatDate(Date time, SimpleDateFormat sdf) {
        return sdf.format(time);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatNow(SimpleDateFormat sdf) {
        long time = System.currentTimeMillis();
        return sdf.format(new Date(time));
    }

    /**
     * Adds offset whole 24-hour days to epoch before formatting, e.g. offset -1 gives the instant
     * one day earlier. The product stays in long arithmetic because HOUR_MILLIS is a long.
     */
    public static String formatDayOffset(SimpleDateFormat sdf, long epoch, long offset) {
        return sdf.format(new Date(epoch + offset * 24 * HOUR_MILLIS));
    }

    /**
     * Counts only whole elapsed hours, truncating: an epoch 2 h 59 min ago with hour 3 gives 2 and
     * returns false; from 3 h on it returns true.
     */
    public static boolean isExceeded(long epoch, int hour) {
        Date date = new Date();
        long elapsedMillis = date.getTime() - epoch;
        long elapsedHours = elapsedMillis / HOUR_MILLIS;
        return elapsedHours >= hour ;
    }

    /**
     *
     * @param smdate
     *            较小的时间
     * @param bdate
     *            较大的时间
     * @return 相差天数
     * @throws ParseException
     */
    @SuppressWarnings("deprecation")
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        // A local formatter, so this method shares no parsing state with the static formatters;
        // malformed input throws ParseException to the caller.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date smd = sdf.parse(smdate);
        Date bd = sdf.parse(bdate);
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        cal.setTime(smd);
        cal1.setTime(bd);
        // Swaps the two dates so that cal always holds the earlier one and the count is never
        // negative, whatever order the arguments come in.
        if (cal.after(cal1)) {
            cal.setTime(bd);
            cal1.setTime(smd);
        }
        // Worked example: "2015-12-31" to "2016-01-02" gives year 1 and day 2 - 365 = -363. The
        // loop then adds the 365 days of 2015, which yields 2.
        int year = cal1.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        int day = cal1.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < year; i++) {
            // getActualMaximum is taken for cal's current year before it advances, so a leap year
            // adds 366.
            day += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
        }
        Log.i("", "--------------------------" + day);
        return day;

    }
    /**
     *
     * @param bindTime 时间
     * @return 是否为今天
     */
    public static boolean isSameDay(long bindTime) {
        // Compares the yyyy-MM-dd text of bindTime and of now in the default zone, so 23:59 and
        // 00:01 of the next day count as different days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return formatTime(bindTime, simpleDateFormat).equals(formatTime(System.currentTimeMillis(), simpleDateFormat));
    }

    /**
     *
     * @param time
     *            时间
     * @return 周+几
     */
    @SuppressWarnings("unused")
    public static String getWeekdayName(long time) {
        String result = "";
        Log.i("",""+time);
        // offset of the first Monday 00:00 (UTC+8) after the epoch
        long time1 = (time-(24*HOUR_MILLIS)*3-16*HOUR_MILLIS)%(24*HOUR_MILLIS*7)/(24*HOUR_MILLIS);
        Log.i("",""+time1);
        // time1 is whole days since such a Monday, modulo a week, with 0 for Monday. A time 2 days
        // and 5 hours past one gives 2 and 周三; any value outside 0..6 leaves the empty result.
        switch ((int)time1) {
        case 0:
            result = "周一";
            break;
        case 1:
            result = "周二";
            break;
        case 2:
            result = "周三";
            break;
        case 3:
            result = "周四";
            break;
        case 4:
            result = "周五";
            break;
        case 5:
            result = "周六";
            break;
        case 6:
            result = "周日";
            break;

        default:
            break;
        }
        return result;
    }
    /**
     *
     * @return 两个时间在一周内的位置是否相同
     */
    @SuppressWarnings("unused")
    public static boolean isSameWeekday(long time1, long time2) {
        // Compares the full millisecond remainder, so it is true only when the time of day matches
        // as well, e.g. two Mondays at 09:00 but not Monday 09:00 against Monday 10:00.
        return ((time1-(24*HOUR_MILLIS)*3-16*HOUR_MILLIS)%(24*HOUR_MILLIS*7)) ==
                ((time2-(24*HOUR_MILLIS)*3-16*HOUR_MILLIS)%(24*HOUR_MILLIS*7));
    }

    public static String formatShortDateTime(Date date) {
        return formatTime(date.getTime(), shortDateTimeFormat);
    }

    public static String formatDateTime(Date date) {
        return formatTime(date.getTime(), dateTimeFormat);
    }

    /**
     * Sorts the age subTime = now - date into buckets. The quantity given to getQuantityString is
     * always 1 or 2, while the actual count goes in as the format argument; 10 minutes ago gives
     * minute 10 with quantity 2.
     */
    public static String formatRelativeTime(Context c, Date date) {
        if (date == null)
            return null;

        Resources res = c.getResources();
        String result = null;

        long targetTime = date.getTime();
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - targetTime;

        if  (0 < subTime && subTime < 45 * SECOND_MILLIS) {
            result = res.getQuantityString(R.plurals.second_ago, 1, "1");
        } else if (45 * SECOND_MILLIS <= subTime && subTime < 90 * SECOND_MILLIS) {
            result = res.getQuantityString(R.plurals.minute_ago, 1, "1");
        } else if (90 * SECOND_MILLIS <= subTime && subTime < 45 * MINUTE_MILLIS) {
            // From 90 s on the minute count is at least 1; 90 to 119 s gives 1, which is raised to
            // 2 here.
            long minute = subTime / MINUTE_MILLIS;
            if (minute == 1) {
                minute++;
            }
            result = res.getQuantityString(R.plurals.minute_ago, 2, minute);
        } else if (45 * MINUTE_MILLIS <= subTime && subTime < 90 * MINUTE_MILLIS) {
            result = res.getQuantityString(R.plurals.hour_ago, 1, "1");
        } else if (90 * MINUTE_MILLIS <= subTime && subTime < 22 * HOUR_MILLIS) {
            // 90 to 119 minutes gives 1 hour, raised to 2 as in the minute case.
            long hour = subTime / HOUR_MILLIS;
            if (hour == 1) {
                hour++;
            }
            result = res.getQuantityString(R.plurals.hour_ago, 2, hour);
        } else if (22 * HOUR_MILLIS <= subTime && subTime < 36 * HOUR_MILLIS) {
            result = res.getQuantityString(R.plurals.day_ago, 1, "1");
        } else {
            if (36 * HOUR_MILLIS <= subTime) {
                if (isOverYear(targetTime)) {
                    result = formatDateTime(date);
                } else {
                    result = formatShortDateTime(date);
                }
            } else {
                if (isOverYear(targetTime)) {
                    result = formatDateTime(date);
                } else {
                    result = formatShortDateTime(date);
                }
            }
        }
        return result;
    }

    /**
     * date must be non-null because trim is called on it. A parse failure prints the trace and
     * returns false, as does a time equal to or before now.
     */
    public static boolean isFutureTime(String date) {
        boolean result = false;
        String str = date.trim();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = formatter.parse(str);
            result = curDate.compareTo(new Date()) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True when targetTime lies at least YEAR_MILLIS before now; future times give false.
     */
    public static boolean isOverYear(long targetTime) {
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - targetTime;
        return subTime >= YEAR_MILLIS;
    }

    /**
     * Integer division truncates toward zero: 36 h gives 1 and -36 h gives -1.
     */
    public static long daysBetweenMillis(long start, long end) {
        final long DAY_MILLIS = 24 * 60 * 60 * 1000;
        return (end - start) / DAY_MILLIS;
    }

    /**
     * Whether both times fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return formatTime(time1, format).equals(formatTime(time2, format));
    }

    /**
     * Compares each calendar's own DAY_OF_YEAR and YEAR; a null for either argument gives false.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        }

        return calendar1.get(Calendar.DAY_OF_YEAR) ==
                calendar2.get(Calendar.DAY_OF_YEAR) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    private final static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekdayNames from 周日; a null
     * calendar gives null.
     */
    public static String getWeekdayName(Calendar calendar) {
        if (calendar != null) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek< weekdayNames.length && dayOfWeek >= 0) {
                return weekdayNames[dayOfWeek];
            }
        }
        return null;
    }

    /**
     * A time up to 280 whole days back counts. So does one less than a day ahead, since that gap
     * truncates to 0: 12 hours ahead gives 0 and true.
     */
    public static boolean isRecent(long time) {
        long daysBetween = daysBetweenMillis(time, System.currentTimeMillis());
        return daysBetween >= 0 && daysBetween <= 280;
    }
    /**
     * Sorts the date against midnight today (cal_0), midnight yesterday (cal_1) and midnight seven
     * days ago (cal_7). A time after today's midnight, a future one included, takes the first
     * branch.
     */
    public static String formatChatTime(Date date) {
        if (date == null) {
            return null;
        }

        Date current = new Date();
        Calendar publishTime = Calendar.getInstance();
        publishTime.setTime(date);
        String[] dates = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK is 1 to 7, so weekdayIndex is 0 to 6 and indexes dates starting from Sunday.
        int weekdayIndex = publishTime.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekdayIndex < 0) {
            weekdayIndex = 0;
        }

        Calendar cal_today = Calendar.getInstance();
        Calendar cal_0 = Calendar.getInstance();
        cal_0.set(Calendar.YEAR, cal_today.get(Calendar.YEAR));
        cal_0.set(Calendar.MONTH, cal_today.get(Calendar.MONTH));
        cal_0.set(Calendar.DATE, cal_today.get(Calendar.DATE));
        cal_0.set(Calendar.HOUR_OF_DAY, 0);
        cal_0.set(Calendar.MINUTE, 0);
        cal_0.set(Calendar.SECOND, 0);
        Calendar cal_1 = Calendar.getInstance();
        cal_1.setTime(current);
        cal_1.add(Calendar.DATE, -1);
        cal_1.set(Calendar.HOUR_OF_DAY, 0);
        cal_1.set(Calendar.MINUTE, 0);
        cal_1.set(Calendar.SECOND, 0);
        Calendar cal_7 = Calendar.getInstance();
        cal_7.setTime(current);
        cal_7.add(Calendar.DATE, -7);
        cal_7.set(Calendar.HOUR_OF_DAY, 0);
        cal_7.set(Calendar.MINUTE, 0);
        cal_7.set(Calendar.SECOND, 0);

        String t = "";
        int M = publishTime.get(Calendar.MONTH);
        int D = publishTime.get(Calendar.DATE);
        int H = publishTime.get(Calendar.HOUR_OF_DAY);  // 24 HOUR
        int m = publishTime.get(Calendar.MINUTE);
        String zero0 = "";
        String zero1 = "";
        if (H < 10) {
            zero0 = "0";
        }
        if (m < 10) {
            zero1 = "0";
        }
        // Hour labels: below 6 is 凌晨 and below 12 is 上午, both with a zero-padded hour. Hour 12
        // stays 12 under 下午, and 13 to 18 (下午) and 19 to 23 (晚上) show H - 12 unpadded. So 15:05
        // gives 下午 3:05 and 08:07 gives 上午 08:07.
        if (publishTime.after(cal_0)) {  //当天显示时间 15:25
            if (H < 6) {
                t = "凌晨" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 12) {
                t = "上午" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 13) {
                t = "下午" + " " + H + ":"
                        + zero1 + m;
            } else if (H < 19) {
                t = "下午" + " " + (H - 12) + ":"
                        + zero1 + m;
            } else {
                t = "晚上" + " " + (H - 12) + ":"
                        + zero1 + m;
            }
        } else if (publishTime.before(cal_0) && publishTime.after(cal_1)) {  //昨天显示：昨天 15:25
            if (H < 6) {
                t = "昨天凌晨" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 12) {
                t = "昨天上午" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 13) {
                t = "昨天下午" + " " + H + ":"
                        + zero1 + m;
            } else if (H < 19) {
                t = "昨天下午" + " " + (H - 12) + ":"
                        + zero1 + m;
            } else {
                t = "昨天晚上" + " " + (H - 12) + ":"
                        + zero1 + m;
            }
        } else if (publishTime.before(cal_1) && publishTime.after(cal_7)) {  //一周以内：星期二 15:25
            if (H < 6) {
                t = dates[weekdayIndex] + "凌晨" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 12) {
                t = dates[weekdayIndex] + "上午" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 13) {
                t = dates[weekdayIndex] + "下午" + " " + H + ":"
                        + zero1 + m;
            } else if (H < 19) {
                t = dates[weekdayIndex] + "下午" + " " + (H - 12) + ":"
                        + zero1 + m;
            } else {
                t = dates[weekdayIndex] + "晚上" + " " + (H - 12) + ":"
                        + zero1 + m;
            }
        } else {  //一周以外：01月01日 15：25
            if (H < 6) {
                t = (M + 1) + "月" + D + "日凌晨" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 12) {
                t = (M + 1) + "月" + D + "日上午" + " " + zero0 + H + ":"
                        + zero1 + m;
            } else if (H < 13) {
                t = (M + 1) + "月" + D + "日下午" + " " + H + ":"
                        + zero1 + m;
            } else if (H < 19) {
                t = (M + 1) + "月" + D + "日下午" + " "  + (H - 12) + ":"
                        + zero1+ m;
            } else {
                t = (M + 1) + "月" + D + "日晚上" + " " + (H - 12) + ":"
                        + zero1 + m;
            }
        }
        return t;
    }
    /**
     * Uses the same buckets as formatChatTime, but only today keeps a time of day. Yesterday gives
     * 昨天 and the past week a weekday name. Older times give year, month and day without padding,
     * e.g. 2015/3/5. The result is also printed to standard output.
     */
    public static String formatSimpleTime(Date date) {
        if (date == null) {
            return null;
        }

        Date current = new Date();
        Calendar publishTime = Calendar.getInstance();
        publishTime.setTime(date);
        String[] dates = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int weekdayIndex = publishTime.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekdayIndex < 0) {
            weekdayIndex = 0;
        }

        Calendar cal_today = Calendar.getInstance();
        Calendar cal_0 = Calendar.getInstance();
        cal_0.set(Calendar.YEAR, cal_today.get(Calendar.YEAR));
        cal_0.set(Calendar.MONTH, cal_today.get(Calendar.MONTH));
        cal_0.set(Calendar.DATE, cal_today.get(Calendar.DATE));
        cal_0.set(Calendar.HOUR_OF_DAY, 0);
        cal_0.set(Calendar.MINUTE, 0);
        cal_0.set(Calendar.SECOND, 0);
        Calendar cal_1 = Calendar.getInstance();
        cal_1.setTime(current);
        cal_1.add(Calendar.DATE, -1);
        cal_1.set(Calendar.HOUR_OF_DAY, 0);
        cal_1.set(Calendar.MINUTE, 0);
        cal_1.set(Calendar.SECOND, 0);
        Calendar cal_7 = Calendar.getInstance();
        cal_7.setTime(current);
        cal_7.add(Calendar.DATE, -7);
        cal_7.set(Calendar.HOUR_OF_DAY, 0);
        cal_7.set(Calendar.MINUTE, 0);
        cal_7.set(Calendar.SECOND, 0);

        String t = "";
        int M = publishTime.get(Calendar.MONTH);
        int D = publishTime.get(Calendar.DATE);
        int H = publishTime.get(Calendar.HOUR_OF_DAY);  // 24 HOUR
        int m1 = publishTime.get(Calendar.MINUTE);
        String zero0 = "";
        String zero1 = "";
        if (H < 10) {
            zero0 = "0";
        }
        if (m1 < 10) {
            zero1 = "0";
        }
        if (publishTime.after(cal_0)) {  //当天显示时间 15:25
            if (H < 6) {
                t = "凌晨" + " " + zero0 + H + ":"
                        + zero1 + m1;
            } else if (H < 12) {
                t = "上午" + " " + zero0 + H + ":"
                        + zero1 + m1;
            } else if (H < 13) {
                t = "下午" + " " + H + ":"
                        + zero1 + m1;
            } else if (H < 19) {
                t = "下午" + " " + (H - 12) + ":"
                        + zero1 + m1;
            } else {
                t = "晚上" + " " + (H - 12) + ":"
                        + zero1 + m1;
            }
        } else if (publishTime.before(cal_0) && publishTime.after(cal_1)) {  //昨天显示：昨天
            t="昨天";
        } else if (publishTime.before(cal_1) && publishTime.after(cal_7)) {  //一周以内：星期二
            t=dates[weekdayIndex];
        } else {  //一周以外：2016/1/1
            t=publishTime.get(Calendar.YEAR)+"/"+(M+1)+"/"+D;
        }
        System.out.println(t);
        return t;
    }

    /**
     * yyyy-MM-dd, e.g. 2016-03-05.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");

    /**
     * The date as yyyy-MM-dd.
     */
    public static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    /**
     * The time of day as HH:mm, e.g. 09:05.
     */
    public static String formatTime(long time) {
        return formatTime(time, timeFormat);
    }

    /**
     * The day of month as two digits, e.g. 05.
     */
    public static String formatDay(long time) {
        return formatTime(time, dayFormat);
    }

    /**
     * The month as two digits and 月, e.g. 03月.
     */
    public static String formatMonth(long time) {
        return formatTime(time, monthFormat);
    }

    /**
     * A voice length in milliseconds as seconds with a double prime, rounded: 12" below a minute,
     * 1'05" from a minute on.
     */
    public static String formatDuration(long millis) {
        // Adding 500 before the division rounds to the nearest second, and the result is clamped
        // at 0: 64,600 ms gives 65 s, shown as 1'05", and 400 ms gives 0".
        long seconds = Math.max(0, (millis + 500) / SECOND_MILLIS);
        if (seconds < 60) {
            return seconds + "\"";
        }
        long rest = seconds % 60;
        return (seconds / 60) + "'" + (rest < 10 ? "0" : "") + rest + "\"";
    }

    /**
     * True when the time is on today's date.
     */
    public static boolean isToday(long time) {
        // Compares DAY_OF_YEAR and YEAR in the default zone through isSameDay(Calendar, Calendar).
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        return isSameDay(target, Calendar.getInstance());
    }

    /**
     * True when the time is on yesterday's date.
     */
    public static boolean isYesterday(long time) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day rolls over months and years, so on March 1 this compares against the
        // last day of February.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(target, yesterday);
    }

    /**
     * Text of a time hint in a chat: with detail as formatChatTime (time of day, 昨天, weekday or
     * date with time), without as formatSimpleTime.
     */
    public static String format(Date date, boolean detail) {
        return detail ? formatChatTime(date) : formatSimpleTime(date);
    }

}
