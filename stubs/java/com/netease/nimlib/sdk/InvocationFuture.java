// Stand-in for the NIM SDK's InvocationFuture (SDK not served): the pending result of a call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
