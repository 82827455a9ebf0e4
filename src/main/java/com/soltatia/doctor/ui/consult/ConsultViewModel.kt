/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.soltatia.doctor.ui.consult

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ConsultViewModel : BaseViewModel() {
}
