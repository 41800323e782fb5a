/*
 * Tests the data layer without UI: saved rows read back through the app's content provider, the
 * filter and period queries with their totals, and EatingManager's start, pause, resume and end
 * rules. Profiles and eatings are inserted directly through the AppTest helpers, and times are
 * offsets from the test's now.
 */
package com.prisaro.eating;

import android.database.Cursor;
import android.net.Uri;

import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The stored eatings and profiles, their filters and totals, and EatingManager's rules.
 */
public class DatabaseTest extends AppTest {

    @Test
    public void contentProviderReturnsSavedEatingsAndProfiles() {
        // Ann is the only profile, so the provider returns exactly her one eating.
        Profile ann = addProfile("Ann", now);
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - HOUR, now, 120);
        Cursor eatings = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.prisaro.eating/EATING"), null, null, null, null);
        assertTrue(eatings.moveToFirst());
        assertEquals(1, eatings.getCount());
        assertEquals(120, eatings.getInt(eatings.getColumnIndexOrThrow("amount")));
        // The eating row stores its owner as a profile_id column.
        assertEquals((long) ann.getId(), eatings.getLong(eatings.getColumnIndexOrThrow("profile_id")));
        Cursor profiles = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.prisaro.eating/PROFILE"), null, null, null, null);
        assertTrue(profiles.moveToFirst());
        assertEquals("Ann", profiles.getString(profiles.getColumnIndexOrThrow("name")));
    }

    @Test
    public void filtersAndTotalsKeepPumpsApartOtherProfilesOutAndSkipUnfinished() {
        Profile ann = addProfile("Ann", now);
        // Ann's finished eatings: a 10-minute bottle of 100 two hours ago and a 20-minute left
        // breast three hours ago. The next lines add a 10-minute left pump of 150 one hour ago and
        // a 1-minute right pump of 50 three days ago.
        addEating(ann, Params.EATING_TYPE_BOTTLE, now - 2 * HOUR, now - 2 * HOUR + 10 * MINUTE, 100);
        addEating(ann, Params.EATING_TYPE_TIT_LEFT, now - 3 * HOUR, now - 3 * HOUR + 20 * MINUTE, 0);
        addEating(ann, Params.EATING_TYPE_PUMP_LEFT, now - HOUR, now - 50 * MINUTE, 150);
        addEating(ann, Params.EATING_TYPE_PUMP_RIGHT, now - 3 * DAY, now - 3 * DAY + MINUTE, 50);
        // End 0 marks a right-breast eating that is still running.
        addEating(ann, Params.EATING_TYPE_TIT_RIGHT, now - 10 * MINUTE, 0, 0);
        // Bob's eating must stay out of every one of Ann's queries.
        addEating(addProfile("Bob", now), Params.EATING_TYPE_BOTTLE, now - HOUR, now, 999);
        long id = ann.getId();

        // The count of 3 takes in the bottle, the left breast and the running right breast; the
        // pumps are left out.
        assertEquals(3, Eating.getTotalCountByTypeAndPeriod(id, Params.FILTER_TITS_BOTTLE, Params.PERIOD_KEY_LAST_24HOUR));
        // 10 + 20 = 30 minutes: the running eating adds no time to the total.
        assertEquals(30 * MINUTE, Eating.getTotalTimeInMillisByTypeAndPeriod(id, Params.FILTER_TITS_BOTTLE, Params.PERIOD_KEY_LAST_24HOUR));
        // Breasts carry no amount, so the total of 100 comes from the bottle alone.
        assertEquals(100, Eating.getTotalAmountByTypeAndPeriod(id, Params.FILTER_TITS_BOTTLE, Params.PERIOD_KEY_ALL));
        assertEquals(150, Eating.getTotalAmountByTypeAndPeriod(id, Params.FILTER_PUMPS, Params.PERIOD_KEY_LAST_24HOUR));
        // Seven days reach the right pump of three days ago: 150 + 50 = 200, while 24 hours give
        // only 150.
        assertEquals(200, Eating.getTotalAmountByTypeAndPeriod(id, Params.FILTER_PUMPS, Params.PERIOD_KEY_LAST_7DAYS));
        assertEquals(50, Eating.getTotalAmountByTypeAndPeriod(id, Params.FILTER_PUMP_RIGHT, Params.PERIOD_KEY_ALL));
        assertEquals(0, Eating.getTotalAmountByTypeAndPeriod(id, Params.FILTER_TIT_RIGHT, Params.PERIOD_KEY_ALL));
        // Left breast plus the running right breast.
        assertEquals(2, Eating.fetchCursorForTypeAndPeriod(id, Params.FILTER_TITS, Params.PERIOD_KEY_ALL).getCount());
        assertEquals(1, Eating.fetchCursorForTypeAndPeriod(id, Params.FILTER_BOTTLE, Params.PERIOD_KEY_ALL).getCount());
        // All five of Ann's eatings; Bob's is left out.
        assertEquals(5, Eating.fetchCursorForTypeAndPeriod(id, Params.FILTER_ALL, Params.PERIOD_KEY_ALL).getCount());
        assertEquals(5, Eating.fetchCursorForProfileId(id).getCount());

        Profile carl = addProfile("Carl", now);
        addEating(carl, Params.EATING_TYPE_BOTTLE, now - 40 * DAY, now - 10 * DAY, 0);
        // A single eating that started 40 days ago and ended 10 days ago counts its full 30 days
        // under the all-time period.
        assertEquals(30 * DAY, Eating.getTotalTimeInMillisByTypeAndPeriod(carl.getId(), Params.FILTER_TITS_BOTTLE, Params.PERIOD_KEY_ALL));
    }

    @Test
    public void managerKeepsOneEatingAProfileAndCountsPauses() {
        // Bob is added first, so Ann's id is not the first one in the table.
        addProfile("Bob", now);
        long id = addProfile("Ann", now).getId();
        EatingManager manager = EatingManager.getInstance();
        final List<Long> pausedAndResumed = new ArrayList<>();
        manager.addListener(new EatingManager.EatingManagerListener() {
            public void onEatingsUpdate() { }
            public void onEatingStart(Long eatingId) { }
            public void onEatingEnd(Long eatingId) { }
            public void onEatingPaused(Long eatingId) { pausedAndResumed.add(eatingId); }
            public void onEatingResumed(Long eatingId) { pausedAndResumed.add(eatingId); }
        });
        manager.startEating(Params.EATING_TYPE_BOTTLE, id);
        // A second start for a profile that already has an eating running is ignored; the bottle
        // stays and no row is added.
        manager.startEating(Params.EATING_TYPE_TIT_LEFT, id);
        assertEquals(1, Eating.getAll().size());
        assertEquals(Params.EATING_TYPE_BOTTLE, manager.getEatingInProgress(id).type);

        manager.pause(id);
        Eating eating = manager.getEatingInProgress(id);
        // Backdates the pause to 150 s ago on top of 30 s already paused.
        eating.pauseStart = now - 150000;
        eating.pauseDuration = 30000;
        eating.save();
        // A second pause keeps the earlier pauseStart and sends no event.
        manager.pause(id);
        assertEquals(now - 150000, manager.getEatingInProgress(id).pauseStart);

        manager.resume(id);
        eating = manager.getEatingInProgress(id);
        assertFalse(manager.isPaused(id));
        assertEquals(0, eating.pauseStart);
        // Resume adds the pause in progress to the total: 30 000 + about 150 000 gives 180 000 ms,
        // and the upper bound allows 10 s of run time.
        assertTrue(eating.pauseDuration >= 180000 && eating.pauseDuration < 190000);
        // Exactly one paused and one resumed event for this eating; the repeated pause added none.
        assertEquals(Arrays.asList(eating.getId(), eating.getId()), pausedAndResumed);

        manager.endEating(id);
        long end = Eating.getById(eating.getId()).end;
        assertTrue(end > 0);
        // After the eating ends, a second end and a pause find nothing running and change neither
        // end nor pauseStart.
        manager.endEating(id);
        manager.pause(id);
        assertNull(manager.getEatingInProgress(id));
        assertEquals(end, Eating.getById(eating.getId()).end);
        assertEquals(0, Eating.getById(eating.getId()).pauseStart);
    }
}
