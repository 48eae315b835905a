/*
 * Gives typed access to the views of one settings row, so callers need no repeated id lookups.
 * Both inflate overloads inflate the layout detached, add the root to the parent when asked, and
 * pass the root to bind. bind finds each required child by id and builds the binding, or throws
 * naming the first id it could not find. The root view must be a FrameLayout, because bind casts
 * it.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#settings_item_layout}: one row of the home screen's settings list: icon, title, sub text and the update badge.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsItemLayoutBinding implements ViewBinding {
  // Returned by getRoot; it is the same view that was passed to bind, cast to FrameLayout.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout badgeView;

  @NonNull
  public final ConstraintLayout homeSettingItemLayout;

  @NonNull
  public final ImageView settingsItemIcon;

  @NonNull
  public final TextView settingsItemSubDesc;

  @NonNull
  public final TextView settingsItemTitle;

  private SettingsItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout badgeView, @NonNull ConstraintLayout homeSettingItemLayout, @NonNull ImageView settingsItemIcon, @NonNull TextView settingsItemSubDesc, @NonNull TextView settingsItemTitle) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.homeSettingItemLayout = homeSettingItemLayout;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemSubDesc = settingsItemSubDesc;
    this.settingsItemTitle = settingsItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so a given parent only supplies layout parameters and
    // addView does the attaching; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsItemLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.badge_view;
      RelativeLayout badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.homeSettingItemLayout;
      ConstraintLayout homeSettingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingItemLayout == null) {
        break missingId;
      }

      id = R.id.settings_item_icon;
      ImageView settingsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_sub_desc;
      TextView settingsItemSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSubDesc == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new SettingsItemLayoutBinding((FrameLayout) rootView, badgeView, homeSettingItemLayout, settingsItemIcon, settingsItemSubDesc, settingsItemTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing entry, such as settings_item_title, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
