/*
 * Holds no state or logic for the archives screen.
 */
package com.soltatia.doctor.ui.patient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PatientArchivesViewModel: BaseViewModel() {
}
