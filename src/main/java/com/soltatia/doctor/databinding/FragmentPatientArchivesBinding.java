/*
 * Exposes the three views of fragment_patient_archives, a QMUIStickySectionLayout, a title View
 * and a QMUITopBar. It also offers the static factories that inflate or bind that layout. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated forms,
 * which call ViewDataBinding with R.layout.fragment_patient_archives. No bindable variable is
 * declared.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;

public abstract class FragmentPatientArchivesBinding extends ViewDataBinding {
  @NonNull
  public final QMUIStickySectionLayout sectionLayout;

  @NonNull
  public final View titleView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Views arrive already resolved by the subclass; each final field is set once here.
   */
  protected FragmentPatientArchivesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIStickySectionLayout sectionLayout, View titleView,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionLayout = sectionLayout;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentPatientArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentPatientArchivesBinding>inflateInternal(inflater, R.layout.fragment_patient_archives, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPatientArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentPatientArchivesBinding>inflateInternal(inflater, R.layout.fragment_patient_archives, null, false, component);
  }

  @NonNull
  public static FragmentPatientArchivesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingComponent)
   */
  @Deprecated
  public static FragmentPatientArchivesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_patient_archives.
    return (FragmentPatientArchivesBinding)bind(component, view, R.layout.fragment_patient_archives);
  }
}
