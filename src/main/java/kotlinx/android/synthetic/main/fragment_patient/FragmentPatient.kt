// Replaces the gone Kotlin Android Extensions: the fragment_patient views PatientFragment reads,
// taken from the layout's binding (et_search_key, which the binding lacks, by its id).
package kotlinx.android.synthetic.main.fragment_patient

import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.soltatia.doctor.R
import com.soltatia.doctor.databinding.FragmentPatientBinding

/**
 * Reads the binding attached to the fragment's view. It throws if there is no view yet, or if that
 * view carries no FragmentPatientBinding.
 */
private val Fragment.binding get() = DataBindingUtil.getBinding<FragmentPatientBinding>(requireView())!!

val Fragment.smart_refresh get() = binding.smartRefresh
val Fragment.top_bar get() = binding.topBar
/**
 * Looked up by id on each call because the binding has no field for it. It gives null if the
 * layout lacks the id.
 */
val Fragment.et_search_key get() = requireView().findViewById<EditText>(R.id.et_search_key)
val Fragment.index_bar get() = binding.indexBar
val Fragment.tv_overlay get() = binding.tvOverlay
val Fragment.rl_container get() = binding.rlContainer
val Fragment.label_recycler_view get() = binding.labelRecyclerView
val Fragment.cb_select_all get() = binding.cbSelectAll
val Fragment.tv_label_filter get() = binding.tvLabelFilter
val Fragment.btn_remove_label get() = binding.btnRemoveLabel
val Fragment.btn_add_label get() = binding.btnAddLabel
val Fragment.csl_op get() = binding.cslOp
val Fragment.tv_patient_all_count get() = binding.tvPatientAllCount
