/*
 * Holds app-wide state: the logged-in user read from cache, dictionary lookups, and a doctor
 * record whose title name is filled in from a dictionary. getDoctorById fetches the doctor, then
 * passes it to dict2, which resolves its prof code against the DOCTOR_LEVEL dictionary. Both dict
 * and dict2 try the local cache first and fall back to the network, which then refills the cache.
 * Results are published with postValue, so observers receive them on the main thread.
 */
package com.soltatia.doctor.app.event

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.data.enmu.DictType
import com.soltatia.doctor.data.entity.DictItem
import com.soltatia.doctor.data.entity.LoginInfo
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.soltatia.doctor.ui.login.LoginActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request

class AppViewModel : BaseViewModel() {

    //全局持有的字典信息
    val dictInfo = SingleLiveEvent<HashMap<String, DictItem>>()

    //想办法把获取到的dict 刷到具体的
    val doctorResult = UnPeekLiveData<DoctorInfoResp>()

    //全局持有的登录用户信息
    var userinfo = MutableLiveData<LoginInfo>().apply {
        // The user is read from the cache once, when the view model is created.
        value = CacheUtil.getInstance().getUser()
    }


    fun getDoctorById(id: String) {
        request(
            { HttpRequestManager.apiService.getDoctorInfoById(id) },
            {
                // The fetched record goes to dict2 with the DOCTOR_LEVEL type, because doctor
                // title names come from that dictionary.
                val type: String = DictType.DOCTOR_LEVEL.type
                dict2(type, it)
            },
            {

            })
    }

    fun dict(type: String) {
        val map = CacheUtil.getInstance().getDictListByType(type)
        // A null or empty cached map counts as a miss, so the dictionary is requested again.
        if (null != map && !map.isEmpty()) {
            LogUtils.e("从缓存中读取字典数据...")
            dictInfo?.postValue(map)
        } else {
            request({ HttpRequestManager.apiService.dict(type) }, { dicts ->
                val dictList = ArrayList<DictItem>()
                for (temp in dicts) {
                    dictList.add(DictItem(temp.value, temp.label, temp.dictId))
                }

                // Items are keyed by value, so when two items share a value the later one wins.
                var map = HashMap<String, DictItem>()

                dictList.map {
                    map.put(it.value, it)
                }

                // The map is stored as JSON under its type, so the next call for the same type is
                // served from cache.
                CacheUtil.getInstance().setDict(GsonUtils.toJson(map), type)
                LogUtils.e("从网络中读取字典数据...")
                dictInfo?.postValue(map)
            }, {

            })
        }
    }

    fun dict2(type: String, doctorInfo: DoctorInfoResp) {
        //缓存在本地的字典信息
        val map = CacheUtil.getInstance().getDictListByType(type)
        if (null != map && !map.isEmpty()) {
            LogUtils.e("从缓存中读取字典数据...")
            //在缓存中直接设置
            val dictItem = map.get(doctorInfo.prof)

            // An unknown or missing prof code leaves profName as an empty string, not null.
            doctorInfo.profName = dictItem?.label ?: ""
            doctorResult?.postValue(doctorInfo)
        } else {
            request(
                { HttpRequestManager.apiService.dict2(type) }, { dicts ->
                    val dictList = ArrayList<DictItem>()
                    //服务器来的--->dictItem
                    for (temp in dicts) {
                        // dict2 responses carry name and id, which are mapped onto the label and
                        // id fields of DictItem.
                        dictList.add(DictItem(temp.value, temp.name, temp.id.toInt()))
                    }

                    var map = HashMap<String, DictItem>()
                    dictList.map {
                        map.put(it.value, it)
                    }

                    doctorInfo.profName = map.get(doctorInfo.prof)?.label ?: ""

                    Log.e(LoginActivity.TAG, "initData--医生职称为----：${doctorInfo?.profName}")

                    // The doctor is posted before the dictionary is cached, so observers do not
                    // wait on the cache write.
                    doctorResult?.postValue(doctorInfo)
                    CacheUtil.getInstance().setDict(GsonUtils.toJson(map), type)
                    LogUtils.e("从网络中读取字典数据...")
                },
                {
                    // If the request fails, the doctor is still posted, and profName keeps
                    // whatever value it already had.
                    doctorResult?.postValue(doctorInfo) // 职称字典取不到时，医生信息照样给出
                })
        }
    }
}
