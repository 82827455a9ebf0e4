/*
 * Gives typed access to the nine views of fragment_mine and carries one bindable variable, a
 * DoctorInfoResp, whose values the concrete subclass writes into the avatar, name and hospital
 * views. Callers get an instance from the inflate or bind factories, all of which reach
 * ViewDataBinding with R.layout.fragment_mine, and then call setDoctorInfo. The setter is abstract
 * so the subclass can mark its dirty bit and schedule a rebind, while getDoctorInfo only returns
 * the stored reference. The view fields are final and set once by the protected constructor.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnExit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final QMUIGroupListView groupList;

  @NonNull
  public final ImageView ivDoctorAvator;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View titleView;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvHospital;

  /**
   * Written through setDoctorInfo and read during executeBindings. Null is allowed; the name texts
   * are then formatted with null arguments.
   */
  @Bindable
  protected DoctorInfoResp mDoctorInfo;

  /**
   * smartRefresh is both a named field and, in the subclass, the view taken from the root slot 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnExit, CardView cardView, QMUIGroupListView groupList,
      ImageView ivDoctorAvator, SmartRefreshLayout smartRefresh, View titleView,
      TextView tvDoctorName, TextView tvHeadTitle, TextView tvHospital) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.cardView = cardView;
    this.groupList = groupList;
    this.ivDoctorAvator = ivDoctorAvator;
    this.smartRefresh = smartRefresh;
    this.titleView = titleView;
    this.tvDoctorName = tvDoctorName;
    this.tvHeadTitle = tvHeadTitle;
    this.tvHospital = tvHospital;
  }

  /**
   * Implementations store the value and request a rebind. The views change only when the scheduled
   * executeBindings runs, not inside this call.
   */
  public abstract void setDoctorInfo(@Nullable DoctorInfoResp doctorInfo);

  @Nullable
  public DoctorInfoResp getDoctorInfo() {
    return mDoctorInfo;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingComponent)
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from R.layout.fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
