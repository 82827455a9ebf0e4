/*
 * Process-wide event bus that keeps one BusLiveData per string key, shared by every caller that
 * asks for that key through the singleton from get(). By default an observer only hears values set
 * after it registers. The sticky overload switches a key to plain LiveData replay.
 */
package com.soltatia.doctor.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData>()

    fun with(key: String): MutableLiveData<Any> = bus.getOrPut(key) { BusLiveData() }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    // sticky: 之后注册的观察者也收到最近一次的值；默认只收到注册之后发出的值
    fun with(key: String, sticky: Boolean): MutableLiveData<Any> =
        bus.getOrPut(key) { BusLiveData() }.also { it.sticky = sticky }

    private class BusLiveData : MutableLiveData<Any>() {
        var sticky = false
        private var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
            // Sticky is checked at registration, so observers added before a change keep the
            // behaviour they got.
            if (sticky) return super.observe(owner, observer)
            val start = version
            // LiveData replays the current value on observe, but version still equals start, so
            // the wrapper drops it; e.g. start 2, the next set makes 3 and is delivered.
            super.observe(owner, Observer<Any> { if (version > start) observer.onChanged(it) })
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get() = instance
    }
}
