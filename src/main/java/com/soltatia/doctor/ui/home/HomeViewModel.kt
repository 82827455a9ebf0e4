/*
 * Backs the home screen by running network and instant-messaging calls and publishing each outcome
 * into live-data fields the screen observes. Consult counts from two separate requests are
 * gathered into one shared list before a single sorted list is posted. The online toggle, QR
 * lookup and notice count each map a response or failure onto their own field. IM credentials are
 * saved to preferences before the SDK login begins.
 */
package com.soltatia.doctor.ui.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.app.nim.NimCache
import com.soltatia.doctor.app.nim.preference.Preferences
import com.soltatia.doctor.data.entity.req.QrCode
import com.soltatia.doctor.data.entity.req.ReqCount
import com.soltatia.doctor.data.repository.HttpRequestManager.Companion.apiService
import com.soltatia.doctor.ui.MainActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class HomeViewModel : BaseViewModel() {

    /**
     * Shared by all getDoctorCount calls and never cleared here, so only the call that brings its
     * size to exactly 2 posts anything; a third result makes the size 3 and nothing is posted.
     */
    val count = arrayListOf<Int>()
    val countList = MutableLiveData<List<Int>>()
    val switchResult = SingleLiveEvent<Boolean>()
    val qrCodeResult = MutableLiveData<String>()
    val errorMsg = MutableLiveData<String>()
    //通知消息
    val noticeCount = UnPeekLiveData<Int>()
    //视频未读消息
    val videoUnReadCount = MutableLiveData<Int>()
    /**
     * 获取图文消息数量
     */
    fun getDoctorCount(reqCount: ReqCount) {
        request(
            { apiService.getDoctorConsultCounts(reqCount) },
            {
                count.add(it)
                if (count.size == 2) {
                    // Sorting makes arrival order irrelevant, so results 5 then 2 post [2, 5]. A
                    // copy is posted so that later additions to count cannot change the emitted
                    // list.
                    count.sort()
                    countList.postValue(ArrayList(count))
                }

            },
            {
            })
    }

    /**
     * 修改医生在线状态
     */
    fun switchOnline() {
        requestNoCheck(
            { apiService.changeOnline() },
            {
                // A server refusal and a request failure both post false, so observers cannot tell
                // them apart.
                if (it.isSucces)
                    switchResult.postValue(true)
                else
                    switchResult.postValue(false)
            },
            {
                switchResult.postValue(false)
            }
        )
    }

    /**
     * 获取二维码信息
     */
    fun getQrInfo(result: String) {
        var qrCode = QrCode(qrCode = result)
        request(
            { apiService.getQrInfo(qrCode) },
            {
                qrCodeResult.value = it
            },
            {
                errorMsg.value = it.errorMsg
            },
            true
        )
    }

    /**
     * 云信登录
     */
    fun loginNetease(username: String,token:String) {
        // 登录
        val info = LoginInfo(username, token)
        // Saved before the login result arrives, so the credentials remain stored even if login
        // fails.
        Preferences.saveUserAccount(username)
        Preferences.saveUserToken(token)
        NIMClient.getService(AuthService::class.java).login(info)
            .setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    Log.e(MainActivity.TAG, "云信登录成功: " )
                    // A null param stores a null account.
                    NimCache.setAccount(param?.account)
                }

                override fun onFailed(code: Int) {
                    Log.e(MainActivity.TAG, "云信登录失败: " +code)
                }

                override fun onException(exception: Throwable?) {
                    Log.e(MainActivity.TAG, "云信登录失败: " +exception?.message)

                }
            })
    }

    fun getNoticeUnReadCount(){
        request(
            { apiService.getNoticeCount() },
            {
                noticeCount.value = it
            }
        )

    }


}
