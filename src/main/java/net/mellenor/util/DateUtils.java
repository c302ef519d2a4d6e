package net.mellenor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The moment a control message is sent, e.g. 2026-12-16 08:30:05.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today, e.g. 2026-12-16.
     */
    public static String getNowStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The coin history is paged by month: given a month such as 2026-12 this gives the one before,
     * 2026-11. A missing or unreadable month gives the current one.
     */
    public static String getDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            return format.format(calendar.getTime());
        }
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return format.format(calendar.getTime());
        }
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());
    }
}
