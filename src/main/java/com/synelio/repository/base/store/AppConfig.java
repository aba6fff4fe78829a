/*
 * Wraps one private preferences file in typed getters and setters on a single static instance.
 * Each setter commits with apply(), so the new value is readable at once while the disk write
 * happens in the background.
 */
package com.synelio.repository.base.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent key-value store, kept in SharedPreferences so values survive a restart.
 * init(Context) must run before the first getInstance() (Application.onCreate); every call binds
 * the preferences of the given context again.
 */
public class AppConfig {

    private static final String PREFERENCES_NAME = "AppConfig";

    /**
     * The instance exists as soon as the class loads, but its preferences stay null until init
     * runs, so any getter or setter called earlier throws NullPointerException.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private SharedPreferences preferences;

    private AppConfig() {
    }

    public static void init(Context context) {
        // Taking the application context ties the binding to the app's lifetime rather than to the
        // caller's activity.
        INSTANCE.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setBooleanConfig(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanConfig(String key, boolean defaultValue) {
        // Each getter returns defaultValue when the key is absent; reading a key that was stored
        // under another type throws ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    public void setStringConfig(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringConfig(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setIntConfig(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntConfig(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setLongConfig(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLongConfig(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void deleteConfig(String key) {
        // After removal, every getter falls back to its defaultValue for this key.
        preferences.edit().remove(key).apply();
    }
}
