/*
 * Application subclass that runs at process start. It keeps a static reference to itself so other
 * code can reach the application context. It starts Crashlytics through Fabric, registers the
 * Eating and Profile model classes with ActiveAndroid before any database use, and installs a
 * debug Timber tree.
 */
package com.prisaro.eating;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.crashlytics.android.Crashlytics;
import com.prisaro.eating.db.Eating;
import com.prisaro.eating.db.Profile;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class App extends Application {
    private static App sInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Fabric.with(this, new Crashlytics());

        initActiveAndroid();

        Timber.plant(new Timber.DebugTree());
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run and set the static instance.
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    private void initActiveAndroid() {
        Configuration.Builder configurationBuilder = new Configuration.Builder(this);
        configurationBuilder.addModelClasses(Eating.class);
        configurationBuilder.addModelClasses(Profile.class);
        ActiveAndroid.initialize(configurationBuilder.create());
    }
}
