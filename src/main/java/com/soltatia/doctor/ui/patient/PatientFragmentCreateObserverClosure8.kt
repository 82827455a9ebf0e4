package com.soltatia.doctor.ui.patient

import androidx.lifecycle.Observer

internal object PatientFragmentCreateObserverClosure8 : Observer<String> {
    override fun onChanged(it: String?) {
            }
}
