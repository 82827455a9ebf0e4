package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.data.repository.HttpRequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 按订单号获取订单详情，经转换后在 IO 线程执行并收集结果。
 */
internal class PrescriptionActionGetPrescriptionClosure(
    private val orderNo: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = flow {
            val apiService = HttpRequestManager.apiService
            emit(apiService.getOrderDetail(orderNo))
        }.flatMapConcat(PrescriptionActionGetPrescriptionClosure1x2(orderNo))
        .onStart(PrescriptionActionGetPrescriptionClosure1x3())
        .flowOn(Dispatchers.IO)
        .onCompletion(PrescriptionActionGetPrescriptionClosure1x4())
        .catch(PrescriptionActionGetPrescriptionClosure1x5())
    flow.collect(PrescriptionActionGetPrescriptionInvokeSuspendInlinedCollectClosure1x1())
    }
}
