/*
 * Holds one shared NosManager that owns an UploadManager dispatcher, plus one shared NosConfig
 * that is created on first request.
 */
package com.netease.yunxin.nos.upload;

import com.netease.yunxin.nos.config.NosConfig;
import com.netease.yunxin.nos.core.UploadManager;

public final class NosManager {
    private static NosConfig config;

    public static NosConfig getConfig() {
        if (config == null) {
            config = new NosConfig();
        }
        return config;
    }

    public UploadManager dispatcher;

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, so the dispatcher exists before getInstance
         * returns.
         */
        private static NosManager instance = new NosManager();
        public static NosManager getInstance() {
            return instance;
        }
    }

    private NosManager() {
        dispatcher = new UploadManager();
    }
}
