// Stand-in for JetpackMvvm's toJson (library not served): Gson serialization of any value.
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

fun Any?.toJson(): String = Gson().toJson(this)
