// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub carries only the context and the model classes; ActiveAndroid's Configuration also
 * holds the database name and version.
 */
public final class Configuration {

    private final Context context;
    private final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.modelClasses = Collections.unmodifiableList(new ArrayList<>(modelClasses));
    }

    Context getContext() {
        return context;
    }

    List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {

        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            for (Class<? extends Model> type : classes) {
                if (!modelClasses.contains(type)) {
                    modelClasses.add(type);
                }
            }
            return this;
        }

        public Configuration create() {
            return new Configuration(context, modelClasses);
        }
    }
}
