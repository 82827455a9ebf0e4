// Stand-in for JetpackMvvm's LogUtils (library not served): debug logging through android.util.Log.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {

    @JvmStatic
    fun debugInfo(msg: String?) {
        Log.d("JetpackMvvm", msg.toString())
    }
}
