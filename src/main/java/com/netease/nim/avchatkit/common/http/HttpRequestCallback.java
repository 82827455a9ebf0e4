/*
 * Result callback for an HTTP request: response text on success, or a code and message on failure.
 */
package com.netease.nim.avchatkit.common.http;

public interface HttpRequestCallback {
    void onSuccess(String responseStr);
    void onFailure(int code, String errorMsg);
}
