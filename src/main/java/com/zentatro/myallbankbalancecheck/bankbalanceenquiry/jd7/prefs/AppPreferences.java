/*
 * Thin wrapper over one private SharedPreferences file. Each getter returns the stored value or
 * the caller's default, and each putter writes one key with apply(). apply() updates memory at
 * once and writes to disk in the background.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and counters, all in one private SharedPreferences file. getString gives ""
 * for a key that was never set.
 */
public class AppPreferences {
    private static final String PREF_NAME = "reward_prefs";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other getters, this one takes no default parameter.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() reports no failure, but a read right after it in the same process already sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
