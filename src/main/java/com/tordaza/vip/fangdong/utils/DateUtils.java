/*
 * Turns epoch-millisecond timestamps and Date objects into strings in fixed patterns, parses a
 * yyyy-MM-dd string back to milliseconds, and reads the current year, month, day or a month's
 * length. Each formatter is built fresh inside its call, so no formatter state is shared between
 * calls or threads. The long-taking formatters return an empty string for zero or negative times,
 * and the Date-taking ones return an empty string for null. formationDate gives relative labels
 * for recent times and a full date once the time is three days old.
 */
package com.tordaza.vip.fangdong.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * A time of 0 or below counts as unset and yields "", so the epoch itself can never be shown;
     * all the long-taking formatters below follow this rule.
     */
    public static String toHM(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    /**
     * Formats in the default time zone, so the same instant can give a different day on devices in
     * other zones.
     */
    public static String toYMD(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }
    public static String toYM(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return sdf.format(date);
    }
    /**
     * Year and month joined with Chinese year and month characters, with the month zero-padded,
     * for example 2023年03月.
     */
    public static String toYMcn(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        return sdf.format(date);
    }

    public static String toY(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return sdf.format(date);
    }

    public static String toM(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        return sdf.format(date);
    }

    public static String toD(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Parses "yyyy-MM-dd" to midnight of that day in the default time zone, as epoch milliseconds.
     * A null or unparseable input returns 0.
     */
    public static long toDate(String date) {
        if (date == null) {
            return 0;
        }
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? 0 : d.getTime();
    }

    /**
     * Same pattern as toYMD(Date) but for a millisecond timestamp; a yyyy-MM-dd result can be fed
     * back through toDate to get that day's midnight.
     */
    public static String toYMD(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    public static String toYMDcn(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd号", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    /**
     * Compact digits-only form with no separators, for example 20230315.
     */
    public static String toYMD2(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    public static String toYMDpoint(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    public static String toMD(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    public static String toHMS(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    public static String toYMD_HM(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    /**
     * The pattern has two spaces between the date and the time, and there are no seconds despite
     * the method name.
     */
    public static String toYMD_HMS2(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }

    /**
     * Month only, zero-padded to two digits, so March gives "03".
     */
    public static String toM(long time) {
        String timeStr = "";
        if (time <= 0) {
            return "";
        } else {
            Date d = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
            timeStr = sdf.format(d);
        }
        return timeStr;
    }


    /**
     * Elapsed time is the current clock minus the given time, checked against thresholds in
     * ascending order. Under 10 seconds, including any future time, which gives a negative
     * difference, the result is the just-now label. Otherwise, seconds under a minute, minutes
     * under an hour, hours under a day, and whole days under three days. For example, a time 90
     * minutes ago gives 5,400,000 ms, which passes the hour check and fails the day check, and
     * 5,400,000 / 3,600,000 = 1 gives 1小时前. All the products fit in an int; the largest is
     * 259,200,000.
     */
    public static String formationDate(long currentDate){
        String convTime="";
        Date date = new Date(currentDate);
        Date chatdate = new Date();
        try {

            long time = chatdate.getTime() - currentDate;
            if(time < 1000 * 10){
                convTime = "刚刚";
            } else if(time < 1000 * 60){
                long sec = time / 1000;
                convTime = sec + "秒前";
            } else if(time < 1000 * 60 * 60){
                long min = time / 1000 / 60;
                convTime = min + "分钟前";
            } else if(time < 1000 * 60 * 60 * 24){
                // Although the variable is named min, it holds whole hours here, truncated.
                long min = time / 1000 / 60 / 60;
                convTime = min + "小时前";
            } else if(time < 1000 * 60 * 60 * 24 * 3){
                long min = time / 1000 / 60 / 60 / 24;
                convTime = min + "天前";
            } else {
                // Reached only at three days or more, so the day branch above can only ever show 1
                // or 2.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                convTime = format.format(date);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return convTime;
    }

    /**
     * Formats the current year as text, then parses it back to an int; the same round trip in
     * getMonth and getDay turns a zero-padded "03" into 3.
     */
    public static int getYear() {
        Date date = new Date();
        String action_time = new SimpleDateFormat("yyyy", Locale.CHINA).format(date);
        return Integer.parseInt(action_time);
    }
    public static int getMonth() {
        Date date = new Date();
        String action_time = new SimpleDateFormat("MM", Locale.CHINA).format(date);
        return Integer.parseInt(action_time);
    }
    public static int getDay() {
        Date date = new Date();
        String action_time = new SimpleDateFormat("dd", Locale.CHINA).format(date);
        return Integer.parseInt(action_time);
    }

    /**
     * Setting the day to 1 and then rolling the day back by one wraps within the same month to its
     * last day without changing the month or year, so February of a leap year gives 29.
     */
    @SuppressLint("WrongConstant")
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    @SuppressLint("WrongConstant")
    public static int getMonthLastDay(int year,int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

}
