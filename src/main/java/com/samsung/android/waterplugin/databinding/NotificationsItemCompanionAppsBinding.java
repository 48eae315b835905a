/*
 * Wraps an inflated companion-app row so callers reach its icon and name views directly. Callers
 * either inflate the layout, which passes the new view to bind, or bind a view that already
 * exists. bind looks up each required child in turn. It then either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notifications_item_companion_apps}. One companion app: its icon and name.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationsItemCompanionAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companionAppIcon;

  @NonNull
  public final TextView companionAppName;

  private NotificationsItemCompanionAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView companionAppIcon, @NonNull TextView companionAppName) {
    this.rootView = rootView;
    this.companionAppIcon = companionAppIcon;
    this.companionAppName = companionAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsItemCompanionAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsItemCompanionAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view rather than parent, but still takes layout
    // params from parent; the view is added by hand only when asked. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.notifications_item_companion_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationsItemCompanionAppsBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.companion_app_icon;
      // findChildViewById searches the children of rootView and returns null if rootView is not a
      // ViewGroup, so rootView itself never matches.
      ImageView companionAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (companionAppIcon == null) {
        break missingId;
      }

      id = R.id.companion_app_name;
      TextView companionAppName = ViewBindings.findChildViewById(rootView, id);
      if (companionAppName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NotificationsItemCompanionAppsBinding((LinearLayout) rootView, companionAppIcon, companionAppName);
    }
    // For example, if the icon is found but companion_app_name is not, id still holds
    // R.id.companion_app_name, and getResourceName gives its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
