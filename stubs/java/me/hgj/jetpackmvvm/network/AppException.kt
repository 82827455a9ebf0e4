// Stand-in for JetpackMvvm's AppException (library not served): an error code and message for the UI.
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause) {

    constructor(e: Throwable) : this(
        (e as? HttpException)?.code() ?: -1,
        when (e) {
            is HttpException -> "网络错误(${e.code()})"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException, is MalformedJsonException -> "数据解析错误"
            is IOException -> "网络连接失败"
            else -> e.message ?: e.toString()
        },
        e
    )
}
