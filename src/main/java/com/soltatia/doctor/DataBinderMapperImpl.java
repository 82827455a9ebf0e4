/*
 * Maps this app's data-binding layouts to their binding classes for the data binding runtime.
 * getDataBinder picks a binding class by layout resource id, but only after checking that the root
 * view's tag is exactly "layout/<name>_0". getLayoutId does the reverse lookup from such a tag to
 * the resource id, and convertBrIdToString turns binding-variable ids into names from a static
 * table. collectDependencies returns the base adapters mapper alongside this one. The same twenty
 * layouts appear in both switches: a layout listed in only one of them either cannot be bound or
 * cannot be found from its tag.
 */
package com.soltatia.doctor;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;
import com.soltatia.doctor.databinding.ActivityErrorBindingImpl;
import com.soltatia.doctor.databinding.ActivityLoginBindingImpl;
import com.soltatia.doctor.databinding.ActivityMainBindingImpl;
import com.soltatia.doctor.databinding.ActivitySummaryBindingImpl;
import com.soltatia.doctor.databinding.ActivityWebBindingImpl;
import com.soltatia.doctor.databinding.FragmentConsultBindingImpl;
import com.soltatia.doctor.databinding.FragmentHomeBindingImpl;
import com.soltatia.doctor.databinding.FragmentLabelListBindingImpl;
import com.soltatia.doctor.databinding.FragmentLabelManagerBindingImpl;
import com.soltatia.doctor.databinding.FragmentMainBindingImpl;
import com.soltatia.doctor.databinding.FragmentMineBindingImpl;
import com.soltatia.doctor.databinding.FragmentMineBakBindingImpl;
import com.soltatia.doctor.databinding.FragmentPatientBindingImpl;
import com.soltatia.doctor.databinding.FragmentPatientArchivesBindingImpl;
import com.soltatia.doctor.databinding.FragmentQrCodeBindingImpl;
import com.soltatia.doctor.databinding.FragmentVideoConsultBindingImpl;
import com.soltatia.doctor.databinding.LayoutLoginPhoneBindingImpl;
import com.soltatia.doctor.databinding.LayoutLoginPwdBindingImpl;
import com.soltatia.doctor.databinding.SummaryFragmentBindingImpl;
import com.soltatia.doctor.databinding.WriteListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Hand-written equivalent of the generated per-module mapper: layout id -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Id-to-name table for binding variables, filled once in the static block below from the
     * imported BR class; SparseArray.get returns null for any id that was never put here.
     */
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();
    static {
        // Each entry maps a BR constant to its own name as text, which convertBrIdToString hands
        // back.
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.consultCount, "consultCount");
        BR_KEYS.put(BR.doctorInfo, "doctorInfo");
        BR_KEYS.put(BR.myDay, "myDay");
        BR_KEYS.put(BR.profName, "profName");
    }

    /**
     * Every listed layout checks the root tag before its binding is constructed, so a view
     * inflated from a different layout fails loudly instead of being bound with the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and passed to checkTag for whichever layout id matches.
        Object tag = view.getTag();
        switch (layoutId) {
            // Example: for R.layout.activity_error, a root tagged "layout/activity_error_0"
            // passes, while one tagged "layout/activity_login_0" throws IllegalArgumentException
            // naming activity_error.
            case R.layout.activity_error: checkTag(tag, "activity_error"); return new ActivityErrorBindingImpl(component, view);
            case R.layout.activity_login: checkTag(tag, "activity_login"); return new ActivityLoginBindingImpl(component, view);
            case R.layout.activity_main: checkTag(tag, "activity_main"); return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_summary: checkTag(tag, "activity_summary"); return new ActivitySummaryBindingImpl(component, view);
            case R.layout.activity_web: checkTag(tag, "activity_web"); return new ActivityWebBindingImpl(component, view);
            case R.layout.fragment_consult: checkTag(tag, "fragment_consult"); return new FragmentConsultBindingImpl(component, view);
            case R.layout.fragment_home: checkTag(tag, "fragment_home"); return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_label_list: checkTag(tag, "fragment_label_list"); return new FragmentLabelListBindingImpl(component, view);
            case R.layout.fragment_label_manager: checkTag(tag, "fragment_label_manager"); return new FragmentLabelManagerBindingImpl(component, view);
            case R.layout.fragment_main: checkTag(tag, "fragment_main"); return new FragmentMainBindingImpl(component, view);
            case R.layout.fragment_mine: checkTag(tag, "fragment_mine"); return new FragmentMineBindingImpl(component, view);
            case R.layout.fragment_mine_bak: checkTag(tag, "fragment_mine_bak"); return new FragmentMineBakBindingImpl(component, view);
            case R.layout.fragment_patient: checkTag(tag, "fragment_patient"); return new FragmentPatientBindingImpl(component, view);
            case R.layout.fragment_patient_archives: checkTag(tag, "fragment_patient_archives"); return new FragmentPatientArchivesBindingImpl(component, view);
            case R.layout.fragment_qr_code: checkTag(tag, "fragment_qr_code"); return new FragmentQrCodeBindingImpl(component, view);
            case R.layout.fragment_video_consult: checkTag(tag, "fragment_video_consult"); return new FragmentVideoConsultBindingImpl(component, view);
            case R.layout.layout_login_phone: checkTag(tag, "layout_login_phone"); return new LayoutLoginPhoneBindingImpl(component, view);
            case R.layout.layout_login_pwd: checkTag(tag, "layout_login_pwd"); return new LayoutLoginPwdBindingImpl(component, view);
            case R.layout.summary_fragment: checkTag(tag, "summary_fragment"); return new SummaryFragmentBindingImpl(component, view);
            case R.layout.write_list_fragment: checkTag(tag, "write_list_fragment"); return new WriteListFragmentBindingImpl(component, view);
        }
        // Reached for any layout id not in the list above; no exception is thrown in that case.
        return null;
    }

    /**
     * Throws RuntimeException when the tag is null; otherwise the tag must equal "layout/" +
     * layout + "_0" exactly. For "fragment_home" only "layout/fragment_home_0" passes, so any
     * other prefix or suffix is rejected with IllegalArgumentException.
     */
    private static void checkTag(Object tag, String layout) {
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }

    /**
     * Returns null for every layout id, so a caller that passes several root views never gets a
     * binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // only needed for <merge> root layouts
    }

    /**
     * Inverse of the tag check in getDataBinder: a listed tag maps to its layout id. A null or
     * unlisted tag returns 0, for example "layout/activity_web_1".
     */
    @Override
    public int getLayoutId(String tag) {
        // Needed because switching on a null String would throw NullPointerException.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/activity_error_0": return R.layout.activity_error;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_summary_0": return R.layout.activity_summary;
            case "layout/activity_web_0": return R.layout.activity_web;
            case "layout/fragment_consult_0": return R.layout.fragment_consult;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_label_list_0": return R.layout.fragment_label_list;
            case "layout/fragment_label_manager_0": return R.layout.fragment_label_manager;
            case "layout/fragment_main_0": return R.layout.fragment_main;
            case "layout/fragment_mine_0": return R.layout.fragment_mine;
            case "layout/fragment_mine_bak_0": return R.layout.fragment_mine_bak;
            case "layout/fragment_patient_0": return R.layout.fragment_patient;
            case "layout/fragment_patient_archives_0": return R.layout.fragment_patient_archives;
            case "layout/fragment_qr_code_0": return R.layout.fragment_qr_code;
            case "layout/fragment_video_consult_0": return R.layout.fragment_video_consult;
            case "layout/layout_login_phone_0": return R.layout.layout_login_phone;
            case "layout/layout_login_pwd_0": return R.layout.layout_login_pwd;
            case "layout/summary_fragment_0": return R.layout.summary_fragment;
            case "layout/write_list_fragment_0": return R.layout.write_list_fragment;
        }
        return 0;
    }

    /**
     * Looks the id up in BR_KEYS, giving null for any id not registered in the static block.
     */
    @Override
    public String convertBrIdToString(int id) {
        return BR_KEYS.get(id);
    }

    /**
     * Builds a new one-element list on each call, holding the base adapters mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // AGP adds this for the databinding-adapters library
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
