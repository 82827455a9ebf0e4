// Stand-in for the NOS SDK's UploadUtil (SDK not served): log tags and the check of an upload's parameters.
package com.netease.yunxin.nos.util;

import android.content.Context;
import android.text.TextUtils;

import com.netease.yunxin.nos.exception.InvalidParameterException;
import com.netease.yunxin.nos.model.UploadListener;
import com.netease.yunxin.nos.model.UploadParams;

import java.io.File;

public final class UploadUtil {

    public static String getTag(Class<?> type) {
        return "NOS_" + type.getSimpleName();
    }

    public static void checkParameters(Context context, File file, Object arg, UploadParams params,
                                       UploadListener listener) throws InvalidParameterException {
        if (context == null) {
            throw new InvalidParameterException("context is null");
        }
        if (file == null || !file.isFile()) {
            throw new InvalidParameterException("file not found: " + file);
        }
        if (params == null || TextUtils.isEmpty(params.token) || TextUtils.isEmpty(params.bucket)
                || TextUtils.isEmpty(params.objectName)) {
            throw new InvalidParameterException("token, bucket and object name are required");
        }
        if (listener == null) {
            throw new InvalidParameterException("listener is null");
        }
    }
}
