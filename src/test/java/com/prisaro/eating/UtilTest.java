/*
 * Pins the text that Util's duration and volume helpers produce around their switch points, using
 * Robolectric's application context for string resources.
 */
package com.prisaro.eating;

import android.content.Context;

import com.prisaro.eating.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void durationsAtTheirBoundaries() {
        Context context = RuntimeEnvironment.getApplication();
        // Seconds are truncated (59999 ms gives 59 sec), while whole minutes round half up (90000
        // ms, 1.5 min, gives 2 min).
        assertEquals("59 sec", Util.millisToMinsOrSecs(context, 59999));
        assertEquals("1 min", Util.millisToMinsOrSecs(context, 60000));
        assertEquals("2 min", Util.millisToMinsOrSecs(context, 90000));
        // 3599999 ms rounds to 60 min but stays below an hour, so no hour part is shown.
        assertEquals("60 min", Util.millisToHoursAndMins(context, 3599999));
        assertEquals("1 h 00 min", Util.millisToHoursAndMins(context, 3600000));
        // 3725000 ms is 1 h 2 min 5 s; minutes after the hours are padded to two digits.
        assertEquals("1 h 02 min", Util.millisToHoursAndMins(context, 3725000));
        assertEquals("2 h 10 min", Util.millisToHoursAndMins(context, 7800000));
    }

    @Test
    public void litresDropWholeDecimals() {
        Context context = RuntimeEnvironment.getApplication();
        // Whole litres drop the decimal, so 2000 ml reads "2 l" and not "2.0 l".
        assertEquals("1.5 l", Util.mlToLitres(context, 1500));
        assertEquals("2 l", Util.mlToLitres(context, 2000));
        assertEquals("0 l", Util.mlToLitres(context, 0));
    }
}
