package com.soltatia.doctor.ui.patient

import com.soltatia.doctor.data.entity.LabelEntity

internal object PatientFragmentLabelAdapterClosure2 : () -> com.soltatia.doctor.adapter.LabelPatientAdapter {
    override fun invoke() = com.soltatia.doctor.adapter.LabelPatientAdapter(mutableListOf<LabelEntity>())
}
