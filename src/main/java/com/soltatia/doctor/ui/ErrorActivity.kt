/*
 * Shows an error screen by giving the base activity the activity_error layout; initView does no
 * setup, so all content comes from that layout.
 */
package com.soltatia.doctor.ui

import android.os.Bundle
import com.soltatia.doctor.R
import com.soltatia.doctor.app.base.BaseActivityKt
import com.soltatia.doctor.databinding.ActivityErrorBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ErrorActivity : BaseActivityKt<BaseViewModel, ActivityErrorBinding>() {


    override fun layoutId(): Int {
        return R.layout.activity_error
    }

    override fun initView(savedInstanceState: Bundle?) {
    }


}
