/*
 * Holds typed references to the views of the QR-code fragment layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every factory ends in a
 * library call keyed by the fragment_qr_code layout. That call creates the concrete subclass,
 * which fills these fields through the protected constructor. Overloads without a component
 * argument pass the default component from DataBindingUtil and delegate to the deprecated overload
 * that takes one.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView hivDocHead;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final View line;

  @NonNull
  public final View titleView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvHos;

  @NonNull
  public final TextView tvNameJob;

  @NonNull
  public final TextView tvOrg;

  /**
   * Only subclasses call this, after the view tree has been mapped. The fields are final, so each
   * reference is fixed for the life of the binding. _localFieldCount sizes the superclass's table
   * of observed fields.
   */
  protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView hivDocHead, ImageView ivQrCode, View line, View titleView, QMUITopBar topBar,
      TextView tvHos, TextView tvNameJob, TextView tvOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hivDocHead = hivDocHead;
    this.ivQrCode = ivQrCode;
    this.line = line;
    this.titleView = titleView;
    this.topBar = topBar;
    this.tvHos = tvHos;
    this.tvNameJob = tvNameJob;
    this.tvOrg = tvOrg;
  }

  /**
   * When attachToParent is true the new root is added to parent. When it is false, a non-null
   * parent still supplies layout params for the root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, parent, attachToParent, component);
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, null, false, component);
  }

  public static FragmentQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_qr_code; the cast on the result
    // depends on that.
    return (FragmentQrCodeBinding)bind(component, view, R.layout.fragment_qr_code);
  }
}
