/*
 * Typed view holder for the phone-login layout, with two text inputs, two text views, a relative
 * layout and two plain views. Its static factories either inflate layout_login_phone or wrap a
 * view tree already inflated from it. Each route goes through ViewDataBinding, which creates the
 * concrete subclass that fills these fields. Factories lacking a component argument use
 * DataBindingUtil's default and forward to the deprecated overload.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;

public abstract class LayoutLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etVerify;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RelativeLayout rlRolePhone;

  @NonNull
  public final TextView tvRolePhone;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only subclasses call this, once the layout has been mapped. The values are stored in final
   * fields and never reassigned.
   */
  protected LayoutLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etVerify, TextView getCode, EditText phone, RelativeLayout rlRolePhone,
      TextView tvRolePhone, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVerify = etVerify;
    this.getCode = getCode;
    this.phone = phone;
    this.rlRolePhone = rlRolePhone;
    this.tvRolePhone = tvRolePhone;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * attachToParent decides whether the root joins parent. Even when it does not, a non-null parent
   * gives the root its layout params.
   */
  @NonNull
  public static LayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginPhoneBinding>inflateInternal(inflater, R.layout.layout_login_phone, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static LayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginPhoneBinding>inflateInternal(inflater, R.layout.layout_login_phone, null, false, component);
  }

  public static LayoutLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a layout_login_phone tree; otherwise the result cannot be
    // this binding type and the cast fails.
    return (LayoutLoginPhoneBinding)bind(component, view, R.layout.layout_login_phone);
  }
}
