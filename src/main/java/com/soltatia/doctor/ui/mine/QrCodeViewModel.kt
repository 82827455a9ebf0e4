/*
 * Fetches the doctor's QR content from the server and posts it to qrUrl for the fragment to draw.
 * Errors are ignored, so qrUrl keeps its previous value.
 */
package com.soltatia.doctor.ui.mine

import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.data.repository.HttpRequestManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class QrCodeViewModel : BaseViewModel() {
    // 二维码内容
    val qrUrl = MutableLiveData<String>()

    /**
     * 获取二维码
     */
    fun getQrCode() {
        request({
            HttpRequestManager.apiService.getDoctorQrCode()
        }, {
            qrUrl.postValue(it)
        }, {

        })
    }
}
