/*
 * Binds the bedtime mode screen's view tree to typed fields. inflate builds the tree from the
 * bedtime_mode layout and passes it to bind, which looks up the description text, the hint view
 * and the sync switch item in that order. A binding is created only when all three are found;
 * otherwise bind throws a NullPointerException with the resource name of the first one missing.
 * The root must be a LinearLayout for the final cast to succeed.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.companionservice.oobe.sos.common.SWSettingDoubleTextWithSwitchItem;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.HintView;

/**
 * Generated class for {@link R.layout#bedtime_mode}: the bedtime (sleep) mode screen: its description, the switch that syncs it with the phone, and the hint links.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class BedtimeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final HintView hintView;

  // Double-text setting item with a switch; this binding only holds the item and sets no listener
  // on it.
  @NonNull
  public final SWSettingDoubleTextWithSwitchItem syncBedtimeMode;

  private BedtimeModeBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull HintView hintView, @NonNull SWSettingDoubleTextWithSwitchItem syncBedtimeMode) {
    this.rootView = rootView;
    this.description = description;
    this.hintView = hintView;
    this.syncBedtimeMode = syncBedtimeMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BedtimeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BedtimeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned. When attachToParent is true, the root is
    // added to parent just below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bedtime_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static BedtimeModeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and lands on the throw with id set to the lookup that failed.
    // For example, if hint_view is absent, description is found first, and then the hint lookup
    // breaks with id equal to R.id.hint_view.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.sync_bedtime_mode;
      SWSettingDoubleTextWithSwitchItem syncBedtimeMode = ViewBindings.findChildViewById(rootView, id);
      if (syncBedtimeMode == null) {
        break missingId;
      }

      return new BedtimeModeBinding((LinearLayout) rootView, description, hintView, syncBedtimeMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
