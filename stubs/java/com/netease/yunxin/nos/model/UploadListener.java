// Stand-in for the NOS SDK's UploadListener (SDK not served): what the upload executor reports.
package com.netease.yunxin.nos.model;

public interface UploadListener {
    void onContextCreated(String fileContext);

    void onProgress(Object arg, long currentSize, long totalSize);

    void onSuccess(UploadResult result);

    void onFailure(UploadResult result);

    void onCanceled(UploadResult result);
}
