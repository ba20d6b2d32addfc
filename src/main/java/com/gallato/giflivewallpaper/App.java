package com.gallato.giflivewallpaper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: opens the shared preferences that Preferences reads.
 */
public class App extends Application {
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because Application.onCreate runs before any activity is created, so
        // Preferences can read it.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }
}
