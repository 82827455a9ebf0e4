/*
 * Loads orders page by page for a list screen and publishes each outcome as a ListDataUiState.
 * pageNo holds the next page between calls, and a refresh sends the search back to the first page.
 */
package com.soltatia.doctor.ui.consult

import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.data.entity.req.ReqOrders
import com.soltatia.doctor.data.entity.resp.OrderResp
import com.soltatia.doctor.data.repository.HttpRequestManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class WriteListViewModel : BaseViewModel() {
    val ordersResult = UnPeekLiveData<ListDataUiState<OrderResp>>()
    /**
     * The next page to fetch; it moves only after a successful response.
     */
    var pageNo = 1

    fun getOrders(isRefresh: Boolean, reqOrders: ReqOrders) {
        if (isRefresh) {
            pageNo = 1
        }
        // This overwrites any page the caller already set on reqOrders.
        reqOrders.current = pageNo
        request({
            HttpRequestManager.apiService.getOrders(reqOrders)
        }, {
            // This uses the page the server returned, not the page sent; if page 3 comes back, the
            // next load asks for 4.
            pageNo = it.current + 1
            val state = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.records
            )
            ordersResult.postValue(state)
        }, {
            // pageNo stays as it was on failure, so the next load-more asks for the same page
            // again.
            ordersResult.postValue(ListDataUiState(isSuccess = false, errMessage = it.errorMsg, isRefresh = isRefresh))
        })
    }
}
