/*
 * Startup initializer that configures UMeng analytics with logging off, automatic page tracking
 * and crash capture.
 */
package com.soltatia.doctor.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UMengInitializer : Initializer<UMConfigure> {

    override fun create(context: Context): UMConfigure {
        //友盟初始化
        UMConfigure.setLogEnabled(false)
        // Registers as a phone device on the "doctor" channel, with no push secret.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "doctor",
            UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //开启友盟崩溃捕获
        MobclickAgent.setCatchUncaughtExceptions(true)
        // The returned object carries no state set here; all configuration went through the static
        // calls above.
        return UMConfigure()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
