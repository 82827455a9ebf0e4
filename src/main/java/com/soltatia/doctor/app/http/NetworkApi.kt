/*
 * Builds the Retrofit client behind apiService. The lazy top-level apiService asks the singleton
 * NetworkApi for an ApiService bound to ApiService.baseUrl, and the two overrides here customise
 * the OkHttp and Retrofit builders it uses.
 */
package com.soltatia.doctor.app.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.soltatia.doctor.App
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.NullStringToEmptyAdapterFactory
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Created on first access under a lock, so concurrent first callers share one instance and baseUrl
 * is read only at that moment.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.baseUrl)
}

class NetworkApi : BaseNetworkApi() {
    companion object {
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(App.AppContext)
        )
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // OkHttp asks the authenticator for a new request only when a response comes back 401.
        builder.authenticator(TokenAuthenticator())//用于鉴权
        builder.addInterceptor(MyHeadInterceptor())
        // Application interceptors run in the order they are added, so LogInterceptor sees the
        // headers that MyHeadInterceptor has already set.
        builder.addInterceptor(LogInterceptor())
        builder.connectTimeout(10, TimeUnit.SECONDS)
        // Connecting may take up to 10 s, and each read or write up to 5 s. A slower server fails
        // the call with a timeout IOException.
        builder.readTimeout(5, TimeUnit.SECONDS) //读取超时
        builder.writeTimeout(5, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // Response bodies are parsed by Gson with NullStringToEmptyAdapterFactory registered,
        // which is how the ApiResponse types in ApiService are filled.
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                    .create()
            )
        )
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }
}
