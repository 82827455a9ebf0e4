// Stand-in for JetpackMvvm's LogInterceptor (library not served): logs each request and response without consuming bodies.
package me.hgj.jetpackmvvm.network.interceptor.logging

import me.hgj.jetpackmvvm.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body?.takeUnless { it.isOneShot() }?.let { Buffer().apply { it.writeTo(this) }.readUtf8() }
        LogUtils.debugInfo("--> ${request.method} ${request.url}${body?.let { "\n$it" } ?: ""}")
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        LogUtils.debugInfo("<-- ${response.code} ${request.url} (${System.currentTimeMillis() - start}ms)\n${response.peekBody(1024 * 1024).string()}")
        return response
    }
}
