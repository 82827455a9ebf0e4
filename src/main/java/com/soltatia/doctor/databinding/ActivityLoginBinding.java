/*
 * Abstract binding that holds five views as final fields, filled once by the constructor from the
 * subclass's mapped view array.
 */
package com.soltatia.doctor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button login;

  @NonNull
  public final MagicIndicator loginIndicator;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is fixed: ActivityLoginBindingImpl passes its casts in exactly this sequence,
   * so reordering either side swaps views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button login,
      MagicIndicator loginIndicator,
      TextView tvProtocol,
      TextView tvRegister,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.loginIndicator = loginIndicator;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
    this.viewPager = viewPager;
  }
}
