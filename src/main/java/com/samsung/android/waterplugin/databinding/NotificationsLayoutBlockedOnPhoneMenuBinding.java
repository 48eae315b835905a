/*
 * Wraps the blocked-on-phone menu layout and exposes two LinearLayouts and a
 * NotificationSettingsLayout as fields beside the root. inflate builds the view tree and hands it
 * to bind. bind also accepts a view inflated elsewhere. It looks up the three required children in
 * order, then either builds the holder or throws NullPointerException naming the first id it could
 * not find.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout;

/**
 * Generated class for {@link R.layout#notifications_layout_blocked_on_phone_menu}. The menu row that opens the list of apps blocked on the phone.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationsLayoutBlockedOnPhoneMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockedOnPhoneMenuRoot;

  @NonNull
  public final LinearLayout blockedOnPhoneMenuContainer;

  @NonNull
  public final NotificationSettingsLayout blockedOnPhone;

  private NotificationsLayoutBlockedOnPhoneMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blockedOnPhoneMenuRoot, @NonNull LinearLayout blockedOnPhoneMenuContainer, @NonNull NotificationSettingsLayout blockedOnPhone) {
    this.rootView = rootView;
    this.blockedOnPhoneMenuRoot = blockedOnPhoneMenuRoot;
    this.blockedOnPhoneMenuContainer = blockedOnPhoneMenuContainer;
    this.blockedOnPhone = blockedOnPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsLayoutBlockedOnPhoneMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsLayoutBlockedOnPhoneMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view rather than parent, yet still applies
    // parent's layout params; the view is added by hand only when asked. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.notifications_layout_blocked_on_phone_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationsLayoutBlockedOnPhoneMenuBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.blocked_on_phone_menu_root;
      // findChildViewById looks only among the children of rootView and returns null if rootView
      // is not a ViewGroup. So the view with blocked_on_phone_menu_root must be a descendant, and
      // rootView itself never matches.
      LinearLayout blockedOnPhoneMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (blockedOnPhoneMenuRoot == null) {
        break missingId;
      }

      id = R.id.blocked_on_phone_menu_container;
      LinearLayout blockedOnPhoneMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedOnPhoneMenuContainer == null) {
        break missingId;
      }

      id = R.id.blocked_on_phone;
      // Lookups run in field order, so when several views are missing, the message names the
      // earliest one.
      NotificationSettingsLayout blockedOnPhone = ViewBindings.findChildViewById(rootView, id);
      if (blockedOnPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new NotificationsLayoutBlockedOnPhoneMenuBinding((LinearLayout) rootView, blockedOnPhoneMenuRoot, blockedOnPhoneMenuContainer, blockedOnPhone);
    }
    // For example, if only blocked_on_phone is absent, id still holds R.id.blocked_on_phone, and
    // getResourceName returns its full package:id/blocked_on_phone form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
