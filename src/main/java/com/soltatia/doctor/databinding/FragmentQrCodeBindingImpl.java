/*
 * Concrete binding for the QR-code fragment. It maps the inflated tree into a 9-slot array, hands
 * eight slots to the superclass as typed fields and keeps the root LinearLayout privately. With no
 * variables or observed fields, its rebind cycle only sets and clears mDirtyFlags.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;

public class FragmentQrCodeBindingImpl extends FragmentQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 8. Slot 0 is the root, found by its tag rather than by id, so the
        // count passed to mapBindings is 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(com.netease.nim.uikit.R.id.top_bar, 2);
        sViewsWithIds.put(R.id.hiv_doc_head, 3);
        sViewsWithIds.put(R.id.tv_name_job, 4);
        sViewsWithIds.put(R.id.tv_org, 5);
        sViewsWithIds.put(R.id.tv_hos, 6);
        sViewsWithIds.put(com.soltatia.doctor.R.id.line, 7);
        sViewsWithIds.put(R.id.iv_qr_code, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are listed in superclass parameter order. For example, hivDocHead comes from slot 3
     * while ivQrCode comes from slot 8.
     */
    private FragmentQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (View) bindings[7]
            , (View) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag is cleared after mapping, and setRootTag stores this binding on root so
        // it can be looked up from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; one bit is enough because there is a
                // single dirty state.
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
            // Resetting to 0 under the lock is all a rebind does, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
