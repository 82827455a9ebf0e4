// Stand-in for the report SDK's IOUtil (SDK not served): closing streams without throwing.
package com.netease.yunxin.report.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
