/*
 * Declares the data-binding type for the family watch setup layout, exposing the included backup
 * content binding, a progress circle and the relative layout root as public fields. Each static
 * factory ends in one of two four-argument forms. The forms without a component pass
 * DataBindingUtil's default component. The four-argument forms then call ViewDataBinding's bind or
 * inflateInternal with the fragment_oobe_family_watch_setup layout id and cast the result to this
 * type. Subclasses supply the located views through the constructor, which hands the binding
 * component, root and local field count to ViewDataBinding before storing the three fields.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

@SuppressWarnings("unchecked")
public abstract class FragmentOobeFamilyWatchSetupBinding extends ViewDataBinding {
  @NonNull
  public final BackupWithSsContentLayoutBinding backupWithSsContentLayoutId;

  @NonNull
  public final SeslProgressBar largeProgressCircle;

  @NonNull
  public final RelativeLayout ssBnrRootView;

  /**
   * Receives views that the subclass has already located; the local field count is passed straight
   * to ViewDataBinding.
   */
  public FragmentOobeFamilyWatchSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackupWithSsContentLayoutBinding backupWithSsContentLayoutId,
      SeslProgressBar largeProgressCircle, RelativeLayout ssBnrRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupWithSsContentLayoutId = backupWithSsContentLayoutId;
    this.largeProgressCircle = largeProgressCircle;
    this.ssBnrRootView = ssBnrRootView;
  }

  public static FragmentOobeFamilyWatchSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOobeFamilyWatchSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOobeFamilyWatchSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding built for this layout id extends this class; if it does not, a
    // ClassCastException is thrown here.
    return (FragmentOobeFamilyWatchSetupBinding)bind(component, view, R.layout.fragment_oobe_family_watch_setup);
  }

  @NonNull
  @Deprecated
  public static FragmentOobeFamilyWatchSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOobeFamilyWatchSetupBinding)inflateInternal(inflater, R.layout.fragment_oobe_family_watch_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOobeFamilyWatchSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOobeFamilyWatchSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated hierarchy is returned detached from any view
    // group.
    return (FragmentOobeFamilyWatchSetupBinding)inflateInternal(inflater, R.layout.fragment_oobe_family_watch_setup, null, false, component);
  }
}
