/*
 * Shared event hub that screens observe for list refresh signals, unaccepted consultation and
 * unread chat counts, and selected labels. The labels are a single-delivery event, and the rest
 * are plain LiveData.
 */
package com.soltatia.doctor.app.event

import androidx.lifecycle.MutableLiveData
import com.soltatia.doctor.app.livedata.SingleLiveEvent
import com.soltatia.doctor.data.entity.LabelEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class EventViewModel : BaseViewModel() {

    //列表刷新
    val refreshTip: MutableLiveData<Int> = MutableLiveData()

    //未接诊
    val consultCount: MutableLiveData<Int> = MutableLiveData()

    //未阅读消息
    val chatUnreadCount: MutableLiveData<Int> = MutableLiveData()

    //用包含了常用标签的List
    val selectedLabels: SingleLiveEvent<ArrayList<LabelEntity>> = SingleLiveEvent()
}
