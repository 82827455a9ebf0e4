// Stand-in for JetpackMvvm's BaseViewModel (library not served): a ViewModel carrying the loading state of its requests.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

open class BaseViewModel : ViewModel() {
    /** Loading message to show, or null to dismiss the loading. */
    val loadingChange = UnPeekLiveData<String?>()
}
