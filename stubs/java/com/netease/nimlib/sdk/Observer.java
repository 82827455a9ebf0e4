// Stand-in for the NIM SDK's Observer (SDK not served): receives one event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
