// Stand-in for the NOS SDK's UploadParams (SDK not served): token, bucket, object name and content type of an upload.
package com.netease.yunxin.nos.model;

public class UploadParams {
    public final String token;
    public final String bucket;
    public final String objectName;
    public String contentType;

    public UploadParams(String token, String bucket, String objectName) {
        this.token = token;
        this.bucket = bucket;
        this.objectName = objectName;
    }
}
