/*
 * Declares the typed view fields and the bindable view model slot for the about screen layout, and
 * leaves setVm and all binding logic to a subclass. Every static entry point ends in one of two
 * library calls, both keyed to R.layout.bixby_about_activity: inflateInternal for a new view tree,
 * or bind for an existing one. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only forwards its first three arguments
 * to ViewDataBinding and stores the view references.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel;

public abstract class BixbyAboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutAppUpdateInfo;

  @NonNull
  public final SeslProgressBar aboutAppUpdateProgressBar;

  @NonNull
  public final TextView aboutAppVersion;

  @NonNull
  public final ConstraintLayout aboutBixbyContent;

  @NonNull
  public final ScrollView aboutBixbyContentContainer;

  @NonNull
  public final TextView aboutPageTitle;

  @NonNull
  public final View margin1;

  @NonNull
  public final View margin2;

  @NonNull
  public final View margin3;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ConstraintLayout terms;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView useForLocationInformation;

  /**
   * Written by setVm and read back by getVm; it is null until a view model is set.
   */
  @Bindable
  protected BixbyAboutViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * must arrive in the same order as the fields above.
   */
  public BixbyAboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutAppUpdateInfo, SeslProgressBar aboutAppUpdateProgressBar,
      TextView aboutAppVersion, ConstraintLayout aboutBixbyContent,
      ScrollView aboutBixbyContentContainer, TextView aboutPageTitle, View margin1, View margin2,
      View margin3, TextView privacyPolicy, ConstraintLayout terms, TextView termsAndConditions,
      Toolbar toolbar, TextView useForLocationInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAppUpdateInfo = aboutAppUpdateInfo;
    this.aboutAppUpdateProgressBar = aboutAppUpdateProgressBar;
    this.aboutAppVersion = aboutAppVersion;
    this.aboutBixbyContent = aboutBixbyContent;
    this.aboutBixbyContentContainer = aboutBixbyContentContainer;
    this.aboutPageTitle = aboutPageTitle;
    this.margin1 = margin1;
    this.margin2 = margin2;
    this.margin3 = margin3;
    this.privacyPolicy = privacyPolicy;
    this.terms = terms;
    this.termsAndConditions = termsAndConditions;
    this.toolbar = toolbar;
    this.useForLocationInformation = useForLocationInformation;
  }

  /**
   * Implemented by BixbyAboutActivityBindingImpl, which stores the model in mVm, marks it dirty
   * and requests a rebind.
   */
  public abstract void setVm(@Nullable BixbyAboutViewModel vm);

  @Nullable
  public BixbyAboutViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. The library builds the binding
    // registered for this layout, and the result is typed to this class.
    return ViewDataBinding.<BixbyAboutActivityBinding>inflateInternal(inflater, R.layout.bixby_about_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbyAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and gets no parent layout params.
    return ViewDataBinding.<BixbyAboutActivityBinding>inflateInternal(inflater, R.layout.bixby_about_activity, null, false, component);
  }

  public static BixbyAboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyAboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast to
    // this type.
    return (BixbyAboutActivityBinding)bind(component, view, R.layout.bixby_about_activity);
  }
}
