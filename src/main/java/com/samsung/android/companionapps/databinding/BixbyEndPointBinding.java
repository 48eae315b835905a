/*
 * Declares the binding for a layout that shows one end point object. It holds a bindable end-point
 * field with a getter and an abstract setter, which a concrete subclass implements to store the
 * value and schedule a view refresh. The factories without a component argument pass the default
 * binding component to the deprecated overloads. Those overloads inflate or bind this layout
 * through the data binding library.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint;

public abstract class BixbyEndPointBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setEndPoint. getEndPoint returns it, and the subclass reads it
   * when it refreshes the text.
   */
  @Bindable
  protected BixbyEndPoint mEndPoint;

  @NonNull
  public static BixbyEndPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyEndPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BixbyEndPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyEndPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot through unchanged lets the caller decide whether the inflated view
    // joins root.
    return ViewDataBinding.<BixbyEndPointBinding>inflateInternal(inflater, R.layout.bixby_end_point, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbyEndPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attach, so the returned view stands alone.
    return ViewDataBinding.<BixbyEndPointBinding>inflateInternal(inflater, R.layout.bixby_end_point, null, false, component);
  }

  @Deprecated
  public static BixbyEndPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout's id and casts the result to this type.
    return (BixbyEndPointBinding)bind(component, view, R.layout.bixby_end_point);
  }

  /**
   * localFieldCount is the number of observable fields the subclass tracks; the concrete subclass
   * passes zero.
   */
  public BixbyEndPointBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public BixbyEndPoint getEndPoint() {
    return mEndPoint;
  }

  public abstract void setEndPoint(@Nullable BixbyEndPoint endPoint);
}
