/*
 * Date helpers for a reminder notice. getReminderDays reads the stored reminder timestamp from the
 * session and reduces both it and the current time to month.day.year strings. It then parses both
 * back into dates at midnight and counts whole days between them. Each conversion returns null
 * when parsing fails, and the caller treats null as no reminder.
 */
package unnamed;

import android.util.Log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReminderUtil {

    public static String TAG = "ReminderUtil";

    /**
     * SimpleDateFormat is not thread-safe, and currentDateTime uses this one shared instance, so
     * calls should not overlap across threads.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    //Get current date time
    public static String currentDateTime() {
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * Returns the day count only when the argument is 333 and the count is at least 3; every other
     * path returns 0. For example, a reminder stored four calendar days ago gives 4, and one
     * stored two days ago gives 0.
     */
    public static long getReminderDays(int REMINDER_NOTIFY_DAYS_110) {
        long reminderCount = 0;
        String starttime = SessionManager.getInstance().getReminderDate();
        String endTime = currentDateTime();

        if (null != starttime && !starttime.equals("")) {
            // The round trip through MM.dd.yyyy drops the time of day, so days are counted by
            // calendar date. For example, 23:59 on one day and 00:01 on the next count as 1.
            String date1 = toMonthDayYear(starttime);
            String date2 = toMonthDayYear(endTime);
            Date from = parseDate(date1, "MM.dd.yyyy");
            Date to = parseDate(date2, "MM.dd.yyyy");
            Log.i(TAG, "from : " + from + " to : " + to);

            // Either date is null when its string failed to parse or was null after the
            // reformatting step.
            if (from != null && to != null) {
                long count = daysBetween(from, to);
                Log.i(TAG, "difference count :" + count);
                if (REMINDER_NOTIFY_DAYS_110 == 333) {
                    if (count >= 3) {
                        Log.i(TAG, "Show " + count + " Day Notification");
                        reminderCount = count;
                    } else {
                        Log.i(TAG, "Hide 3 Day Notification");
                        reminderCount = 0;
                    }
                } else {
                    Log.i(TAG, "Hide  Notification 1");
                    reminderCount = 0;
                }
            } else {
                Log.i(TAG, "Hide  Notification 2");
                reminderCount = 0;
            }
        } else {
            Log.i(TAG, "Hide  Notification 3");
            reminderCount = 0;
        }

        return reminderCount;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "MM.dd.yyyy". Input that does not match, including
     * null, is caught, printed and returned as null.
     */
    public static String toMonthDayYear(String dateTimestr) {
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat postFormater = new SimpleDateFormat("MM.dd.yyyy", Locale.getDefault());
        Date dateObj;
        String newDateStr = null;

        try {
            dateObj = curFormater.parse(dateTimestr);
            newDateStr = postFormater.format(dateObj);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return newDateStr;
    }

    /**
     * Converts 24-hour "HH:mm" into 12-hour "h:mm a". For example, "14:05" becomes "2:05 PM" in an
     * English locale. Unparsable input returns null.
     */
    public static String toTwelveHourTime(String dateTimestr) {
        SimpleDateFormat curFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat postFormater = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Date dateObj;
        String newDateStr = null;

        try {
            dateObj = curFormater.parse(dateTimestr);
            newDateStr = postFormater.format(dateObj);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return newDateStr;
    }

    /**
     * Null input returns null without parsing. A parse error is caught and also returns null, so
     * callers see a single failure value.
     */
    public static Date parseDate(String date, String format) {
        Log.i(TAG, "date for parse :" + date + " format :" + format);
        Date converted = null;

        if (date == null) {
            return null;
        } else {
            try {
                new ParsePosition(0);
                SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
                converted = df.parse(date);
                Log.i(TAG, "Date :" + converted);
            } catch (Throwable e) {
                e.printStackTrace();
                converted = null;
            }
        }

        return converted;
    }

    public static long daysBetween(Date from, Date to) {
        long diffDays = 0;
        try {
            Log.e(TAG, "From Date : " + from + "\nTo Date : " + to);
            long diff = to.getTime() - from.getTime();
            // Dividing by the milliseconds in a day and rounding absorbs an hour lost or gained at
            // a daylight-saving change; for example, 23 hours rounds to 1 day. Math.abs makes the
            // order of the two dates irrelevant.
            diffDays = Math.abs(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return diffDays;
    }
}
