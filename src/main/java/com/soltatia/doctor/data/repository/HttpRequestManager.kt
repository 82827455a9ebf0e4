/*
 * Fetches two kinds of video orders at once and merges them into one paged response. The companion
 * lazily builds one shared manager and API service. getTwoTypeOrders converts the appointed
 * records and appends them to the grabbing-order records.
 */
package com.soltatia.doctor.data.repository

import com.soltatia.doctor.app.http.ApiService
import com.soltatia.doctor.app.http.NetworkApi
import com.soltatia.doctor.data.entity.ApiPagerResponse
import com.soltatia.doctor.data.entity.ApiResponse
import com.soltatia.doctor.data.entity.req.ReqOrders
import com.soltatia.doctor.data.entity.resp.VideoOrderResp
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HttpRequestManager {
   companion object {
       val instance:HttpRequestManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
           HttpRequestManager()
       }
       /**
        * Built once, on first access, against ApiService.baseUrl.
        */
       val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
           NetworkApi.INSTANCE.getApi(ApiService::class.java,ApiService.baseUrl)
       }


   }

    suspend fun getTwoTypeOrders(reqOrders: ReqOrders): ApiResponse<ApiPagerResponse<VideoOrderResp>> {
      return withContext(Dispatchers.IO){
          // Both requests start before either await, so they run concurrently; a failure in either
          // propagates out of withContext.
          val grabbingOrders  = async { apiService.currentOrders(reqOrders) }
          val appointOrders  = async { apiService.getOrders(reqOrders) }
          val transform = appointOrders.await().data.records.map { it.transform() }.toMutableList()
          LogUtils.e("转换之后的指派单数据:$transform")
          // Mutates the grabbing response's records in place; awaiting again returns that same
          // completed object, now holding both lists.
          grabbingOrders.await().data.records.addAll(transform)
          return@withContext grabbingOrders.await()
      }

    }
}
