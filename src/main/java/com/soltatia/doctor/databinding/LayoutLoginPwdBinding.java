/*
 * Exposes the password-login layout's views as final typed fields: a checkbox, two text inputs, a
 * relative layout, a text view and two plain views. Static factories inflate layout_login_pwd or
 * attach to an existing tree of it. The overloads without a component argument fill in
 * DataBindingUtil's default. Every path ends in ViewDataBinding, which builds the subclass that
 * supplies these fields.
 */
package com.soltatia.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltatia.doctor.R;

public abstract class LayoutLoginPwdBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbShowHide;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final RelativeLayout rlRolePwd;

  @NonNull
  public final TextView tvRolePwd;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only subclasses call this, with views already taken from the mapped tree. _localFieldCount
   * tells the superclass how many observed fields to track.
   */
  protected LayoutLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShowHide, EditText etPhone, EditText etPwd, RelativeLayout rlRolePwd,
      TextView tvRolePwd, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShowHide = cbShowHide;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.rlRolePwd = rlRolePwd;
    this.tvRolePwd = tvRolePwd;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Passing a parent with attachToParent false still lets the root take layout params from that
   * parent without being added to it.
   */
  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginPwdBinding>inflateInternal(inflater, R.layout.layout_login_pwd, parent, attachToParent, component);
  }

  /**
   * Root is created without parent layout params and left unattached.
   */
  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginPwdBinding>inflateInternal(inflater, R.layout.layout_login_pwd, null, false, component);
  }

  public static LayoutLoginPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from layout_login_pwd; the cast depends on the library
    // returning this binding type for that layout.
    return (LayoutLoginPwdBinding)bind(component, view, R.layout.layout_login_pwd);
  }
}
