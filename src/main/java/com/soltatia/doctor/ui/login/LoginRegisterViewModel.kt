/*
 * Backs the login screen by requesting SMS codes and logging in by account/password or phone/code,
 * publishing each outcome through one-shot events that the view observes. Successful logins arrive
 * on loginResult and all failures on errorMsg. loginNetease is separate: it stores the credentials
 * in Preferences, then starts the NIM SDK login, which reports back asynchronously.
 */
package com.soltatia.doctor.ui.login

import android.util.Log
import com.alibaba.fastjson.JSON
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.app.nim.NimCache
import com.soltatia.doctor.app.nim.preference.Preferences
import com.soltatia.doctor.data.entity.ApiResponse
import com.soltatia.doctor.data.entity.LoginInfo
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.toJson

class LoginRegisterViewModel : BaseViewModel(){
    val TAG = LoginRegisterViewModel::class.java.simpleName
    val verifyCode = SingleLiveEvent<ApiResponse<*>>()

    //当前postion
    val currentPos= SingleLiveEvent<Int>()
    val loginResult = SingleLiveEvent<LoginInfo>()
    val errorMsg = SingleLiveEvent<String>()

    init {
        // Starts at 0 so the first observer gets a position without waiting for a change.
        currentPos.value=0
    }
    fun getCheckCode(phone: String){

        // The last two arguments turn on a loading indicator with this text while the request
        // runs.
        requestNoCheck({HttpRequestManager.apiService.getCheckCode(phone)},
            {verifyCode.value=it},
            {errorMsg.value= it.errorMsg},true,"正在获取验证码")
   }
    fun loginWithAccount(username:String,password:String){
        requestNoCheck(
            {HttpRequestManager.apiService.loginWithAccount(username,password) },
            {
                // Any unsuccessful HTTP response gets the same not-registered message, whatever
                // its status code.
                if(it.isSuccessful){
                    // The body is serialized back to JSON and parsed into LoginInfo, so fields
                    // match by JSON name.
                    val loginInfo= Gson().fromJson(it.body().toJson(),LoginInfo::class.java)
                    loginResult.value=loginInfo
                }else{
                    errorMsg.value="手机号未注册激活，请致电客服400-000-0000或添加微信号examplesupport01帮您处理。"
                }
            },
            {errorMsg.value= it.errorMsg},true)

    }
    fun loginWithPhone(mobile: String,verifyCode: String){
        requestNoCheck(
            {HttpRequestManager.apiService.loginWithPhone(mobile,verifyCode) },
            {
                if(it.isSuccessful){
                    // Same conversion as the account login, but parsed with fastjson instead of
                    // Gson.
                    val loginInfo= JSON.parseObject(it.body().toJson(),LoginInfo::class.java)
                    loginResult.value=loginInfo
                }else{
                    errorMsg.value="手机号未注册激活，请致电客服400-000-0000或添加微信号examplesupport01帮您处理。"
                }
            },
            {errorMsg.value= it.errorMsg},true)

    }

    fun loginNetease(username: String,token: String){
        // 创建用户信息对象
        val info = com.netease.nimlib.sdk.auth.LoginInfo(username, token)
         // Credentials are saved before the SDK login starts, so they stay stored even if that
         // login fails.
         Preferences.saveUserAccount(username)
         Preferences.saveUserToken(token)
         val callback = object : RequestCallback<com.netease.nimlib.sdk.auth.LoginInfo>{
            override fun onSuccess(param: com.netease.nimlib.sdk.auth.LoginInfo?) {
                Log.e(TAG, "云信登录成功: ",)
                // 更新 local cache 的用户信息
                NimCache.setAccount(param?.getAccount())
            }

            override fun onFailed(code: Int) {
                Log.e(TAG, "云信登录失败: ${code}")
            }

            override fun onException(exception: Throwable?) {
                Log.e(TAG, "云信登录失败: ${exception?.message}", )
            }

        }
        // 开始登录
        val request = NIMClient.getService(AuthService::class.java).login(info)
        // The outcome only reaches the callback, which logs it.
        request.setCallback(callback)
    }


}
