package com.utils;

import java.util.Locale;

public class ROITA_TimeUtils {

    /**
     * Gives a duration as text: "m:ss", or "h:mm:ss" from one hour on, e.g. 125,000 ms gives "2:05".
     */
    public static String toFormattedTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
