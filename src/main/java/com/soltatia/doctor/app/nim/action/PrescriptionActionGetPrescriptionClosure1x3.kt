package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.data.entity.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionActionGetPrescriptionClosure1x3 : suspend (FlowCollector<ApiResponse<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<String>>) {
        //不做处理
    }
}
