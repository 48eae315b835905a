/*
 * View binding for advanced_layout that finds its two switch rows by id and keeps them with the
 * root. inflate builds the views and passes the root to bind, which looks up each row in turn and
 * either returns a new binding or throws naming the first id it could not find. No data binding
 * runs here: the fields are plain references fixed when bind builds the object.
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
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;

/**
 * Generated class for {@link R.layout#advanced_layout}: the advanced features screen: the remote connection (cloud sync) row and the Bixby switch.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AdvancedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingDoubleTextWithSwitchItem advancedBixby;

  @NonNull
  public final SettingDoubleTextWithSwitchItem remoteConnection;

  private AdvancedLayoutBinding(@NonNull LinearLayout rootView, @NonNull SettingDoubleTextWithSwitchItem advancedBixby, @NonNull SettingDoubleTextWithSwitchItem remoteConnection) {
    this.rootView = rootView;
    this.advancedBixby = advancedBixby;
    this.remoteConnection = remoteConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and then added by hand; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.advanced_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static AdvancedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the id that failed; e.g. if remote_connection is missing, id is
    // R.id.remote_connection when the block exits.
    missingId: {
      id = R.id.advanced_bixby;
      SettingDoubleTextWithSwitchItem advancedBixby = ViewBindings.findChildViewById(rootView, id);
      if (advancedBixby == null) {
        break missingId;
      }

      id = R.id.remote_connection;
      SettingDoubleTextWithSwitchItem remoteConnection = ViewBindings.findChildViewById(rootView, id);
      if (remoteConnection == null) {
        break missingId;
      }

      // Both rows were found; the root must be a LinearLayout, or this cast fails.
      return new AdvancedLayoutBinding((LinearLayout) rootView, advancedBixby, remoteConnection);
    }
    // getResourceName gives the full package:type/name of the id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
