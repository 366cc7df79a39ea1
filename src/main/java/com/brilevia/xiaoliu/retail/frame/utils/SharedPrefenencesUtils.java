/*
 * Gives typed read and write access to the SharedPreferences file named "user". Every setter opens
 * its own editor and commits before it returns. The preferences field is static, so each new
 * instance replaces the handle all instances use, and the last mode passed wins. Getters called
 * before any instance is built find the field null.
 */
package com.brilevia.xiaoliu.retail.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefenencesUtils {

    /**
     * Shared across all instances and also usable directly, for example as the argument to
     * clearPreference.
     */
    public static SharedPreferences preferences;

    public SharedPrefenencesUtils(Context context) {

        // context.MODE_PRIVATE is the static Context constant reached through the instance.
        preferences = context.getSharedPreferences("user",
                context.MODE_PRIVATE);
    }

    public SharedPrefenencesUtils(Context context, int mode) {
        preferences = context.getSharedPreferences("user",
                mode);
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    /**
     * Returns default_value only when the key is absent. A key stored with another type makes
     * getString throw ClassCastException.
     */
    public String getPrefString(String key, String default_value) {
        return preferences.getString(key, default_value);
    }

    public void setPrefString(String key, String value) {
        Editor editor = preferences.edit();
        // commit writes synchronously and returns a boolean, which is ignored here, as in the
        // other setters.
        editor.putString(key, value).commit();
    }

    public boolean getPrefBoolean(String key, boolean default_value) {
        return preferences.getBoolean(key, default_value);
    }

    public void setPrefBoolean(String key, boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(key, value).commit();
    }

    public void setPrefInt(String key, int value) {
        Editor editor = preferences.edit();
        editor.putInt(key, value).commit();
    }

    public int getPrefInt(String key, int default_value) {
        return preferences.getInt(key, default_value);
    }

    public void setPrefFloat(String key, float value) {
        Editor editor = preferences.edit();
        editor.putFloat(key, value).commit();
    }

    public float getPrefFloat(String key, float default_value) {
        return preferences.getFloat(key, default_value);
    }

    /**
     * Pairs with getPrefLong despite the different name prefix.
     */
    public void setSettingLong(String key, long value) {
        Editor editor = preferences.edit();
        editor.putLong(key, value).commit();
    }

    public long getPrefLong(String key, long default_value) {
        return preferences.getLong(key, default_value);
    }

    /**
     * Static and applied to whatever preferences object is passed; it removes every key in one
     * commit.
     */
    public static void clearPreference(SharedPreferences p) {
        final Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }
}
