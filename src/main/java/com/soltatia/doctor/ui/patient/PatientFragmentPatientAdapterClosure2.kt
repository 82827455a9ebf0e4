package com.soltatia.doctor.ui.patient

import com.soltatia.doctor.data.entity.PatientInfo

internal object PatientFragmentPatientAdapterClosure2 : () -> com.soltatia.doctor.adapter.PatientAdapter {
    override fun invoke() = com.soltatia.doctor.adapter.PatientAdapter(mutableListOf<PatientInfo>())
}
