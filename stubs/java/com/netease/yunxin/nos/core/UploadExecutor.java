// Stand-in for the NOS SDK's upload executor (SDK not served; the NOS host can't be reached), speaking this protocol to the host in system property nos.upload.url:
// POST {host}/{bucket}/{object}?offset=N&complete=true|false[&context=C], header x-nos-token, chunk as body -> 200 {"context":C,"offset":N}; resume: GET {host}/{bucket}/{object}?context=C -> 200 {"context":C,"offset":N}; other codes fail.
package com.netease.yunxin.nos.core;

import android.content.Context;
import android.text.TextUtils;

import com.netease.yunxin.nos.config.NosConfig;
import com.netease.yunxin.nos.model.UploadListener;
import com.netease.yunxin.nos.model.UploadParams;
import com.netease.yunxin.nos.model.UploadResult;
import com.netease.yunxin.nos.upload.NosManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UploadExecutor {
    public UploadListener listener;
    private final String token;
    private final String path;
    private final File file;
    private final Object arg;
    private final String fileContext;
    private final UploadParams params;

    public UploadExecutor(Context context, String token, String bucket, String objectName, File file, Object arg,
                          String fileContext, UploadParams params) {
        this.token = token;
        this.path = System.getProperty("nos.upload.url") + "/" + encode(bucket) + "/" + encode(objectName);
        this.file = file;
        this.arg = arg;
        this.fileContext = fileContext;
        this.params = params;
    }

    // Uploads chunk by chunk on the calling thread; interrupting that thread cancels before the next chunk.
    public void execute() {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long total = in.length();
            long offset = 0;
            String context = TextUtils.isEmpty(fileContext) ? null : fileContext;
            if (context != null) {
                HttpURLConnection conn = open(path + "?context=" + encode(context), "GET");
                if (conn.getResponseCode() != 200) {
                    listener.onFailure(new UploadResult(arg, conn.getResponseCode(), conn.getResponseMessage()));
                    return;
                }
                offset = new JSONObject(read(conn)).getLong("offset");
            }
            byte[] buffer = new byte[NosConfig.getBufferSize()];
            String answer;
            do {
                if (Thread.interrupted()) {
                    listener.onCanceled(new UploadResult(arg, 0, "canceled"));
                    return;
                }
                in.seek(offset);
                int n = Math.max(0, in.read(buffer, 0, (int) Math.min(buffer.length, total - offset)));
                boolean complete = offset + n >= total;
                HttpURLConnection conn = open(path + "?offset=" + offset + "&complete=" + complete
                        + (context == null ? "" : "&context=" + encode(context)), "POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", TextUtils.isEmpty(params.contentType)
                        ? "application/octet-stream" : params.contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(buffer, 0, n);
                }
                if (conn.getResponseCode() != 200) {
                    listener.onFailure(new UploadResult(arg, conn.getResponseCode(), conn.getResponseMessage()));
                    return;
                }
                answer = read(conn);
                if (context == null) {
                    context = new JSONObject(answer).getString("context");
                    listener.onContextCreated(context);
                }
                offset += n;
                listener.onProgress(arg, offset, total);
            } while (offset < total);
            listener.onSuccess(new UploadResult(arg, 200, answer));
        } catch (Exception e) {
            listener.onFailure(new UploadResult(arg, -1, e.toString()));
        }
    }

    private HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(NosManager.getConfig().connectTimeout);
        conn.setReadTimeout(NosManager.getConfig().readTimeout);
        conn.setRequestProperty("x-nos-token", token);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
