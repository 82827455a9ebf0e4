/*
 * Fills the home screen's text views from four variables using a dirty-bit scheme. Each setter
 * stores its value and ORs in one bit: 0x1 for consultCount, 0x2 for doctorInfo, 0x4 for myDay and
 * 0x8 for profName. It then sends a property-change notice and schedules a rebind. invalidateAll
 * sets bit 0x10, which every update block also tests. executeBindings takes and clears the bits
 * under the object's lock, computes only the values whose bit is set, and then writes them to the
 * views.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.chad.library.BR;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 hold the six bound text views, which have no entry here, so the id-mapped
        // views start at slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.smart_refresh, 8);
        sViewsWithIds.put(R.id.switch_online, 9);
        sViewsWithIds.put(R.id.ll_text, 10);
        sViewsWithIds.put(R.id.tv_text_unread, 11);
        sViewsWithIds.put(R.id.ll_video, 12);
        sViewsWithIds.put(R.id.tv_video_unread, 13);
        sViewsWithIds.put(R.id.ll_summary, 14);
        sViewsWithIds.put(R.id.iv_red_dot, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the root, plus the six bound text views, plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 15 comes first because ivRedDot is the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the six bound text views, matching the same step for the root.
        this.tvDoctorName.setTag(null);
        this.tvProfName.setTag(null);
        this.tvHospital.setTag(null);
        this.tvTodayCount.setTag(null);
        this.tvTotalCount.setTag(null);
        this.tvMyDay.setTag(null);
        setRootTag(root);
        // Scheduling a full pass here makes the first executeBindings write every text view even
        // before any setter runs. With all variables still null, each of those views receives
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it drops any pending variable bits. Because
                // 0x10 is in every mask (0x11, 0x12, 0x14 and 0x18), every update block still
                // runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids. An id that matches none of the four returns false and leaves every
        // variable unchanged.
        if (BR.consultCount == variableId) {
            // A value that is not a List fails this cast with a ClassCastException. The element
            // type is not checked here.
            setConsultCount((java.util.List<java.lang.Integer>) variable);
        }
        else if (BR.doctorInfo == variableId) {
            setDoctorInfo((com.soltatia.doctor.data.entity.resp.DoctorInfoResp) variable);
        }
        else if (BR.myDay == variableId) {
            setMyDay((java.lang.String) variable);
        }
        else if (BR.profName == variableId) {
            setProfName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConsultCount(@Nullable java.util.List<java.lang.Integer> ConsultCount) {
        this.mConsultCount = ConsultCount;
        synchronized(this) {
            // The bit is set under the lock, so a concurrent executeBindings either sees it in
            // this pass or leaves it for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is scheduled. They can read the new value
        // through the getter at once, but the views change only when executeBindings runs.
        notifyPropertyChanged(BR.consultCount);
        super.requestRebind();
    }

    public void setDoctorInfo(@Nullable com.soltatia.doctor.data.entity.resp.DoctorInfoResp DoctorInfo) {
        this.mDoctorInfo = DoctorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.doctorInfo);
        super.requestRebind();
    }

    public void setMyDay(@Nullable java.lang.String MyDay) {
        this.mMyDay = MyDay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.myDay);
        super.requestRebind();
    }

    public void setProfName(@Nullable java.lang.String ProfName) {
        this.mProfName = ProfName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.profName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A setter that runs after this point
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals makes every block in this pass use the same values, even
        // if a setter runs meanwhile.
        java.util.List<java.lang.Integer> consultCount = mConsultCount;
        com.soltatia.doctor.data.entity.resp.DoctorInfoResp doctorInfo = mDoctorInfo;
        java.lang.String myDay = mMyDay;
        java.lang.String profName = mProfName;
        java.lang.Integer consultCountGetInt0 = null;
        java.lang.Integer consultCountGetInt1 = null;
        java.lang.String doctorInfoName = null;
        java.lang.String stringTvHospitalDoctorInfoOrgNameDoctorInfoDepartName = null;

        // Example: after only setConsultCount, the flags are 0x1. Then 0x1 & 0x11 is nonzero, so
        // this block runs, while 0x1 & 0x12 is 0, so the doctor block is skipped.
        if ((dirtyFlags & 0x11L) != 0) {
                // read consultCount[0] (today), consultCount[1] (total)
                consultCountGetInt0 = getFromList(consultCount, 0);
                // getFromList yields null rather than throwing when the list is null or too short.
                // A one-element list [3] therefore leaves this value null.
                consultCountGetInt1 = getFromList(consultCount, 1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // With a null doctorInfo, both strings stay null, which clears the name and
                // hospital text on the write below.
                if (doctorInfo != null) {
                    // read doctorInfo.name
                    doctorInfoName = doctorInfo.getName();
                    // read @string/doctor_name formatted with doctorInfo.orgName, doctorInfo.departName
                    stringTvHospitalDoctorInfoOrgNameDoctorInfoDepartName = tvHospital.getResources().getString(R.string.doctor_name, doctorInfo.getOrgName(), doctorInfo.getDepartName());
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // String.valueOf turns Integer 3 into "3". A null count stays null instead of becoming
            // the text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayCount, consultCountGetInt0 == null ? null : java.lang.String.valueOf(consultCountGetInt0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCount, consultCountGetInt1 == null ? null : java.lang.String.valueOf(consultCountGetInt1));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // This shares the 0x12 mask with the compute block above, so the two views are written
            // only when their values were just recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoctorName, doctorInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHospital, stringTvHospitalDoctorInfoOrgNameDoctorInfoDepartName);
        }
        // Example: after setMyDay alone, the flags are 0x4. Only 0x4 & 0x14 is nonzero, so tvMyDay
        // is the only view written.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyDay, myDay);
        }
        // The mask 0x18 fires for the profName bit or for a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfName, profName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consultCount
        flag 1 (0x2L): doctorInfo
        flag 2 (0x4L): myDay
        flag 3 (0x8L): profName
        flag 4 (0x10L): null
    flag mapping end*/
}
