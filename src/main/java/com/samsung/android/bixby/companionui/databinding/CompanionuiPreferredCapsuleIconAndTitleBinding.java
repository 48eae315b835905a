/*
 * Declares the binding for a layout that shows a capsule icon and a title, driven by two bindable
 * strings, an icon URL and a title, with no view fields exposed. Static inflate overloads create
 * the view tree from the layout, and bind overloads attach to a view that already exists. The
 * short forms forward with DataBindingUtil's default component. Both setters are abstract, so the
 * implementing class decides how a new value reaches the views; the getters only return the stored
 * fields.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiPreferredCapsuleIconAndTitleBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mIconUrl;
  @Bindable
  protected String mTitle;

  public CompanionuiPreferredCapsuleIconAndTitleBinding(Object _bindingComponent, View _root,
      int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  @NonNull
  public static CompanionuiPreferredCapsuleIconAndTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleIconAndTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleIconAndTitleBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title, null, false, bindingComponent);
  }

  @NonNull
  public static CompanionuiPreferredCapsuleIconAndTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleIconAndTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true the new root is added to the parent; with false the parent only
    // supplies layout parameters.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleIconAndTitleBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title, root, attachToRoot, bindingComponent);
  }

  public static CompanionuiPreferredCapsuleIconAndTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleIconAndTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding class the library creates; the cast narrows its general
    // result.
    return (CompanionuiPreferredCapsuleIconAndTitleBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title);
  }

  @Nullable
  public String getIconUrl() {
    // May be null; the implementation treats null and zero-length URLs alike when it decides
    // whether the icon is shown.
    return mIconUrl;
  }

  public abstract void setIconUrl(@Nullable String IconUrl);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String Title);
}
