/*
 * Keeps the Application in one static field for code that has no context of its own. All five
 * getters return that same object.
 */
package com.lorvenor.library.common;

import android.app.Application;
import android.content.Context;

/**
 * The application, set once by the Application class; every accessor name the callers use returns it.
 */
public final class AppContext {

    /**
     * Null until init runs, so every getter returns null before then. A later init call replaces
     * the stored value.
     */
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getInstance() {
        return application;
    }
}
