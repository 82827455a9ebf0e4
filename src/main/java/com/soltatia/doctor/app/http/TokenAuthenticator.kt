/*
 * OkHttp calls this class after a 401 response. For login token requests it gives up at once. For
 * any other request it ends the session: it runs LogoutHelper.logout on the main thread, clears
 * CacheUtil, shows a toast and replaces MainActivity with LoginActivity.
 */
package com.soltatia.doctor.app.http

import com.soltatia.doctor.app.nim.LogoutHelper
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.ui.MainActivity
import com.soltatia.doctor.ui.login.LoginActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import me.hgj.jetpackmvvm.ext.util.toJson
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator: Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
            LogUtils.e(response.code)
            if (response.code == 401) {
                LogUtils.e("登录失效")
                val url = response.request.url.toJson()
                // A 401 on a grant_type login request means the credentials were rejected.
                // Returning null hands that response to the caller instead of logging the user
                // out.
                if (url.contains("grant_type")){
                    return null
                }
                // This is scheduled on the main thread through RxJava, and the steps below run on
                // the OkHttp thread without waiting for it.
                Observable.just(1)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LogUtils.e("云信退出:" + Thread.currentThread().name)
                        LogoutHelper.logout()
                    })
                CacheUtil.getInstance().clearAll()
                ToastUtils.showShort("登录失效，请重新登录~")
                ActivityUtils.finishActivity(MainActivity::class.java)
                ActivityUtils.startActivity(LoginActivity::class.java)
            }else{
                return response.request.newBuilder().build()
            }
            // Returning null tells OkHttp not to retry, so the original 401 response reaches the
            // caller.
            return null
    }
}
