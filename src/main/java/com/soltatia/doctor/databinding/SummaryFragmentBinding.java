/*
 * Gives typed access to a summary screen's top bar, MagicIndicator and ViewPager2.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUITopBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views already cast by SummaryFragmentBindingImpl. There are no data variables, so no
   * local fields are tracked.
   */
  protected SummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      QMUITopBar topBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }
}
