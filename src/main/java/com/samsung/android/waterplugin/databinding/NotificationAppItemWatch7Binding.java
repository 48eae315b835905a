/*
 * Binds one app row: nine child views under a LinearLayout root, covering two nested containers,
 * an icon, a label, a silent indicator, a sub text, two dividers and a SwitchCompat. bind searches
 * for them by id in a fixed order and returns an object only when all nine exist, so callers can
 * use every field without null checks. inflate builds the tree and then defers to bind. Each
 * instance holds the views of a single inflated root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notification_app_item_watch7}. One app row of the watch 7 list.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationAppItemWatch7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBackgroundContainer;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final ImageView iconSilent;

  @NonNull
  public final TextView subText;

  @NonNull
  public final View switchDivider;

  @NonNull
  public final SwitchCompat appSwitch;

  @NonNull
  public final View menuDivider;

  private NotificationAppItemWatch7Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBackgroundContainer, @NonNull LinearLayout itemContainer, @NonNull ImageView appIcon, @NonNull TextView appLabel, @NonNull ImageView iconSilent, @NonNull TextView subText, @NonNull View switchDivider, @NonNull SwitchCompat appSwitch, @NonNull View menuDivider) {
    this.rootView = rootView;
    this.itemBackgroundContainer = itemBackgroundContainer;
    this.itemContainer = itemContainer;
    this.appIcon = appIcon;
    this.appLabel = appLabel;
    this.iconSilent = iconSilent;
    this.subText = subText;
    this.switchDivider = switchDivider;
    this.appSwitch = appSwitch;
    this.menuDivider = menuDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppItemWatch7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppItemWatch7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.notification_app_item_watch7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationAppItemWatch7Binding bind(@NonNull View rootView) {
    int id;
    // Each of the nine steps sets id before its lookup, so on the first miss id names that view.
    // If app_label is absent, the five lookups after it never run and the message names app_label.
    missingId: {
      id = R.id.item_background_container;
      LinearLayout itemBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.icon_silent;
      ImageView iconSilent = ViewBindings.findChildViewById(rootView, id);
      if (iconSilent == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.switch_divider;
      // The divider is kept as a plain View, so any view class under this id passes.
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }

      id = R.id.app_switch;
      // Assigned as SwitchCompat, so another class under this id throws ClassCastException at the
      // assignment instead of reaching the null check.
      SwitchCompat appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      // As with switch_divider, any view class is accepted here.
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      // Only reachable after all nine lookups succeed; the root cast requires a LinearLayout.
      return new NotificationAppItemWatch7Binding((LinearLayout) rootView, itemBackgroundContainer, itemContainer, appIcon, appLabel, iconSilent, subText, switchDivider, appSwitch, menuDivider);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
