/*
 * Gives typed access to a label list screen's top bar, RecyclerView, and reset and confirm
 * QMUIRoundButtons.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentLabelListBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final QMUIRoundButton btnReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Takes the views already cast by FragmentLabelListBindingImpl. It declares no data variables,
   * so the subclass passes 0 local fields.
   */
  protected FragmentLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnConfirm,
      QMUIRoundButton btnReset,
      RecyclerView recyclerView,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }
}
