/*
 * Loads pages of video orders for the cached account and publishes each result as list UI state,
 * and accepts a single order. The page counter is shared between calls: a refresh resets it to 1
 * and only a successful load advances it. Accepting an order reports success by local broadcast
 * and failure through LiveDataBus.
 */
package com.soltatia.doctor.ui.video

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.App
import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.entity.VideoOrderInfo
import com.soltatia.doctor.data.entity.req.ReqOrders
import com.soltatia.doctor.data.entity.resp.VideoOrderResp
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.blankj.utilcode.util.LogUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class VideoConsultViewModel : BaseViewModel() {

    val videoOrderResult = UnPeekLiveData<ListDataUiState<VideoOrderResp>>()
    val acceptResult = MutableLiveData<VideoOrderInfo>()
    val errorMsg = UnPeekLiveData<String>()

    /**
     * Next page to request; a failed load leaves it unchanged, so the next call retries the same
     * page.
     */
    var page = 1

    fun getVideoOrders(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }

        // Asks for 20 records with fixed type 2 and status "0", filtered by the cached account id.
        val orders = ReqOrders(current = page, size = 20, type = 2,staffId = CacheUtil.getInstance().accountInfo.id, status = "0")

        request({ HttpRequestManager.instance.getTwoTypeOrders(orders) }, {
            // A refresh requests page 1 and leaves page at 2 for the following load.
            page++
            LogUtils.json(it.records)
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.records
            )
            videoOrderResult.postValue(listDataUiState)

        }, {
            videoOrderResult.postValue(ListDataUiState(isSuccess = false, errMessage = it.errorMsg, isRefresh = isRefresh))
        })
    }


    fun acceptOrder(orderNo:String){
        request({ HttpRequestManager.apiService.acceptOrder(orderNo) }, {
            // Only the order number and creator id are forwarded, under extra "orderInfo".
            val orderInfo = VideoOrderInfo(it.orderNo, it.createrId)
            val intent = Intent("action_accept_video")
            intent.putExtra("orderInfo", orderInfo)
            LocalBroadcastManager.getInstance(App.AppContext).sendBroadcast(intent)
        }, {
            // The error text goes to the bus key "errorMsg" rather than to this class's errorMsg
            // field.
            LiveDataBus.get().with("errorMsg",true).value = it.errorMsg
        })

    }
}
