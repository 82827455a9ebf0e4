// Stand-in for appupdate's DownloadManager (library not served): an update dialog, then the apk downloaded with OkHttp into the cache dir.
package com.azhon.appupdate.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static DownloadManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName, apkUrl, apkVersionName, apkDescription, tipWord;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    // the stand-in gets no version code to compare, so it never reports "already the newest"
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setTipWord(String tipWord) {
        this.tipWord = tipWord;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(!configuration.forcedUpgrade);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("发现新版本 " + apkVersionName);
        title.setTextSize(18);
        TextView description = new TextView(context);
        description.setText(apkDescription);
        Button update = new Button(context);
        update.setText("立即更新");
        update.setTextColor(configuration.dialogButtonTextColor);
        update.setBackgroundColor(Color.parseColor("#0496A4"));
        update.setOnClickListener(v -> {
            configuration.buttonClickListener.onButtonClick(OnButtonClickListener.UPDATE, apkVersionName);
            if (configuration.forcedUpgrade) update.setEnabled(false);
            else dialog.dismiss();
            startDownload(configuration.forcedUpgrade ? update : null);
        });
        box.addView(title);
        box.addView(description);
        box.addView(update);
        if (!configuration.forcedUpgrade) {
            // the tip word is either "下次再说" (ask again later) or a skip-this-version text
            Button tip = new Button(context);
            tip.setText(tipWord);
            tip.setOnClickListener(v -> {
                configuration.buttonClickListener.onButtonClick("下次再说".equals(tipWord)
                        ? OnButtonClickListener.NEXT_TIME : OnButtonClickListener.SKIP_VERSION, apkVersionName);
                dialog.dismiss();
            });
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                configuration.buttonClickListener.onButtonClick(OnButtonClickListener.CANCEL, apkVersionName);
                dialog.dismiss();
            });
            box.addView(tip);
            box.addView(cancel);
        }
        dialog.setContentView(box);
        dialog.show();
    }

    private void startDownload(TextView progressView) {
        UpdateConfiguration config = configuration;
        File apk = new File(context.getCacheDir(), apkName);
        if (config.showBgdToast) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        if (config.enableLog) Log.d(TAG, "download " + apkUrl + " -> " + apk);
        config.onDownloadListener.start();
        notify(config, "正在下载新版本", 100, 0);
        // The download here runs on a plain thread; the library hands it to its own download
        // service.
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + apkUrl);
                int max = (int) response.body().contentLength();
                long lastPercent = -1;
                int progress = 0, read;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        long percent = max > 0 ? progress * 100L / max : progress;
                        if (percent == lastPercent) continue;
                        lastPercent = percent;
                        int done = progress;
                        main.post(() -> {
                            config.onDownloadListener.downloading(max, done);
                            notify(config, "正在下载新版本", max, done);
                            if (progressView != null && max > 0) progressView.setText("下载中 " + done * 100L / max + "%");
                        });
                    }
                }
                main.post(() -> finished(config, apk));
            } catch (Exception e) {
                main.post(() -> {
                    if (config.enableLog) Log.e(TAG, "download failed", e);
                    notify(config, "下载失败", 0, 0);
                    if (progressView != null) {
                        progressView.setText("重新下载");
                        progressView.setEnabled(true);
                    }
                    config.onDownloadListener.error(e);
                });
            }
        }).start();
    }

    private void finished(UpdateConfiguration config, File apk) {
        if (config.enableLog) Log.d(TAG, "downloaded " + apk.length() + " bytes");
        notify(config, "下载完成", 0, 0);
        config.onDownloadListener.done(apk);
        if (config.jumpInstallPage) {
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void notify(UpdateConfiguration config, String text, int max, int progress) {
        if (!config.showNotification) return;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("应用更新").build());
        manager.notify(1011, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setContentText(text)
                .setProgress(max, progress, false)
                .build());
    }
}
