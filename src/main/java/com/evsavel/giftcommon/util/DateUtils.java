package com.evsavel.giftcommon.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static String formatDate(long time) {
        return formatDateWithPattern(time, "MM.dd");
    }

    /**
     * Returns an empty string instead of throwing, for example on an invalid pattern. The
     * default-zone offset is added to the instant, which is then formatted in UTC: the local time.
     */
    public static String formatDateWithPattern(long time, String pattern) {
        String dateString = "";
        try {
            Calendar localCalendar = Calendar.getInstance();
            TimeZone localTimeZone = TimeZone.getDefault();
            localCalendar.setTimeInMillis(time);
            localCalendar.add(Calendar.MILLISECOND, localTimeZone.getOffset(localCalendar.getTimeInMillis()));
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateString = format.format(localCalendar.getTime());
        } catch (Exception e) {//ignore
        }
        return dateString;
    }
}
