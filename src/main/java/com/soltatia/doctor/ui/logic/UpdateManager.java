/*
 * Shows an in-app APK update dialog built from an UpdateEntity and downloads the package through
 * the azhon DownloadManager, acting as that library's button and download listener. Callers get
 * the shared instance, call setContext, then showCheckVersionDialog. The context must be set
 * first, because both the network toast and DownloadManager.getInstance use it. Button choices are
 * recorded in CacheUtil. When a download finishes, is cancelled or fails, clear drops the static
 * instance and the context, so the next getInstance builds a fresh manager.
 */
package com.soltatia.doctor.ui.logic;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.soltatia.doctor.R;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.data.entity.resp.Prompt;
import com.soltatia.doctor.data.entity.resp.UpdateEntity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import me.hgj.jetpackmvvm.network.NetworkUtil;

/**
 * 版本更新管理器
 */
public class UpdateManager implements OnButtonClickListener, OnDownloadListener {

    /**
     * Created lazily and reset to null by clear, so one instance lives only for a single update
     * flow.
     */
    private static UpdateManager instance;
    private Context context;

    /**
     * Unsynchronized lazy creation: the first call, or the first call after clear, constructs a
     * new manager.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained straight into showCheckVersionDialog.
     */
    public UpdateManager setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Update type "1" makes the upgrade forced, and type "2" labels the secondary button as a
     * postpone rather than a skip. getAppUpdateType must be non-null, since equals is called on it
     * directly.
     */
    public void showCheckVersionDialog(UpdateEntity info) {
        checkNetwork();
        String updateType = info.getAppUpdateType();
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(updateType.equals("1"))
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.setApkName("doctor.apk")
                .setApkUrl(info.getUrl())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                //下次再说
                .setTipWord(updateType.equals("2") ? "下次再说" : "跳过该版本");

        // Release notes: the first prompt's text appears alone, and every later prompt is preceded
        // by its version, with each block followed by a blank line. For example, prompts (v1,"A")
        // and (v2,"B") give "A\n\nv2\n\nB\n\n".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < info.getPrompts().size(); i++) {
            Prompt prompt = info.getPrompts().get(i);
            if (i == 0) {
                stringBuilder.append(prompt.getPrompt().trim());
                stringBuilder.append("\n\n");
            } else {
                stringBuilder.append(prompt.getVersion());
                stringBuilder.append("\n\n");
                stringBuilder.append(prompt.getPrompt().trim());
                stringBuilder.append("\n\n");
            }
        }
        // download() receives the assembled name, URL, configuration and notes, so it must run
        // after all the setters above.
        manager.setApkVersionName(info.getVersion())
                .setApkDescription(stringBuilder.toString())
                .download();
    }

    @Override
    public void onButtonClick(int id, String version) {
        // Only button ids 2 and 3 store anything; any other id passed back by the dialog is
        // ignored here.
        if (id == 2) { //点击下次再说
            //只要是点击了下次再说就保存当前的时间
            CacheUtil.getInstance().saveCurrentMills(System.currentTimeMillis());
        } else if (id == 3) { //跳过该版本
            CacheUtil.getInstance().jumpVersion(version);
        }
    }

    /**
     * Only informs the user of the connection type; the download goes ahead either way.
     */
    private void checkNetwork() {
        if (NetworkUtil.isWifiEnabled(context)) {
            ToastUtils.showLong("您正在使用WIFI网络，可放心下载~");
        } else {
            ToastUtils.showLong("您正在使用移动网络，请注意流量哟~");
        }
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void start() {
        ToastUtils.showShort("开始在后台下载...");
    }

    @Override
    public void done(File apk) {
        LogUtils.e("下载完成");
        clear();
    }

    @Override
    public void cancel() {
        clear();
    }

    @Override
    public void error(Exception e) {
        clear();
    }

    /**
     * Guarded by the static field, so calling it when instance is already null leaves this
     * object's context untouched.
     */
    public void clear() {
        if (instance != null) {
            instance = null;
            context = null;
        }
    }
}
