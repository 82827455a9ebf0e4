package com.soltatia.doctor.ui.patient

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils

internal object PatientFragmentCreateObserverClosure7 : Observer<String> {
    override fun onChanged(it: String?) {
                        ToastUtils.showShort(it)
                    }
}
