/*
 * Wraps an UploadExecutor as a Runnable. create checks the inputs and builds the executor from the
 * token, bucket and object name in the parameters. The constructor attaches the listener to the
 * executor before run calls execute.
 */
package com.netease.yunxin.nos.upload;

import android.content.Context;

import com.netease.yunxin.nos.core.UploadExecutor;
import com.netease.yunxin.nos.exception.InvalidParameterException;
import com.netease.yunxin.nos.model.UploadListener;
import com.netease.yunxin.nos.model.UploadParams;
import com.netease.yunxin.nos.util.UploadUtil;

import java.io.File;

public class UploadWorker implements Runnable {

    private static final String TAG = UploadUtil.getTag(UploadWorker.class);

    private UploadExecutor task;

    private UploadWorker(UploadExecutor task, UploadListener callback) {
        this.task = task;
        this.task.listener = callback;
    }

    @Override
    public void run() {
        task.execute();
    }

    public static UploadWorker create(Context context, File file, Object arg, String fileContext, UploadParams config, UploadListener callback) throws InvalidParameterException {
        // Checks run before any executor is built, so rejected input creates none.
        UploadUtil.checkParameters(context, file, arg, config, callback);
        UploadExecutor task = new UploadExecutor(context, config.token, config.bucket, config.objectName, file, arg, fileContext, config);
        return new UploadWorker(task, callback);
    }
}
