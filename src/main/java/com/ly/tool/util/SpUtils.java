/*
 * Stores and reads single values in the "sp_config" preferences. The typed getter or putter is
 * picked from the runtime class of the value or default. initSharePreference must run first, since
 * both methods use the static sp.
 */
package com.ly.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，取值类型与默认值相同
 */
public class SpUtils {

    private static SharedPreferences sp;

    public static void initSharePreference(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof String) {
            return sp.getString(key, (String) def);
        }
        // Any other default type, null included, is returned as it is without reading storage, so
        // get(key, null) always returns null.
        return def;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString text; a null value is passed to putString,
            // which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, and a following get already sees the new value.
        editor.apply();
    }
}
