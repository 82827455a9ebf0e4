// Stand-in for JetpackMvvm's request/requestNoCheck (library not served): viewModelScope call, optional loading, failures as AppException.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = requestNoCheck(block, {
    if (it.isSucces) success(it.responseData) else error(AppException(it.responseCode, it.responseMsg ?: ""))
}, error, isShowDialog, loadingMessage)

fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.value = loadingMessage
    try {
        val data = try {
            withContext(Dispatchers.IO) { block() }
        } finally {
            if (isShowDialog) loadingChange.value = null
        }
        success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error(e as? AppException ?: AppException(e))
    }
}
