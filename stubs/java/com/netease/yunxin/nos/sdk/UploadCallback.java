// Stand-in for the NOS SDK's UploadCallback (SDK not served): what an upload reports to its caller.
package com.netease.yunxin.nos.sdk;

public interface UploadCallback {
    void onProgress(Object arg, long currentSize, long totalSize);

    void onSuccess(Object arg, String objectName);

    void onFailure(Object arg, int code, String message);

    void onCanceled(Object arg);
}
