/*
 * Binds the patient-list fragment layout to typed view fields. A static table maps each view id to
 * a slot in a 16-element array, and the library's mapBindings fills that array from the inflated
 * tree. The private constructor then passes the slots to the superclass, casting each one. Slots 0
 * and 1 are not in the table, so they are filled from view tags, which are cleared afterwards. No
 * variables or observed fields exist, so rebinding only moves mDirtyFlags: invalidateAll sets one
 * bit and executeBindings clears it.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentPatientBindingImpl extends FragmentPatientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 2 because slots 0 and 1 are taken by tagged views. The 16 passed to
        // mapBindings must stay one above the highest slot here, 15, or that slot would fall
        // outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(com.netease.nim.uikit.R.id.top_bar, 3);
        sViewsWithIds.put(R.id.top_search_right_btn, 4);
        sViewsWithIds.put(R.id.key_word_container, 5);
        sViewsWithIds.put(com.soltatia.doctor.R.id.tv_left, 6);
        sViewsWithIds.put(R.id.rl_group_sel_layout, 7);
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(com.soltatia.doctor.R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.group_base_view, 10);
        sViewsWithIds.put(R.id.group_loading_textview, 11);
        sViewsWithIds.put(R.id.back_top_btn, 12);
        sViewsWithIds.put(R.id.set_group_btn, 13);
        sViewsWithIds.put(R.id.add_group_btn, 14);
        sViewsWithIds.put(2131296436, 15);
    }
    @NonNull
    private final android.widget.LinearLayout bodyLayout;

    public FragmentPatientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before this() runs so the private constructor can cast each slot.
        // Changing a slot number or the count here without changing the casts below would hand the
        // superclass the wrong view or a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPatientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example the first
        // button comes from slot 14 and the container from slot 0. The 0 says no observed fields
        // are tracked.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[14]
            , (QMUIRoundButton) bindings[15]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.soltatia.doctor.app.widget.SideIndexBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (View) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Both tagged views have their tags cleared once mapping no longer needs them; setRootTag
        // then stores this binding on root so it can be found from the view later.
        this.llContainer.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags under the same lock as
            // hasPendingBindings makes that method report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
