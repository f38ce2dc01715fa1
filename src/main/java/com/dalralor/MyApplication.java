package com.dalralor;

import android.app.Application;
import android.content.Context;

/**
 * The Application named in the manifest; keeps its context for the static helpers that have no
 * activity at hand (EngineCore, MusicPlayer).
 */
public class MyApplication extends Application {

    private static Context staticApplicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        staticApplicationContext = getApplicationContext();
    }

    public static Context getStaticApplicationContext() {
        return staticApplicationContext;
    }
}
