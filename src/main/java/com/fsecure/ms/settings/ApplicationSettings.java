package com.fsecure.ms.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. An unset int or long reads 0 and an unset
 * string null.
 */
public final class ApplicationSettings {

    public enum Key {
        SAFE_ACTIVATION_CODE,
        UI_LAUNCHED_ON_EXPIRATION_COUNT,
        SUBSCRIPTION_EXPIRATION_TIME
    }

    private static ApplicationSettings instance = null;

    private final SharedPreferences preferences;

    private ApplicationSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Called once by the app's start with the application's Context.
     */
    public static synchronized void init(Context context) {
        instance = new ApplicationSettings(context.getApplicationContext());
    }

    public static synchronized ApplicationSettings getInstance() {
        return instance;
    }

    public String getString(Key key) {
        return preferences.getString(key.name(), null);
    }

    public int getInt(Key key) {
        return preferences.getInt(key.name(), 0);
    }

    public void setInt(Key key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }

    public long getLong(Key key) {
        return preferences.getLong(key.name(), 0);
    }

    public void setLong(Key key, long value) {
        preferences.edit().putLong(key.name(), value).apply();
    }
}
