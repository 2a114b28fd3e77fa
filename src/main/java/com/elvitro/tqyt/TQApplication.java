package com.elvitro.tqyt;

import android.app.Application;

/**
 * The application: keeps its context for the helpers that have none at hand.
 */
public class TQApplication extends Application {
    private static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Application getContext() {
        return context;
    }
}
