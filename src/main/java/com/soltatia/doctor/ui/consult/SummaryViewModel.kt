/*
 * Submits a consultation summary and loads an order's detail through the shared API service. Each
 * call reports success in its own live data. Both calls send failures to one errorMsg, so an
 * observer cannot tell which call failed.
 */
package com.soltatia.doctor.ui.consult

import com.soltatia.doctor.data.entity.req.ReqSummary
import com.soltatia.doctor.data.entity.resp.OrderDetailResp
import com.soltatia.doctor.data.repository.HttpRequestManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class SummaryViewModel : BaseViewModel() {
    val orderDetail = UnPeekLiveData<OrderDetailResp>()
    val result = UnPeekLiveData<String>()
    val errorMsg = UnPeekLiveData<String>()

    fun reportSummary(reqSummary: ReqSummary) {
        request({
            HttpRequestManager.apiService.reportSummary(reqSummary)
        }, {
            // The response body is dropped; observers only get this fixed success text.
            result.postValue("提交成功")
        }, {
            errorMsg.postValue(it.errorMsg)
        }, true, "正在提交...")
    }

    fun getSummaryDetail(orderNo: String) {
        request({
            HttpRequestManager.apiService.getOrderDetail(orderNo)
        }, {
            orderDetail.postValue(it)
        }, {
            errorMsg.postValue(it.errorMsg)
        })
    }


}
