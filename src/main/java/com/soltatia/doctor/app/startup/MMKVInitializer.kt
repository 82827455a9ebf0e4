/*
 * Startup initializer that sets up MMKV storage and returns its default instance.
 */
package com.soltatia.doctor.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.tencent.mmkv.MMKV

class MMKVInitializer : Initializer<MMKV> {

    override fun create(context: Context): MMKV {
        // Must come before defaultMMKV.
        MMKV.initialize(context)
        return MMKV.defaultMMKV()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
