// Stand-in for the NOS SDK's UploadResult (SDK not served): the caller's arg, the HTTP code (-1 on an I/O error) and a message.
package com.netease.yunxin.nos.model;

public class UploadResult {
    public final Object arg;
    public final int code;
    public final String message;

    public UploadResult(Object arg, int code, String message) {
        this.arg = arg;
        this.code = code;
        this.message = message;
    }
}
