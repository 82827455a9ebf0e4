// Stand-in for the report SDK's ReportComponent (SDK not served): an SDK's type and the callback its report logs go to.
package com.netease.yunxin.report.sdk;

public class ReportComponent {

    public interface LogCallback {
        void log(int level, String tag, String message);
    }

    private final String sdkType;
    private final LogCallback logCallback;

    public ReportComponent(String sdkType, LogCallback logCallback) {
        this.sdkType = sdkType;
        this.logCallback = logCallback;
    }

    public String getSdkType() {
        return sdkType;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }
}
