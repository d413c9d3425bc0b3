/*
 * Reads server time texts by trying each of IN_PATTERNS in turn, then formats the result anew.
 * Every method that takes text gives "" instead of throwing when the text can't be read.
 */
package com.zenvafen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss"; trade records may use "yyyy-MM-dd HH-mm-ss". Texts
 * that cannot be read give "".
 */
public class DateUtil {
    /**
     * Tried in this order by parse. A time written with colons fits the first pattern; one written
     * with dashes fails it with a ParseException and fits the second.
     */
    private static final String[] IN_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, which runs from 1 for Sunday to 7 for Saturday,
     * so index 0 is Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * The month group of a date, "yyyy年MM月", as RecordHead.getDate builds it.
     */
    public static String formatDate(String date) {
        return formatDate(date, "yyyy年MM月");
    }

    public static String formatDate(String date, String outPattern) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat(outPattern, Locale.CHINA).format(d);
    }

    public static String formatDate(String date, String inPattern, String outPattern) {
        try {
            Date d = new SimpleDateFormat(inPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(outPattern, Locale.CHINA).format(d);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    /**
     * The weekday without "周": "一" to "日".
     */
    public static String getWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Example: a Monday gives DAY_OF_WEEK 2, so index 1 and "一".
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isToday(Date date) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Compares day strings in the default time zone, so any two times on the same local day
        // match; null gives false.
        return date != null && day.format(date).equals(day.format(new Date()));
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : IN_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
