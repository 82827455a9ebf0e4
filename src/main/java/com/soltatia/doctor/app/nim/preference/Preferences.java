/*
 * Saves the NIM account and token as strings in the app's private "Nim" shared preferences. Each
 * save goes through saveString, whose apply call updates memory at once and writes to disk in the
 * background.
 */
package com.soltatia.doctor.app.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return Utils.getApp().getSharedPreferences("Nim", Context.MODE_PRIVATE);
    }
}
