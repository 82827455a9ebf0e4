/*
 * Holds typed references to the eight views of the fragment_mine_bak layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory goes through ViewDataBinding. The short inflate and bind overloads pass
 * DataBindingUtil's default component to their deprecated counterparts, which name
 * R.layout.fragment_mine_bak. A concrete subclass fills the final view fields once through the
 * protected constructor. No bindable variable is declared, so a binding holds nothing but its
 * views.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentMineBakBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnExit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final QMUIGroupListView groupList;

  /**
   * Typed as HeadImageView here, while the binding for fragment_mine types its field of the same
   * name as a plain ImageView.
   */
  @NonNull
  public final HeadImageView ivDoctorAvator;

  @NonNull
  public final View titleView;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvHospital;

  /**
   * Receives every view already resolved by the subclass. _localFieldCount is forwarded to
   * ViewDataBinding for its observable-field tracking. The fields are final, so they are assigned
   * once here and cannot be replaced later.
   */
  protected FragmentMineBakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnExit, CardView cardView, QMUIGroupListView groupList,
      HeadImageView ivDoctorAvator, View titleView, TextView tvDoctorName, TextView tvHeadTitle,
      TextView tvHospital) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.cardView = cardView;
    this.groupList = groupList;
    this.ivDoctorAvator = ivDoctorAvator;
    this.titleView = titleView;
    this.tvDoctorName = tvDoctorName;
    this.tvHeadTitle = tvHeadTitle;
    this.tvHospital = tvHospital;
  }

  @NonNull
  public static FragmentMineBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine_bak and returns the binding for it. The
    // explicit type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<FragmentMineBakBinding>inflateInternal(inflater, R.layout.fragment_mine_bak, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is not attached and gets no parent layout
    // params, so the caller must add it to a container.
    return ViewDataBinding.<FragmentMineBakBinding>inflateInternal(inflater, R.layout.fragment_mine_bak, null, false, component);
  }

  @NonNull
  public static FragmentMineBakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingComponent)
   */
  @Deprecated
  public static FragmentMineBakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.fragment_mine_bak. A view from
    // another layout yields a binding of a different type.
    return (FragmentMineBakBinding)bind(component, view, R.layout.fragment_mine_bak);
  }
}
