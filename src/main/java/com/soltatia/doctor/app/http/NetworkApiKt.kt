@file:JvmName("NetworkApiKt")

package com.soltatia.doctor.app.http

import kotlin.LazyThreadSafetyMode

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.baseUrl)
}
