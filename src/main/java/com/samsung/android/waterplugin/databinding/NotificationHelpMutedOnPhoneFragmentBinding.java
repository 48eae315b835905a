/*
 * Binds two groups of views under one LinearLayout root. The active group has its own root, title,
 * icon container, description and button; the general group has a root, description and button.
 * bind resolves all eight by id, so both groups must be present in the layout for binding to
 * succeed, and a missing view in either group makes bind throw. inflate only builds the tree and
 * passes it to bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notification_help_muted_on_phone_fragment}. The muted-on-phone tip, as an active tip (with the apps' icons) or a general one.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationHelpMutedOnPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // All eight fields are looked up from the outer root, so none of them depends on being nested
  // inside activeTipRoot or generalTipRoot.
  @NonNull
  public final LinearLayout activeTipRoot;

  @NonNull
  public final TextView activeTitle;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView activeDescription;

  @NonNull
  public final Button activeButton;

  @NonNull
  public final LinearLayout generalTipRoot;

  @NonNull
  public final TextView generalDescription;

  @NonNull
  public final Button generalButton;

  private NotificationHelpMutedOnPhoneFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activeTipRoot, @NonNull TextView activeTitle, @NonNull LinearLayout iconContainer, @NonNull TextView activeDescription, @NonNull Button activeButton, @NonNull LinearLayout generalTipRoot, @NonNull TextView generalDescription, @NonNull Button generalButton) {
    this.rootView = rootView;
    this.activeTipRoot = activeTipRoot;
    this.activeTitle = activeTitle;
    this.iconContainer = iconContainer;
    this.activeDescription = activeDescription;
    this.activeButton = activeButton;
    this.generalTipRoot = generalTipRoot;
    this.generalDescription = generalDescription;
    this.generalButton = generalButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHelpMutedOnPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHelpMutedOnPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to the parent
    // below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.notification_help_muted_on_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationHelpMutedOnPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Active views are checked first, then general ones, and the first null leaves id on that
    // view. A layout lacking only general_button still fails, after the seven other lookups have
    // succeeded.
    missingId: {
      id = R.id.active_tip_root;
      LinearLayout activeTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (activeTipRoot == null) {
        break missingId;
      }

      id = R.id.active_title;
      TextView activeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      // Assigned as LinearLayout, so a different class under this id throws ClassCastException at
      // the assignment rather than failing the null check.
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.active_description;
      TextView activeDescription = ViewBindings.findChildViewById(rootView, id);
      if (activeDescription == null) {
        break missingId;
      }

      id = R.id.active_button;
      Button activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.general_tip_root;
      LinearLayout generalTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (generalTipRoot == null) {
        break missingId;
      }

      id = R.id.general_description;
      TextView generalDescription = ViewBindings.findChildViewById(rootView, id);
      if (generalDescription == null) {
        break missingId;
      }

      id = R.id.general_button;
      Button generalButton = ViewBindings.findChildViewById(rootView, id);
      if (generalButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the outer root must itself be a LinearLayout.
      return new NotificationHelpMutedOnPhoneFragmentBinding((LinearLayout) rootView, activeTipRoot, activeTitle, iconContainer, activeDescription, activeButton, generalTipRoot, generalDescription, generalButton);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
