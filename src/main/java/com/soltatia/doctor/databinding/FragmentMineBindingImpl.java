/*
 * Copies values from a DoctorInfoResp into three views of fragment_mine. setDoctorInfo stores the
 * object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the object lock. When either bit is set,
 * it reads name, profName, head, departName and orgName, formats two strings with
 * R.string.doctor_name and loads the head as a circular image together with an avatar drawable.
 * setVariable reaches the same setter by variable id.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.chad.library.BR;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 (avatar, name, hospital) are absent from this table. They are placed by the
        // tags the constructor clears afterwards, and ids here fill slots 4 to 8.
        sViewsWithIds.put(2131297191, 4);
        sViewsWithIds.put(R.id.tv_head_title, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.group_list, 7);
        sViewsWithIds.put(R.id.btn_exit, 8);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root refresh layout at 0, the three bound views at 1 to 3, and the five ids
        // above at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags on the three bound views and the root are cleared once mapping has read them.
        // setRootTag then records this binding on root.
        this.ivDoctorAvator.setTag(null);
        this.smartRefresh.setTag(null);
        this.tvDoctorName.setTag(null);
        this.tvHospital.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass formats the texts and loads the avatar even if
        // setDoctorInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x2 alone still passes the 0x3 test
                // in executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.doctorInfo is handled. Any other id leaves the binding untouched and
        // returns false.
        if (BR.doctorInfo == variableId) {
            // A value of another type throws ClassCastException here.
            setDoctorInfo((com.soltatia.doctor.data.entity.resp.DoctorInfoResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoctorInfo(@Nullable com.soltatia.doctor.data.entity.resp.DoctorInfoResp DoctorInfo) {
        // The field is written before the synchronized flag update. A pass that takes the flags
        // under the same lock therefore reads the new object.
        this.mDoctorInfo = DoctorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told now; the view update waits for the scheduled rebind.
        notifyPropertyChanged(BR.doctorInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setDoctorInfo call during this pass sets a
        // fresh flag and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soltatia.doctor.data.entity.resp.DoctorInfoResp doctorInfo = mDoctorInfo;

        String doctorInfoName = null;
        android.graphics.drawable.Drawable ivDoctorAvatorDrawableAvatarDoctor = null;
        String doctorInfoHead = null;
        String stringTvHospitalDoctorInfoDepartNameDoctorInfoOrgName = null;
        java.lang.String doctorInfoDepartName = null;
        java.lang.String doctorInfoProfName = null;
        java.lang.String stringTvDoctorNameDoctorInfoNameDoctorInfoProfName = null;
        java.lang.String doctorInfoOrgName = null;

        // 0x3 covers a new doctorInfo (0x1) and a full invalidate (0x2). Example: after only
        // setDoctorInfo, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the block runs. The avatar
        // drawable is fetched through AppCompatResources on every such pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null doctorInfo all five locals stay null. Both getString calls then format
                // null arguments, and loadCircle gets a null head.
                if (doctorInfo != null) {
                    // read doctorInfo.name
                    doctorInfoName = doctorInfo.getName();
                    // read doctorInfo.profName
                    doctorInfoProfName = doctorInfo.getProfName();
                    // read doctorInfo.head
                    doctorInfoHead = doctorInfo.getHead();
                    // read doctorInfo.departName
                    doctorInfoDepartName = doctorInfo.getDepartName();
                    // read doctorInfo.orgName
                    doctorInfoOrgName = doctorInfo.getOrgName();
                }


                // read @string/doctor_name formatted with doctorInfo.name, doctorInfo.profName
                stringTvDoctorNameDoctorInfoNameDoctorInfoProfName = tvDoctorName.getResources().getString(R.string.doctor_name, doctorInfoName, doctorInfoProfName);
                // read @string/doctor_name formatted with doctorInfo.departName, doctorInfo.orgName
                stringTvHospitalDoctorInfoDepartNameDoctorInfoOrgName = tvHospital.getResources().getString(R.string.doctor_name, doctorInfoDepartName, doctorInfoOrgName);


            // read AppCompatResources.getDrawable(ivDoctorAvator.getContext(), R.drawable.avatar_doctor)
            ivDoctorAvatorDrawableAvatarDoctor = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDoctorAvator.getContext(), R.drawable.avatar_doctor);
        }
        // Same mask as above, so views are written only in passes where the locals were
        // recomputed; otherwise they would still be null.
        if ((dirtyFlags & 0x3L) != 0) {

            // loadCircle gets the head string and the drawable read above for this image view.
            me.hgj.jetpackmvvm.ext.view.ImageViewExtKt.loadCircle(this.ivDoctorAvator, doctorInfoHead, ivDoctorAvatorDrawableAvatarDoctor);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, avoiding a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoctorName, stringTvDoctorNameDoctorInfoNameDoctorInfoProfName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHospital, stringTvHospitalDoctorInfoDepartNameDoctorInfoOrgName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctorInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
