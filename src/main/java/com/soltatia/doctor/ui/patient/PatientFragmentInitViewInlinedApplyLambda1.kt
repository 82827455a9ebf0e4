package com.soltatia.doctor.ui.patient

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltatia.doctor.R

internal  class PatientFragmentInitViewInlinedApplyLambda1(private val rightText: TextView?, private val fragment: PatientFragment) :
    View.OnClickListener {

    override fun onClick(it: View?) {
        if (rightText!!.text == "管理") {
            fragment.showPopWindow(rightText)
        } else {
            rightText.text = "管理"
            fragment.patientAdapter.showSelected(false)
            fragment.requireView().findViewById<ConstraintLayout>(R.id.csl_op).visibility = View.GONE
            fragment.patientAdapter.unSelectAll()
            fragment.requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
        }
        fragment.isManager = false
    }

}
