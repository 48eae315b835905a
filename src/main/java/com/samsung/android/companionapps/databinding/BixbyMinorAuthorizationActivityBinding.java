/*
 * Gives typed access to a layout whose only exposed view is a WebView, built on the data binding
 * base class. Each inflate overload ends in inflateInternal with the
 * bixby_minor_authorization_activity layout. Overloads that take no component pass
 * DataBindingUtil's default component. bind attaches a binding to a view that is already inflated,
 * after which callers reach the page through webView.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;

public abstract class BixbyMinorAuthorizationActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The subclass passes in the WebView it finds in the inflated tree, so the field is set once and
   * never reassigned.
   */
  public BixbyMinorAuthorizationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static BixbyMinorAuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyMinorAuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyMinorAuthorizationActivityBinding>inflateInternal(inflater, R.layout.bixby_minor_authorization_activity, null, false, component);
  }

  @NonNull
  public static BixbyMinorAuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyMinorAuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyMinorAuthorizationActivityBinding>inflateInternal(inflater, R.layout.bixby_minor_authorization_activity, root, attachToRoot, component);
  }

  public static BixbyMinorAuthorizationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyMinorAuthorizationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the binding class registered for this layout id, and the cast relies on
    // that mapping matching this type.
    return (BixbyMinorAuthorizationActivityBinding)bind(component, view, R.layout.bixby_minor_authorization_activity);
  }
}
