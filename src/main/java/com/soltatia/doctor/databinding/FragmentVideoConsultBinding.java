/*
 * Gives typed access to the video-consult fragment's four views and builds the binding in one of
 * two ways: by inflating the fragment_video_consult layout or by wrapping a view already inflated
 * from it. Each public entry point without a component argument supplies DataBindingUtil's default
 * component and delegates to the overload that takes one. That overload calls into
 * ViewDataBinding, which constructs the concrete subclass.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentVideoConsultBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View titleView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Only subclasses call this, after mapping the layout. The four final fields keep the same views
   * for the life of the binding.
   */
  protected FragmentVideoConsultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, SmartRefreshLayout smartRefresh, View titleView,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  /**
   * A non-null parent provides layout params for the root; the root is added to parent only if
   * attachToParent is true.
   */
  @NonNull
  public static FragmentVideoConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoConsultBinding>inflateInternal(inflater, R.layout.fragment_video_consult, parent, attachToParent, component);
  }

  /**
   * With no parent, the root is returned detached and without container layout params.
   */
  @NonNull
  public static FragmentVideoConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoConsultBinding>inflateInternal(inflater, R.layout.fragment_video_consult, null, false, component);
  }

  public static FragmentVideoConsultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoConsultBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a tree inflated from fragment_video_consult; the cast relies on
    // the library returning this binding type.
    return (FragmentVideoConsultBinding)bind(component, view, R.layout.fragment_video_consult);
  }
}
