/*
 * Adds headers to every outgoing request. A URL containing grant_type gets a fixed Basic
 * Authorization header. Other requests, except the version check, get a Bearer header when a
 * cached access token exists, and every request gets a version header.
 */
package com.soltatia.doctor.app.http

import com.soltatia.doctor.app.utils.CacheUtil
import me.hgj.jetpackmvvm.ext.util.toJson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()
        // A plain substring test on the serialized URL, so any path or query that contains
        // grant_type counts as a token request.
        val url = chain.request().url.toJson()
        if (url.contains("grant_type")){
            //获取授权
            builder.addHeader("Authorization","Basic dGVzdDp0ZXN0").build()
        }else{
            if(!url.contains("checkVersion")){
                val token = CacheUtil.getInstance().user?.access_token
                if (token != null) {
                    builder.addHeader("Authorization", "Bearer $token").build()
                }
            }
        }
        builder.addHeader("version","test").build()
        val response = chain.proceed(builder.build())
        return response
    }
}
