// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid;

public final class ActiveAndroid {

    private ActiveAndroid() { }

    /**
     * Opens the database and creates the tables of the configured models. Calling it again with
     * the same application context keeps the open database and only adds tables; a different
     * application context closes the old database and opens one for the new context.
     */
    public static void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }
}
