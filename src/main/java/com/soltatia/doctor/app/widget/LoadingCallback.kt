/*
 * Supplies the layout that LoadSir shows for the loading state.
 */
package com.soltatia.doctor.app.widget

import com.soltatia.doctor.R
import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {

    override fun onCreateView() = R.layout.layout_loading
}
