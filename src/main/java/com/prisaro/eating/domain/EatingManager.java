/*
 * Tracks one eating at a time per profile through the Eating records: startEating saves a new
 * record with a start time, pause and resume stamp and fold pause time into it, and endEating sets
 * its end. Every step first looks up the profile's in-progress eating through getEatingInProgress,
 * so all state lives in the database rather than in this object. Each change that saves a record
 * notifies the registered listeners, and one shared instance holds the listener list for the
 * process.
 */
package com.prisaro.eating.domain;

import android.support.annotation.Nullable;

import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class EatingManager {

    /**
     * Registered listeners in registration order, with no duplicates; every notification walks it
     * by index.
     */
    private List<EatingManagerListener> listeners = new ArrayList<>();

    private EatingManager() { }

    /**
     * The shared instance is created the first time this runs, through initialization of the
     * Holder class.
     */
    public static EatingManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Start of eating in database.
     * @param type Eating type. See params {@link Params#EATING_TYPE_BOTTLE}.
     * @param profileId Profile Id for this eating.
     */
    public void startEating(int type, long profileId) {
        // A second start while an eating is in progress is ignored, with no save and no
        // notification.
        Eating eating = getEatingInProgress(profileId);
        if (eating == null) {
            eating = new Eating();
            eating.type = type;
            eating.start = Calendar.getInstance().getTimeInMillis();
            eating.profile = Profile.getById(profileId);
            eating.save();

            notifyEatingStart(eating.getId());
        }
    }

    @Nullable
    public Eating getEatingInProgress(long profileId) {
        // Only the record returned by Eating.getLast is examined, so any other record with end 0
        // is not reported.
        Eating eating = Eating.getLast(profileId);
        if (eating != null) {
            // No eating in progress if it has end.
            if (eating.end != 0) {
                eating = null;
            }
        }
        return eating;
    }

    public void endEating(long profile_id) {
        Eating eating = getEatingInProgress(profile_id);
        if (eating != null) {
            eating.end = Calendar.getInstance().getTimeInMillis();
            eating.save();

            notifyEatingEnd(eating.getId());
        }
    }

    public void pause(long profile_id) {
        Eating eating = getEatingInProgress(profile_id);
        if (eating != null) {
            // Pausing while already paused is ignored, so the first pause start is kept.
            if (eating.pauseStart <= 0) {
                eating.pauseStart = Calendar.getInstance().getTimeInMillis();
                eating.save();

                notifyEatingPaused(eating.getId());
            }
        }
    }

    public void resume(long profile_id) {
        Eating eating = getEatingInProgress(profile_id);
        if (eating != null) {
            // Eating should be paused to resume it.
            if (eating.pauseStart != 0) {
                long now = Calendar.getInstance().getTimeInMillis();

                // Adds this pause span to the running total, e.g. pauseStart 10000, now 70000 and
                // pauseDuration 5000 give 65000; pauseStart then goes back to 0 to mark the eating
                // unpaused.
                eating.pauseDuration += now - eating.pauseStart;
                eating.pauseStart = 0;
                eating.save();

                notifyEatingResumed(eating.getId());
            }
        }
    }

    public boolean isPaused(long profile_id) {
        Eating eating = getEatingInProgress(profile_id);
        // False when nothing is in progress for the profile.
        return eating != null && eating.pauseStart > 0;
    }

    public void addListener(EatingManagerListener listener) {
        // Adding the same listener twice leaves one entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EatingManagerListener listener) {
        if (listeners != null) {
            int i = listeners.indexOf(listener);
            if (i >= 0) {
                listeners.remove(i);
            }
        }
    }

    public void notifyEatingsUpdate() {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onEatingsUpdate();
            }
        }
    }

    /**
     * Each listener gets the specific callback and then onEatingsUpdate, so it sees two calls per
     * started eating; the other notify methods follow the same pattern.
     */
    private void notifyEatingStart(Long eatingId) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                Timber.d("notifyEatingStart %s", listeners.get(i));
                listeners.get(i).onEatingStart(eatingId);
                listeners.get(i).onEatingsUpdate();
            }
        }
    }

    private void notifyEatingEnd(Long eatingId) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onEatingEnd(eatingId);
                listeners.get(i).onEatingsUpdate();
            }
        }
    }

    private void notifyEatingPaused(Long eatingId) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onEatingPaused(eatingId);
                listeners.get(i).onEatingsUpdate();
            }
        }
    }

    private void notifyEatingResumed(Long eatingId) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onEatingResumed(eatingId);
                listeners.get(i).onEatingsUpdate();
            }
        }
    }

    /**
     * Its field is initialized when the class is first used, which the JVM does once and
     * thread-safely, giving a single instance.
     */
    private static class Holder {
        private static final EatingManager INSTANCE = new EatingManager();
    }

    public interface EatingManagerListener {

        void onEatingsUpdate();

        void onEatingStart(Long eatingId);

        void onEatingEnd(Long eatingId);

        void onEatingPaused(Long eatingId);

        void onEatingResumed(Long eatingId);
    }
}
