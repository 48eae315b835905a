/*
 * Holds the views of settings_fragment_at_watch_face under a LinearLayout root: two RadioButtons
 * and a SettingDoubleTextWithSwitchItem. All three are required. bind checks them in the order
 * next notification, next tile, secondary action, and throws a NullPointerException naming the
 * first id it cannot find. Both inflate overloads reach bind, so no binding is returned with a
 * null field.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;

/**
 * Generated class for {@link R.layout#settings_fragment_at_watch_face}: what a double pinch does at the watch face: the switch of the second action and its two choices (next notification, next tile).
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsFragmentAtWatchFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The two RadioButtons are separate fields and this class does not link them; whether one
  // excludes the other depends on the layout or on the code that uses them.
  @NonNull
  public final RadioButton itemNextNotification;

  @NonNull
  public final RadioButton itemNextTile;

  @NonNull
  public final SettingDoubleTextWithSwitchItem itemSecondaryAction;

  private SettingsFragmentAtWatchFaceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton itemNextNotification, @NonNull RadioButton itemNextTile, @NonNull SettingDoubleTextWithSwitchItem itemSecondaryAction) {
    this.rootView = rootView;
    this.itemNextNotification = itemNextNotification;
    this.itemNextTile = itemNextTile;
    this.itemSecondaryAction = itemSecondaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentAtWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentAtWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the view by hand;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_fragment_at_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsFragmentAtWatchFaceBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id to the throw below; for example, if both radio buttons are found but
    // item_secondary_action is not, the message ends with the resource name of
    // item_secondary_action.
    missingId: {
      id = R.id.item_next_notification;
      RadioButton itemNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNextNotification == null) {
        break missingId;
      }

      id = R.id.item_next_tile;
      RadioButton itemNextTile = ViewBindings.findChildViewById(rootView, id);
      if (itemNextTile == null) {
        break missingId;
      }

      id = R.id.item_secondary_action;
      // The generic lookup is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here.
      SettingDoubleTextWithSwitchItem itemSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new SettingsFragmentAtWatchFaceBinding((LinearLayout) rootView, itemNextNotification, itemNextTile, itemSecondaryAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
