/*
 * Declares the binding handle for the SOS watch permission notice layout. The two bind overloads
 * and three inflate overloads reach the data-binding library with this layout's resource, and the
 * library builds the concrete subclass and passes in the twelve views it found by ID. The
 * overloads without a component use the default component. The constructor is protected, so only
 * that subclass creates instances.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.companionservice.R;

/**
 * Data-binding base of the SOS watch permission notice: the back button and the location, SMS,
 * phone and notification permission rows. The layout has no variables.
 */
public abstract class SetupWizardSosWatchPermissionNoticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton sosSetupWizardBackButton;

  @NonNull
  public final LinearLayout swSosUltraPermission;

  /**
   * Each row is a LinearLayout, and the location, SMS and phone rows also have title and
   * description TextViews; the notification row has no text fields here.
   */
  @NonNull
  public final LinearLayout notificationItem;

  @NonNull
  public final LinearLayout locationItem;

  @NonNull
  public final TextView locationItemTitle;

  @NonNull
  public final TextView locationItemDescription;

  @NonNull
  public final LinearLayout smsItem;

  @NonNull
  public final TextView smsItemTitle;

  @NonNull
  public final TextView smsItemDescription;

  @NonNull
  public final LinearLayout phoneItem;

  @NonNull
  public final TextView phoneItemTitle;

  @NonNull
  public final TextView phoneItemDescription;

  /**
   * The twelve views arrive in the same order as the fields and are stored unchanged;
   * _localFieldCount is passed on to the base.
   */
  protected SetupWizardSosWatchPermissionNoticeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton sosSetupWizardBackButton, LinearLayout swSosUltraPermission, LinearLayout notificationItem, LinearLayout locationItem, TextView locationItemTitle, TextView locationItemDescription, LinearLayout smsItem, TextView smsItemTitle, TextView smsItemDescription, LinearLayout phoneItem, TextView phoneItemTitle, TextView phoneItemDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sosSetupWizardBackButton = sosSetupWizardBackButton;
    this.swSosUltraPermission = swSosUltraPermission;
    this.notificationItem = notificationItem;
    this.locationItem = locationItem;
    this.locationItemTitle = locationItemTitle;
    this.locationItemDescription = locationItemDescription;
    this.smsItem = smsItem;
    this.smsItemTitle = smsItemTitle;
    this.smsItemDescription = smsItemDescription;
    this.phoneItem = phoneItem;
    this.phoneItemTitle = phoneItemTitle;
    this.phoneItemDescription = phoneItemDescription;
  }

  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the deprecated overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent, so the caller places the root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SetupWizardSosWatchPermissionNoticeFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands root and attachToRoot to the library along with this layout's ID.
    return ViewDataBinding.<SetupWizardSosWatchPermissionNoticeFragmentBinding>inflateInternal(inflater, R.layout.setup_wizard_sos_watch_permission_notice_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout, because the library picks the
    // binding by layout ID.
    return (SetupWizardSosWatchPermissionNoticeFragmentBinding) bind(component, view, R.layout.setup_wizard_sos_watch_permission_notice_fragment);
  }
}
