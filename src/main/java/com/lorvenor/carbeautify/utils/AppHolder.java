/*
 * Gives the game-file helpers one place to get the application context, passing straight through
 * to AppContext.
 */
package com.lorvenor.carbeautify.utils;

import android.content.Context;

import com.lorvenor.library.common.AppContext;

/**
 * The application context for the game-file helpers.
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
