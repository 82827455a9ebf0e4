/*
 * Runs one file upload on the calling thread. It restores any saved upload context and token for
 * the file path from shared preferences, then builds upload parameters with a content type taken
 * from the file extension, then hands both to an UploadWorker. TaskCallback saves the context and
 * token when the worker creates a context, and passes progress and results on to the caller's
 * UploadCallback. It clears the saved state on success or on a 403 failure. Keys are the file path
 * prefixed with fc/ for the context and bo/ for the token, so each path has at most one resumable
 * upload.
 */
package com.netease.yunxin.nos.upload;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.netease.yunxin.nos.core.PreferenceStore;
import com.netease.yunxin.nos.core.UploadManager;
import com.netease.yunxin.nos.model.UploadListener;
import com.netease.yunxin.nos.model.UploadParams;
import com.netease.yunxin.nos.model.UploadResult;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;

import java.io.File;

public final class UploadTask implements Runnable {

    private UploadWorker worker;
    private final UploadManager manager;

    private UploadCallback callback;
    /**
     * Must be set before run unless a saved token is restored, because run reads it
     * unconditionally.
     */
    public NosToken token;
    private String filePath;
    private Object target;

    public UploadTask(UploadManager manager, String filePath, Object target, UploadCallback callback) {
        this.manager = manager;
        this.filePath = filePath;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Resume with the saved upload context and token of this file, if any.
        String fileContext = UploadManager.getPreferences().getString("fc/" + this.filePath, null);
        // A token is restored only when a non-empty context was saved; if the saved token is
        // missing or does not parse, the current token is kept.
        if (!TextUtils.isEmpty(fileContext)) {
            String savedToken = UploadManager.getPreferences().getString("bo/" + this.filePath, null);
            NosToken resumedToken = null;
            if (null != savedToken) {
                resumedToken = NosToken.parseTokenFromString(savedToken);
            }
            if (resumedToken != null) {
                this.token = resumedToken;
            }
        }
        // this.token is non-null here only if it was restored above or assigned by the caller.
        UploadParams config = new UploadParams(this.token.getToken(),
                this.token.getBucket(), this.token.getObjectName());
        // Content type from the file extension; only a purely alphanumeric extension counts.
        String mimeType = "";
        if (!TextUtils.isEmpty(this.filePath)) {
            String lowerPath = this.filePath.toLowerCase();
            String extension = "";
            // For /a/b.JPG this gives jpg; for photo.tar.gz it gives gz; for dir.v1/file it gives
            // v1/file, which the loop rejects because of the slash.
            int dot = lowerPath.lastIndexOf('.');
            if (dot != -1) {
                extension = lowerPath.substring(dot + 1);
                for (int i = 0; i < extension.length(); i++) {
                    char ch = extension.charAt(i);
                    if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9')) {
                        extension = "";
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(extension)) {
                // getMimeTypeFromExtension returns null for an unknown extension, so contentType
                // can be null as well as empty.
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        config.contentType = mimeType;
        // Exceptions from building the worker, including parameter validation, or from running it
        // are reported to the callback as code 400 with the exception message.
        try {
            this.worker = UploadWorker.create(NosFacade.getNosComponent().getContext(),
                    new File(this.filePath), this.target, fileContext, config, new TaskCallback(manager, this.filePath,
                            this.token, callback));
            // The executor runs directly on this thread; results come back through the
            // TaskCallback.
            worker.run();
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onFailure(this.target, 400, "exception: " + e.getMessage());
            }
        }
    }

    /**
     * Carries the token and path of one task so results can update or clear that path's saved
     * state.
     */
    static final class TaskCallback implements UploadListener {
        private NosToken token;
        private String filePath;
        private UploadCallback callback;
        private final UploadManager manager;

        TaskCallback(UploadManager manager, String filePath, NosToken token, UploadCallback callback) {
            this.manager = manager;
            this.filePath = filePath;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public final void onContextCreated(String fileContext) {
            // Two separate edits are applied asynchronously, so the context and the token are
            // written one after the other.
            SharedPreferences.Editor editor = UploadManager.getPreferences().edit();
            editor.putString("fc/" + this.filePath, fileContext);
            editor.apply();
            editor = UploadManager.getPreferences().edit();
            editor.putString("bo/" + this.filePath, NosToken.saveTokenToString(this.token));
            editor.apply();
        }

        @Override
        public final void onProgress(Object arg, long currentSize, long totalSize) {
            if (this.callback != null) {
                this.callback.onProgress(arg, currentSize, totalSize);
            }
        }

        @Override
        public final void onSuccess(UploadResult result) {
            // Clearing both entries makes the next upload of the same path start fresh instead of
            // resuming.
            UploadManager.clearFileContext(this.filePath);
            UploadManager.clearToken(this.filePath);
            if (this.callback != null) {
                this.callback.onSuccess(result.arg, this.token.getObjectName());
            }
        }

        @Override
        public final void onFailure(UploadResult result) {
            if (this.callback != null) {
                this.callback.onFailure(result.arg, result.code, result.message);
            }
            // A 403 discards the saved context and token so they are not reused. Any other failure
            // keeps them for a later resume and instead stores null under netease_pomelo_nos_lbs.
            if (result.code == 403) {
                UploadManager.clearFileContext(this.filePath);
                UploadManager.clearToken(this.filePath);
            } else {
                PreferenceStore.put(NosFacade.getNosComponent().getContext(), "netease_pomelo_nos_lbs", null);
            }
        }

        @Override
        public final void onCanceled(UploadResult result) {
            // Cancellation leaves the saved context and token in place, so the upload can later
            // resume.
            if (this.callback != null) {
                this.callback.onCanceled(result.arg);
            }
        }
    }
}
