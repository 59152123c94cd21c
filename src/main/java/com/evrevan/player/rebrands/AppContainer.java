package com.evrevan.player.rebrands;

import android.app.Application;

import core.AppPreferences;

public class AppContainer extends Application {
    private static AppContainer instance;
    private AppPreferences prefs;

    public static AppContainer get() {
        return instance;
    }

    @Override public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public AppPreferences getPrefs() {
        if (prefs == null) prefs = new AppPreferences(this);
        return prefs;
    }
}
