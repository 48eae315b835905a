/*
 * View-binding holder for the home_battery_contents layout, built without the data binding
 * runtime. inflate creates the views, and bind looks up the two required children by id, returning
 * an instance whose fields never change. A missing child makes bind throw instead of returning a
 * partial binding.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#home_battery_contents}: the watch's battery line and the mark of a remote connection.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class HomeBatteryContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainInfoBatteryLayout;

  @NonNull
  public final ImageView remoteIcon;

  private HomeBatteryContentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainInfoBatteryLayout, @NonNull ImageView remoteIcon) {
    this.rootView = rootView;
    this.mainInfoBatteryLayout = mainInfoBatteryLayout;
    this.remoteIcon = remoteIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBatteryContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBatteryContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.home_battery_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static HomeBatteryContentsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out of the block,
    // id still names the missing view.
    missingId: {
      id = R.id.main_info_battery_layout;
      LinearLayout mainInfoBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoBatteryLayout == null) {
        break missingId;
      }

      id = R.id.remote_icon;
      ImageView remoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HomeBatteryContentsBinding((LinearLayout) rootView, mainInfoBatteryLayout, remoteIcon);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
