/*
 * Asks the server whether a newer staff build exists for Android and publishes the reply in
 * updateResult for observers.
 */
package com.soltatia.doctor.ui

import com.soltatia.doctor.data.entity.resp.UpdateEntity
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.blankj.utilcode.util.AppUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class MainViewModel : BaseViewModel() {
    val updateResult = UnPeekLiveData<UpdateEntity>()

    fun checkVersion() {
        val packType = "staff"
        val os = "android"
        // The installed version name gets a "V" prefix, so "1.2.0" is sent as "V1.2.0".
        val version = "V" + AppUtils.getAppVersionName()
        // The failure block is empty, so updateResult only changes after a successful check.
        request({
            HttpRequestManager.apiService.checkVersion(packType, os, version)
        }, {
            updateResult.postValue(it)
        }, {
        })
    }
}
