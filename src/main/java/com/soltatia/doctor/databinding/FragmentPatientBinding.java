/*
 * Holds typed references to the fifteen views of fragment_patient, among them a
 * SmartRefreshLayout, a SwipeRecyclerView, a second RecyclerView, a SideIndexBar, a CheckBox, two
 * round buttons and a QMUITopBar. It also offers the inflate and bind factories for that layout.
 * The short factories pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding with R.layout.fragment_patient. No bindable variable is declared, and the view
 * fields are final and filled once by the protected constructor.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.widget.SideIndexBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentPatientBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnAddLabel;

  @NonNull
  public final QMUIRoundButton btnRemoveLabel;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout cslOp;

  @NonNull
  public final SideIndexBar indexBar;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View titleView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvLabelFilter;

  @NonNull
  public final TextView tvOverlay;

  @NonNull
  public final TextView tvPatientAllCount;

  /**
   * Arguments must arrive in this exact order. llContainer and rlContainer are both LinearLayouts,
   * and tvLabelFilter, tvOverlay and tvPatientAllCount are all TextViews, so a swapped argument
   * still compiles but puts the wrong view in a field.
   */
  protected FragmentPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnAddLabel, QMUIRoundButton btnRemoveLabel, CheckBox cbSelectAll,
      ConstraintLayout cslOp, SideIndexBar indexBar, RecyclerView labelRecyclerView,
      LinearLayout llContainer, SwipeRecyclerView recyclerView, LinearLayout rlContainer,
      SmartRefreshLayout smartRefresh, View titleView, QMUITopBar topBar, TextView tvLabelFilter,
      TextView tvOverlay, TextView tvPatientAllCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddLabel = btnAddLabel;
    this.btnRemoveLabel = btnRemoveLabel;
    this.cbSelectAll = cbSelectAll;
    this.cslOp = cslOp;
    this.indexBar = indexBar;
    this.labelRecyclerView = labelRecyclerView;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.rlContainer = rlContainer;
    this.smartRefresh = smartRefresh;
    this.titleView = titleView;
    this.topBar = topBar;
    this.tvLabelFilter = tvLabelFilter;
    this.tvOverlay = tvOverlay;
    this.tvPatientAllCount = tvPatientAllCount;
  }

  @NonNull
  public static FragmentPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_patient and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentPatientBinding>inflateInternal(inflater, R.layout.fragment_patient, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is neither attached nor given parent layout params, so the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentPatientBinding>inflateInternal(inflater, R.layout.fragment_patient, null, false, component);
  }

  @NonNull
  public static FragmentPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingComponent)
   */
  @Deprecated
  public static FragmentPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_patient; a view from another
    // layout yields a binding of a different type.
    return (FragmentPatientBinding)bind(component, view, R.layout.fragment_patient);
  }
}
