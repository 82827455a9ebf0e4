// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (library not served): keeps persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    // key: the url the cookie was set for, then its name; value: the cookie in Set-Cookie form
    private static String key(Cookie cookie) {
        return "https://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String url = entry.getKey().substring(0, entry.getKey().lastIndexOf('|'));
            Cookie cookie = Cookie.parse(HttpUrl.get(url), (String) entry.getValue());
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the cookie as Set-Cookie text in this stub, where the library stores a serialized
        // form of the cookie.
        for (Cookie cookie : cookies) editor.putString(key(cookie), cookie.toString());
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) editor.remove(key(cookie));
        editor.apply();
    }
}
