/*
 * Loads the patient list, filtered by name and tags. getPatientList reads the current name and
 * labelIds values, builds the query map, cancels any earlier request, and posts the result to
 * patientInfoReslut or the error text to errorMsg. pageNo is shared between calls: a refresh
 * resets it to 1, and each success advances it.
 */
package com.soltatia.doctor.ui.patient

import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.data.entity.PatientInfo
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class PatientViewModel : BaseViewModel(){
    val patientInfoReslut = UnPeekLiveData<ListDataUiState<PatientInfo>>()
    val errorMsg = SingleLiveEvent<String>();
    var pageNo = 1
    var size = 9999
    var name = SingleLiveEvent<String>()
    //标签
    var labelIds = SingleLiveEvent<ArrayList<String>>()
    // 返回本页时 initView 与标签观察者各发一次请求，只留最后一次的结果
    private var listJob: Job? = null

    fun getPatientList(isRefresh: Boolean){

        // A refresh restarts from page 1. Otherwise the page after the last successful load is
        // requested.
        if (isRefresh){
            pageNo = 1
        }
        val params = hashMapOf<String, String>()
        params["current"] = pageNo.toString()
        params["size"] = "9999"
        name.value?.let {
            params["name"] = it
        }
        labelIds.value?.let {
            val join = StringBuilder()
            it.forEach {
                join.append(it).append(",")
            }
            // Each id is followed by a comma, and the last one is cut off, so ["3","7"] gives
            // "3,7". An empty list adds no tagIds.
            if (join.isNotEmpty()){
                params["tagIds"] = join.substring(0,join.length-1)
                LogUtils.e("tagsIdssss:${join.substring(0,join.length-1)}")
            }
        }
        listJob?.cancel()
        listJob = request({ HttpRequestManager.apiService.getPatientList(params)},{
            // This only advances on success, so after a failure the next call asks for the same
            // page.
            pageNo++
            val listDataUiState =
                ListDataUiState(
                    isSuccess = true,
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    isRefresh = isRefresh,
                    listData = it.records
                )
            patientInfoReslut.postValue(listDataUiState)
        },{
            errorMsg.value = it.errorMsg
        })

    }
}
