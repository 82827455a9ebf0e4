// Stand-in for czxing's Scanner (library not served; a camera scanner is a device): start() delivers the code supplied by setNextCode.
package me.devilsen.czxing;

import android.content.Context;

import com.google.zxing.BarcodeFormat;

public class Scanner {
    private static String nextCode;
    private final Context context;
    private ScanResultDelegate delegate;

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    // what the camera would read next; consumed by the following start()
    public static void setNextCode(String code) {
        nextCode = code;
    }

    // the settings below style the camera screen, which the stand-in does not have
    public Scanner setBorderColor(int color) {
        return this;
    }

    public Scanner setBorderSize(int size) {
        return this;
    }

    public Scanner setScanMode(int mode) {
        return this;
    }

    public Scanner setTitle(String title) {
        return this;
    }

    public Scanner setScanNoticeText(String text) {
        return this;
    }

    public Scanner showAlbum(boolean show) {
        return this;
    }

    public Scanner setFlashLightOnText(String text) {
        return this;
    }

    public Scanner setFlashLightOffText(String text) {
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanResultDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public void start() {
        String code = nextCode;
        nextCode = null;
        // Always reports QR_CODE; czxing passes the format it actually decoded.
        if (code != null && delegate != null) delegate.onScanResult(context, code, BarcodeFormat.QR_CODE);
    }

    public interface ScanResultDelegate {
        void onScanResult(Context context, String result, BarcodeFormat format);
    }
}
