// Stand-in for the MMKV key-value store (com.tencent.mmkv.MMKV), backed by SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static SharedPreferences prefs;

    private MMKV() {
    }

    /**
     * Returns nothing here, unlike MMKV, whose initialize returns the root directory path.
     */
    public static void initialize(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        if (prefs == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }
}
