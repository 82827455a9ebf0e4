// Stand-in for the NOS SDK's NosToken (SDK not served): upload token, bucket and object name, saved as a JSON string.
package com.netease.yunxin.nos.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class NosToken {
    private final String token;
    private final String bucket;
    private final String objectName;

    public NosToken(String token, String bucket, String objectName) {
        this.token = token;
        this.bucket = bucket;
        this.objectName = objectName;
    }

    public String getToken() {
        return token;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectName() {
        return objectName;
    }

    public static String saveTokenToString(NosToken token) {
        try {
            return new JSONObject().put("token", token.token).put("bucket", token.bucket)
                    .put("objectName", token.objectName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The saved token, or null when the text is not one.
    public static NosToken parseTokenFromString(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new NosToken(json.getString("token"), json.getString("bucket"), json.getString("objectName"));
        } catch (JSONException e) {
            return null;
        }
    }
}
