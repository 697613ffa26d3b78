/*
 * Turns a millisecond count into clock text for display.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils;

import java.util.Locale;

public class StopWatchUtils {

    /** Formats a duration as "HH:MM:SS", e.g. 3723000 ms gives "01:02:03". */
    public static String formatMilliSecondsToTime(long milliseconds) {
        // Integer division drops leftover milliseconds, so 1999 ms shows as "00:00:01"; hours are
        // not wrapped, so 100 hours gives "100:00:00".
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
