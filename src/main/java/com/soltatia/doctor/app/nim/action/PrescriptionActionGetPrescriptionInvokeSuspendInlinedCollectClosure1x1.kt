package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.data.entity.ApiResponse
import com.soltatia.doctor.ui.WebActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionActionGetPrescriptionInvokeSuspendInlinedCollectClosure1x1 :
    FlowCollector<ApiResponse<String>> {
    override suspend fun emit(value: ApiResponse<String>) {
        LogUtils.e(value.msg)
        LoadingManager.dismissDialog()
        if (value.code == 0) {
            WebActivity.start(value.data)
        } else {
            ToastUtils.showShort(value.msg)
        }
    }
}
