package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.data.entity.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionActionGetPrescriptionClosure1x5 :
    suspend (FlowCollector<ApiResponse<String>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<String>>, e: Throwable) {
        //异常不做处理
    }
}
