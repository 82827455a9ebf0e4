// Stand-in for AndroidAutoSize's AutoSizeCompat (library not served): scales the density so the screen is design_width_in_dp wide.
package me.jessyan.autosize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeCompat {
    private static int designWidthInDp;

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (designWidthInDp == 0) designWidthInDp = readDesignWidth();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This stub always scales by width; the library follows AutoSizeConfig, which can be set
        // to scale by the design height instead.
        float density = (float) metrics.widthPixels / designWidthInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * system.scaledDensity / system.density;
    }

    private static int readDesignWidth() {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getInt("design_width_in_dp", 375) : 375;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
