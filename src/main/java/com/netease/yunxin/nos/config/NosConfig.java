/*
 * Holds upload tuning values: a static on/off flag, a static buffer size chosen from the current
 * network type, and per-instance chunk, timeout, retry, parallelism and expiry settings.
 */
package com.netease.yunxin.nos.config;

import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.util.NetworkUtil;

public final class NosConfig {

    public static boolean enabled = true;

    // Picks the buffer size from the current network type.
    public static int getBufferSize() {
        int buffer = 128 * 1024;
        try {
            // Type 2 gives 64 KiB and type 1 gives 16 KiB; 0 or any other value keeps 128 KiB.
            switch (NetworkUtil.getNetworkType(NosFacade.getNosComponent().getContext())) {
                case 2:
                    buffer = 64 * 1024;
                    break;
                case 1:
                    buffer = 16 * 1024;
                    break;
                case 0:
                default:
                    buffer = 128 * 1024;
                    break;
            }
        } catch (Exception e) {
            // If looking up the network type throws, the 128 KiB starting value is returned.
            e.printStackTrace();
        }
        return buffer;
    }

    private int chunkSize = 128 * 1024;
    public int connectTimeout = 30 * 1000;
    public int readTimeout = 30 * 1000;
    public int retryCount = 2;
    public int parallelCount = 2;
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000.
     */
    private long expireInterval = 2 * 60 * 60 * 1000;
}
