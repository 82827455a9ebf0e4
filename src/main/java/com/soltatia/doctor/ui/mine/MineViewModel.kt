/*
 * Backs the "mine" screen with three server calls: version check, logout and the doctor's
 * prescription. Each call runs through the request helpers, passing true and a text such as "正在退出"
 * along with its success and error blocks. Each call publishes its outcome only to its own
 * observable field, so the screen can observe the three fields independently.
 */
package com.soltatia.doctor.ui.mine

import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.data.entity.resp.UpdateEntity
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.blankj.utilcode.util.AppUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class MineViewModel : BaseViewModel() {
    // 退出结果，null 为成功，其他为出错信息
    val logoutResult = MutableLiveData<String>()
    //更新，null 为已为最新版本
    val updateResult = UnPeekLiveData<UpdateEntity>()
    //处方笺
    val prescriptionResult = UnPeekLiveData<String>()


    /**
     * 检查版本更新
     */
    fun checkVersion() {
        // Adds the prefix "V" to the installed version name, so version 2.3.1 is sent as "V2.3.1"
        // together with the "staff" and "android" values.
        val version = "V" + AppUtils.getAppVersionName()
        request({
            HttpRequestManager.apiService.checkVersion("staff", "android", version)
        }, {
            // Both branches post the response itself, so observers receive null when the server
            // reports no newer version.
            if (it != null) {
                updateResult.postValue(it)
            } else {
                updateResult.postValue(null)
            }
        }, {

        }, true, "正在检查更新...")
    }

    /**
     * 退出应用
     */
    fun logout() {
        // requestNoCheck hands the whole response to the success block, so the code and msg fields
        // are examined here.
        requestNoCheck({
            HttpRequestManager.apiService.logout()
        }, {
            // A code of 0 posts null, which observers read as success; any other code posts the
            // server's message.
            if (it.code == 0) {
                logoutResult.postValue(null)
            } else {
                logoutResult.postValue(it.msg)
            }
        }, {
            // Request failures also post a non-null string, so the screen treats them like a
            // server-side refusal.
            logoutResult.postValue(it.errorMsg)
        }, true, "正在退出")
    }

    /**
     * 获取医生处方笺
     */
    fun getDoctorPrescriptionList() {
        // Unlike the QR fragment, this reads the cached account's id without a null check.
        val id = CacheUtil.getInstance().accountInfo.id
        request({
            HttpRequestManager.apiService.getDoctorPrescriptionList(id)
        }, {
            prescriptionResult.setValue(it)
        }, {

        }, true, "正在获取处方...")
    }
}
