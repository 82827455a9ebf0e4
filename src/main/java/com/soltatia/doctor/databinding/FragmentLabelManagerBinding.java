/*
 * Gives typed access to a label management screen's header view, top bar, SmartRefreshLayout and
 * SwipeRecyclerView.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentLabelManagerBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View titleView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Receives views already cast by FragmentLabelManagerBindingImpl. titleView is typed only as
   * View, so callers get no widget-specific methods through it.
   */
  protected FragmentLabelManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView,
      SmartRefreshLayout smartRefresh,
      View titleView,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.titleView = titleView;
    this.topBar = topBar;
  }
}
