/*
 * Base for Robolectric tests of the app. It has helpers that start activities and drain the main
 * looper, click views, insert profiles and eatings directly, find fragments, render list rows and
 * read started intents. Each activity started through start has its controller recorded so
 * endActivities can close it. Helpers that act on the UI idle the main looper afterwards, so
 * posted work finishes before a test asserts.
 */
package com.prisaro.eating;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;
import com.prisaro.eating.ui.activity.ActivityMain;

import dalvik.system.CloseGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the real App, manifest and database; ends every activity a test starts, so no fragment stays
 * registered with the process-wide EatingManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Millisecond units for building times relative to now.
     */
    static final long MINUTE = 60000;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;
    /**
     * Taken once per test instance, so every time built in a test shares one base.
     */
    final long now = System.currentTimeMillis();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void quietCursorLeakReports() {
        // The first commit's list fragments swap cursors without closing the old ones.
        CloseGuard.setReporter(new CloseGuard.Reporter() {
            @Override
            public void report(String message, Throwable allocationSite) {
            }

            @Override
            public void report(String message) {
            }
        });
    }

    @After
    public void endActivities() {
        for (ActivityController<?> controller : controllers) {
            // Closing takes each activity through to destroy.
            controller.close();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    ActivityMain startMain() {
        // A null intent carries no action, so startWidgetEating starts nothing.
        return start(ActivityMain.class, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static Profile addProfile(String name, long birth) {
        Profile profile = new Profile();
        profile.name = name;
        profile.birth = birth;
        // Written straight to the database, without any UI.
        profile.save();
        return profile;
    }

    static Eating addEating(Profile profile, int type, long start, long end, int amount) {
        Eating eating = new Eating();
        eating.profile = profile;
        eating.type = type;
        eating.start = start;
        eating.end = end;
        eating.amount = amount;
        eating.save();
        return eating;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the type; if none is attached, the AssertionError names
        // the missing class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The row view the list's adapter makes for a position, as the list would show it.
     */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(position, null, list);
    }

    static Intent nextStarted() {
        // Each call takes the oldest started intent not yet read, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
