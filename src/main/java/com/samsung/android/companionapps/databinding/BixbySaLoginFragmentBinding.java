/*
 * Declares the abstract binding for a sign-in screen layout with a login button, a greeting text
 * and image, a subtitle and a toolbar, each stored as a final field. Two bindable variables, the
 * fragment and the provisioning view model, are held in protected fields with abstract setters and
 * plain getters, leaving the subclass to decide what a change triggers. The static inflate and
 * bind factories all use the same layout resource and differ only in parent and binding component.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.provision.view.SaLoginFragment;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel;

abstract public class BixbySaLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button bixbySaLoginButton;

  @NonNull
  public final AppCompatTextView bixbySaLoginGreeting;

  @NonNull
  public final ImageView bixbySaLoginGreetingImage;

  @NonNull
  public final TextView bixbySaLoginSubtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by the subclass when the button is clicked, so whatever value is set at click time is the
   * one used.
   */
  @Bindable
  protected SaLoginFragment mFragment;

  /**
   * Returned by getViewModel; null until setViewModel is called.
   */
  @Bindable
  protected ProvisionViewModel mViewModel;

  /**
   * The local field count is passed to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  public BixbySaLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bixbySaLoginButton, AppCompatTextView bixbySaLoginGreeting,
      ImageView bixbySaLoginGreetingImage, TextView bixbySaLoginSubtitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbySaLoginButton = bixbySaLoginButton;
    this.bixbySaLoginGreeting = bixbySaLoginGreeting;
    this.bixbySaLoginGreetingImage = bixbySaLoginGreetingImage;
    this.bixbySaLoginSubtitle = bixbySaLoginSubtitle;
    this.toolbar = toolbar;
  }

  /**
   * The subclass records the change and schedules a rebind.
   */
  public abstract void setFragment(@Nullable SaLoginFragment fragment);

  @Nullable
  public SaLoginFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable ProvisionViewModel viewModel);

  @Nullable
  public ProvisionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToParent true the root is added to parent; otherwise, parent only supplies layout
   * parameters.
   */
  @NonNull
  public static BixbySaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbySaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from this layout, using the default component.
   */
  public static BixbySaLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BixbySaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BixbySaLoginFragmentBinding>inflateInternal(inflater, R.layout.bixby_sa_login_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BixbySaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<BixbySaLoginFragmentBinding>inflateInternal(inflater, R.layout.bixby_sa_login_fragment, null, false, component);
  }

  @Deprecated
  public static BixbySaLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only for views of this
    // layout.
    return (BixbySaLoginFragmentBinding)bind(component, view, R.layout.bixby_sa_login_fragment);
  }
}
