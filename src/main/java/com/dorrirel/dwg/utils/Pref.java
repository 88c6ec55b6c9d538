/*
 * Lazily builds one Pref over the private preferences file "pref" and reads and writes booleans
 * through it. getInstance is synchronized, so racing first calls build only one instance.
 */
package com.dorrirel.dwg.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance over the app's SharedPreferences.
 */
public class Pref {
    public static Pref instance;
    public final SharedPreferences sp;

    private Pref(Context app) {
        this.sp = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static synchronized Pref getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so an activity passed in is not kept alive by the
            // singleton.
            instance = new Pref(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
