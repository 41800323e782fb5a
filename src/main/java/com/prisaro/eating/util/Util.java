/*
 * Static helpers that store a first-run timestamp in default shared preferences under one key,
 * where 0 means unset, draw random ints, and format durations and volumes through string
 * resources.
 */
package com.prisaro.eating.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prisaro.eating.R;

import java.util.Locale;
import java.util.Random;

public class Util {
    public static Long getInstallationTimeMillis(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getLong("installationTimeMillis", 0);
    }

    /**
     * With no stored time the baseline is 0, so the elapsed time equals the current epoch millis.
     */
    public static Boolean isTimeMillisFromInstallationPassed(
            Context context, long passedTimeInMillis) {
        boolean isPassed = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long timeFromInstallation = now - sharedPreferences.getLong("installationTimeMillis", 0);

        if (timeFromInstallation >= passedTimeInMillis) {
            isPassed = true;
        }

        return isPassed;
    }

    /**
     * Writes only when the stored value is 0, so later calls return the first timestamp; apply()
     * saves in the background.
     */
    public static Long setInstallationTimeMillis(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long timeInstallation = sharedPreferences.getLong("installationTimeMillis", 0);

        if (timeInstallation == 0) {
            SharedPreferences.Editor prefEditor = sharedPreferences.edit();
            timeInstallation = System.currentTimeMillis();
            prefEditor.putLong("installationTimeMillis", timeInstallation);
            prefEditor.apply();
        }

        return timeInstallation;
    }

    public static int randInt(int min, int max) {
        Random rand = new Random();
        // Inclusive of both ends: randInt(1, 3) is nextInt(3) + 1, giving 1, 2 or 3; max below min
        // makes the bound zero or negative, and nextInt throws.
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    public static String millisToHoursAndMins(Context context, long millis) {
        String resultStr;
        if (millis >= 3600000) {
            int hours = (int) (millis / 3600000);
            // Minutes are truncated and seconds dropped: 3,660,000 ms gives 1 hour, then 60,000 /
            // 60000 = 1, padded below to "01".
            int mins = (int) (millis - 3600000 * hours) / 60000;
            String minutesStr = mins < 10 ? ("0" + mins) : ("" + mins);
            String hoursStr = hours + "";

            resultStr = context.getString(R.string.n_hrs_n_min, hoursStr, minutesStr);
        } else {
            resultStr = millisToMinsOrSecs(context, millis);
        }

        return resultStr;
    }

    /**
     * Rounds to the nearest minute: 90,000 ms is 1.5, which becomes 2.
     */
    public static String millisToMins(Context context, long millis) {
        float n_mins = (float)millis / 60000;
        int i = Math.round(n_mins);
        return context.getResources().getString(R.string.x_min, i);
    }

    public static String millisToSecs(Context context, long millis) {
        // Truncates, so 59,999 ms shows as 59 seconds.
        long i = millis / 1000;
        return context.getResources().getString(R.string.x_sec, i);
    }

    public static String millisToMinsOrSecs(Context context, long millis) {
        String resultStr;
        // Below one minute it shows seconds, and from 60,000 ms on it shows rounded minutes.
        if (millis < 60000) {
            resultStr = millisToSecs(context, millis);
        } else {
            resultStr = millisToMins(context, millis);
        }

        return resultStr;
    }

    public static String mlToLitres(Context context, int ml) {
        double litres = (double) ml / 1000;

        return context.getString(R.string.n_lit, fmtDouble(litres));
    }

    public static String fmtDouble(double d) {
        // Whole values print without a fraction: 2000 ml gives "2", 1500 ml gives "1.5"; Locale.US
        // keeps the dot separator.
        if (d == (long)d) {
            return String.format(Locale.US,"%d", (long)d);
        } else {
            return String.format(Locale.US,"%s", d);
        }
    }
}
