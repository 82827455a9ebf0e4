/*
 * Backs the label screens by sending one request per method through HttpRequestManager.apiService
 * and publishing each outcome on its own observable field. All failures, and any non-zero code
 * from the requestNoCheck calls, go to the shared errorMsg. Paging state lives in pageNo and size,
 * which getPatientLabels reads and advances.
 */
package com.soltatia.doctor.ui.label

import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.data.entity.req.LabelReq
import com.soltatia.doctor.data.entity.req.PatientLabelAdd
import com.soltatia.doctor.data.entity.req.PatientLabelDel
import com.soltatia.doctor.data.repository.HttpRequestManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class LabelViewModel : BaseViewModel() {

    val labelResult = SingleLiveEvent<ListDataUiState<LabelEntity>>()

    val addResult = MutableLiveData<LabelEntity>()

    val updateResult = UnPeekLiveData<String>()

    val deleteResult = UnPeekLiveData<Int>()

    val addPatientLabelResult = UnPeekLiveData<String>()

    val deletePatientLabelResult = UnPeekLiveData<String>()

    val errorMsg = UnPeekLiveData<String>()

    /**
     * The next page to fetch. It starts at 1 and grows by one after each successful page.
     */
    var pageNo = 1

    var size = 30


    /**
     * When isRefresh is true, paging restarts at page 1. When it is false, paging continues from
     * the last successful page.
     */
    fun getPatientLabels(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        request({ HttpRequestManager.apiService.getPatientLabel(pageNo, size) }, {
            // This runs only on success, so a failed load retries the same page. For example,
            // after pages 1 and 2 load, pageNo is 3, and a refresh resets it to 1.
            pageNo++
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.records
            )
            labelResult.postValue(listDataUiState)
        }, {
            errorMsg.value = it.errorMsg
        })
    }


    fun addLabelForPatient(patientLabelAdd: PatientLabelAdd) {
        // requestNoCheck passes the raw response to the success callback, so its code is checked
        // here: 0 means success, and anything else sends msg to errorMsg.
        requestNoCheck({
            HttpRequestManager.apiService.addLabelForPatient(patientLabelAdd)
        }, {
            if (it.code == 0) {
                // Posts null, so observers react to the event itself rather than to a value.
                addPatientLabelResult.postValue(null)
            } else {
                errorMsg.value = it.msg
            }
        }, {
            errorMsg.value = it.errorMsg
        })
    }


    fun deleteLabelForPatient(patientLabelDel: PatientLabelDel) {
        requestNoCheck({
            HttpRequestManager.apiService.deleteLabelForPatient(patientLabelDel)
        }, {
            if (it.code == 0) {
                deletePatientLabelResult.postValue(null)
            } else {
                errorMsg.value = it.msg
            }
        }, {
            errorMsg.value = it.errorMsg
        })
    }

    fun addLabel(labelReq: LabelReq) {
        request({ HttpRequestManager.apiService.addLabel(labelReq) }, {
            addResult.postValue(it)
        }, {
            errorMsg.value = it.errorMsg
        }, true)
    }

    fun updateLabel(labelReq: LabelReq) {
        requestNoCheck({
            HttpRequestManager.apiService.updateLabel(labelReq)
        }, {
            if (it.code == 0) {
                updateResult.postValue("")
            } else {
                errorMsg.value = it.msg
            }
        }, {
            errorMsg.value = it.errorMsg
        }, true)
    }

    /**
     * position is not sent to the server. It comes back through deleteResult so the caller knows
     * which list item to remove.
     */
    fun deleteLabelById(id: String, position: Int) {
        requestNoCheck({
            HttpRequestManager.apiService.deleteLabelById(id)
        }, {
            if (it.code == 0) {
                deleteResult.postValue(position)
            } else {
                errorMsg.value = it.msg
            }
        }, {
            errorMsg.value = it.errorMsg
        }, true)
    }


}
