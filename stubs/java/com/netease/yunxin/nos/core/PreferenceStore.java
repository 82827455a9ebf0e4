// Stand-in for the NOS SDK's PreferenceStore (SDK not served): NOS settings kept in SharedPreferences (null removes).
package com.netease.yunxin.nos.core;

import android.content.Context;

public final class PreferenceStore {

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("nos_store", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
