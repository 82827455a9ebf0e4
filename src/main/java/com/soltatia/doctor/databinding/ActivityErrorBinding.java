/*
 * Abstract binding base with no view fields; the constructor hands its three arguments straight to
 * ViewDataBinding.
 */
package com.soltatia.doctor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityErrorBinding extends ViewDataBinding {
  protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
