/*
 * Reads and writes two app settings, an inverse flag and the chosen profile id, in a private
 * SharedPreferences file named by NAME.
 */
package com.prisaro.eating.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.prisaro.eating.App;

public class Preference {
    private static final String NAME = "eating_preferences";
    private static final String PREF_INVERSE = "pref_inverse";
    private static final String PREF_PROFILE_ID = "pref_profile_id";

    @Nullable
    private static SharedPreferences getPreferences() {
        Context context = App.getAppContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInverse() {
        return getPreferences() != null ? getPreferences().getBoolean(PREF_INVERSE, false) : false;
    }

    public static void setInverse(boolean isInverse) {
        if (getPreferences() != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following read already sees the new value.
            getPreferences().edit().putBoolean(PREF_INVERSE, isInverse).apply();
        }
    }

    /**
     * The profile the user picked last, or 0 when none was picked.
     */
    public static long getProfileId() {
        return getPreferences() != null ? getPreferences().getLong(PREF_PROFILE_ID, 0) : 0;
    }

    public static void setProfileId(long profileId) {
        if (getPreferences() != null) {
            getPreferences().edit().putLong(PREF_PROFILE_ID, profileId).apply();
        }
    }
}
