package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.companionservice.R;

/**
 * Holds the views of the SOS watch permission notice: the back button and the location, SMS, phone and notification permission rows.
 */
public final class SetupWizardSosWatchPermissionNoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton sosSetupWizardBackButton;

  @NonNull
  public final LinearLayout swSosUltraPermission;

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

  private SetupWizardSosWatchPermissionNoticeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton sosSetupWizardBackButton, @NonNull LinearLayout swSosUltraPermission, @NonNull LinearLayout notificationItem, @NonNull LinearLayout locationItem, @NonNull TextView locationItemTitle, @NonNull TextView locationItemDescription, @NonNull LinearLayout smsItem, @NonNull TextView smsItemTitle, @NonNull TextView smsItemDescription, @NonNull LinearLayout phoneItem, @NonNull TextView phoneItemTitle, @NonNull TextView phoneItemDescription) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setup_wizard_sos_watch_permission_notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupWizardSosWatchPermissionNoticeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sos_setup_wizard_back_button;
      ImageButton sosSetupWizardBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sosSetupWizardBackButton == null) {
        break missingId;
      }

      id = R.id.sw_sos_ultra_permission;
      LinearLayout swSosUltraPermission = ViewBindings.findChildViewById(rootView, id);
      if (swSosUltraPermission == null) {
        break missingId;
      }

      id = R.id.notification_item;
      LinearLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.location_item;
      LinearLayout locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.location_item_title;
      TextView locationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationItemTitle == null) {
        break missingId;
      }

      id = R.id.location_item_description;
      TextView locationItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationItemDescription == null) {
        break missingId;
      }

      id = R.id.sms_item;
      LinearLayout smsItem = ViewBindings.findChildViewById(rootView, id);
      if (smsItem == null) {
        break missingId;
      }

      id = R.id.sms_item_title;
      TextView smsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsItemTitle == null) {
        break missingId;
      }

      id = R.id.sms_item_description;
      TextView smsItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsItemDescription == null) {
        break missingId;
      }

      id = R.id.phone_item;
      LinearLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.phone_item_title;
      TextView phoneItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneItemTitle == null) {
        break missingId;
      }

      id = R.id.phone_item_description;
      TextView phoneItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneItemDescription == null) {
        break missingId;
      }

      return new SetupWizardSosWatchPermissionNoticeFragmentBinding((LinearLayout) rootView, sosSetupWizardBackButton, swSosUltraPermission, notificationItem, locationItem, locationItemTitle, locationItemDescription, smsItem, smsItemTitle, smsItemDescription, phoneItem, phoneItemTitle, phoneItemDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
