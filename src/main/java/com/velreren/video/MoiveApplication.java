package com.velreren.video;

import android.app.Application;
import android.content.Context;

import app.data.DataManager;

/**
 * The app: keeps itself for the code that needs a context and fetches the config at start.
 */
public class MoiveApplication extends Application {

    private static MoiveApplication instance;

    public static MoiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataManager.getInstance().loadConfig();
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
