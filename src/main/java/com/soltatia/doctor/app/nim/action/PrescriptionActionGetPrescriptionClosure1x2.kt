package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.data.entity.ApiResponse
import com.soltatia.doctor.data.entity.resp.OrderDetailResp
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * 处方按钮接口请求处理：根据订单状态提示，或返回获取处方的 Flow
 */
class PrescriptionActionGetPrescriptionClosure1x2(private val orderNo: String) :
    suspend (ApiResponse<*>) -> Flow<ApiResponse<String>> {
    override suspend fun invoke(it: ApiResponse<*>): Flow<ApiResponse<String>> {
        return if (it.code == 0) {
            when ((it.data as OrderDetailResp).status) {
                0, 1 -> {
                    withContext(Dispatchers.Main) {
                        LoadingManager.dismissDialog()
                        ToastUtils.showShort("请先结束问诊，才能开处方。")
                    }
                    emptyFlow()
                }
                2 -> {
                    withContext(Dispatchers.Main) {
                        LoadingManager.dismissDialog()
                        ToastUtils.showShort("请先填写问诊小结，才能开处方。")
                    }
                    emptyFlow()
                }
                else -> {
                    flow {
                        emit(
                            HttpRequestManager.apiService.prescription(orderNo)
                        )
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                LoadingManager.dismissDialog()
                ToastUtils.showShort(it.msg)
            }
            emptyFlow()
        }
    }
}
