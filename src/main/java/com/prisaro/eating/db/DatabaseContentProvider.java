/*
 * Content provider backed by ActiveAndroid whose configuration registers the same two model
 * classes as App, so it sees the EATING and PROFILE tables.
 */
package com.prisaro.eating.db;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;

public class DatabaseContentProvider extends ContentProvider {
    @Override
    protected Configuration getConfiguration() {

        Configuration.Builder configurationBuilder = new Configuration.Builder(getContext());
        configurationBuilder.addModelClasses(Eating.class);
        configurationBuilder.addModelClasses(Profile.class);
        return configurationBuilder.create();
    }
}
