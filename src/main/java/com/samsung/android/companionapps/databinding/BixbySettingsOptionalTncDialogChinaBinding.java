/*
 * Gives typed access to the bixby_settings_optional_tnc_dialog_china data-binding layout, which
 * exposes a single text view. Callers either inflate the layout or bind a view that already
 * exists. Every overload ends in the ViewDataBinding helpers bind or inflateInternal with this
 * layout id, using DataBindingUtil's default component when none is given, and casts the result to
 * this type.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;

/**
 * Abstract holder; the instance returned by the static methods is whatever binding ViewDataBinding
 * resolves for this layout id.
 */
public abstract class BixbySettingsOptionalTncDialogChinaBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContent;

  /**
   * The base class receives the component, the root view and the count of observed local fields,
   * and this class keeps the text view.
   */
  public BixbySettingsOptionalTncDialogChinaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
  }

  public static BixbySettingsOptionalTncDialogChinaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BixbySettingsOptionalTncDialogChinaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the binding registered for this layout is not this type, the cast throws
    // ClassCastException.
    return (BixbySettingsOptionalTncDialogChinaBinding)bind(component, view, R.layout.bixby_settings_optional_tnc_dialog_china);
  }

  @NonNull
  public static BixbySettingsOptionalTncDialogChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbySettingsOptionalTncDialogChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BixbySettingsOptionalTncDialogChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BixbySettingsOptionalTncDialogChinaBinding)inflateInternal(inflater, R.layout.bixby_settings_optional_tnc_dialog_china, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbySettingsOptionalTncDialogChinaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the root
    // view itself.
    return (BixbySettingsOptionalTncDialogChinaBinding)inflateInternal(inflater, R.layout.bixby_settings_optional_tnc_dialog_china, null, false, component);
  }
}
