/*
 * Persists app state in one SharedPreferences file named doctor_cache, reached through the single
 * shared CacheUtil instance. Objects such as the login info and account info go through read and
 * write, which turn them into JSON strings with Gson and back. Flags, the remind time and the
 * skipped version are stored as plain values. Dictionaries are stored as raw JSON by setDict and
 * read back as a HashMap. clearAll empties the whole file, every key at once.
 */
package com.soltatia.doctor.app.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.soltatia.doctor.data.entity.DictItem;
import com.soltatia.doctor.data.entity.LoginInfo;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CacheUtil {
    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    private SPUtils sp() {
        return SPUtils.getInstance("doctor_cache");
    }

    /**
     * An empty stored string gives null instead of a Gson parse.
     */
    private <T> T read(String key, Type type) {
        String json = sp().getString(key);
        return json.isEmpty() ? null : GsonUtils.fromJson(json, type);
    }

    /**
     * Passing null removes the key instead of storing text, so setUser(null) makes a later getUser
     * return null.
     */
    private void write(String key, Object value) {
        if (value == null) {
            sp().remove(key);
        } else {
            sp().put(key, GsonUtils.toJson(value));
        }
    }

    public LoginInfo getUser() {
        return read("user", LoginInfo.class);
    }

    public void setUser(LoginInfo user) {
        write("user", user);
    }

    public DoctorInfoResp getAccountInfo() {
        return read("account", DoctorInfoResp.class);
    }

    public void setAccountInfo(DoctorInfoResp accountInfo) {
        write("account", accountInfo);
    }

    public boolean getOnlineStatus() {
        return sp().getBoolean("online");
    }

    public void setOnline(boolean online) {
        sp().put("online", online);
    }

    public void setIsLogin(boolean isLogin) {
        sp().put("isLogin", isLogin);
    }

    /**
     * Reads what setDict stored for the same type; e.g. type doctor_level reads key
     * dict_doctor_level, which must hold a JSON object whose values parse as DictItem.
     */
    public HashMap<String, DictItem> getDictListByType(String type) {
        return read("dict_" + type, new TypeToken<HashMap<String, DictItem>>() {}.getType());
    }

    public void setDict(String json, String type) {
        sp().put("dict_" + type, json);
    }

    // "下次再说"的时间
    public void saveCurrentMills(long mills) {
        sp().put("remindMills", mills);
    }

    public long getCurrentMills() {
        return sp().getLong("remindMills", 0);
    }

    public void jumpVersion(String version) {
        sp().put("jumpVersion", version);
    }

    public String getJumpVersion() {
        return sp().getString("jumpVersion");
    }

    public void clearAll() {
        sp().clear();
    }
}
