/*
 * Wraps the views of the layout_setupwizard_wrist_preference layout in typed final fields: two
 * RecoilEffectLayout views, three TextViews, an ImageView and a LinearLayout, all under a
 * RelativeLayout root. Both inflate methods end in bind, which looks up seven required children in
 * a fixed order and throws on the first one that is missing. The root is stored privately for
 * getRoot and again in the public rootView field, and both refer to the same RelativeLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.plugin.sharedlib.settings.ui.RecoilEffectLayout;

public final class LayoutSetupwizardWristPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RecoilEffectLayout keyPositionSet;

  @NonNull
  public final TextView keyValue;

  @NonNull
  public final LinearLayout layoutWristSetting;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView wristDescription;

  @NonNull
  public final ImageView wristImageView;

  @NonNull
  public final RecoilEffectLayout wristPreferenceSet;

  @NonNull
  public final TextView wristValue;

  /**
   * The first and fifth arguments are the same RelativeLayout, because bind passes the cast root
   * into both.
   */
  private LayoutSetupwizardWristPreferenceBinding(@NonNull RelativeLayout rootView_,
      @NonNull RecoilEffectLayout keyPositionSet, @NonNull TextView keyValue,
      @NonNull LinearLayout layoutWristSetting, @NonNull RelativeLayout rootView,
      @NonNull TextView wristDescription, @NonNull ImageView wristImageView,
      @NonNull RecoilEffectLayout wristPreferenceSet, @NonNull TextView wristValue) {
    this.rootView_ = rootView_;
    this.keyPositionSet = keyPositionSet;
    this.keyValue = keyValue;
    this.layoutWristSetting = layoutWristSetting;
    this.rootView = rootView;
    this.wristDescription = wristDescription;
    this.wristImageView = wristImageView;
    this.wristPreferenceSet = wristPreferenceSet;
    this.wristValue = wristValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, typed as RelativeLayout.
    return rootView_;
  }

  @NonNull
  public static LayoutSetupwizardWristPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardWristPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root, not the parent. The parent
    // only supplies layout params, and setting attachToParent to true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_setupwizard_wrist_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardWristPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run key_position_set, key_value and layout_wrist_setting, then the root cast, then
    // wrist_description, wrist_ImageView, wrist_preference_set and wrist_value. id tracks the
    // current lookup, so if the first four views are present and wrist_ImageView is absent, the
    // message names wrist_ImageView.
    missingId: {
      id = R.id.key_position_set;
      RecoilEffectLayout keyPositionSet = ViewBindings.findChildViewById(rootView, id);
      if (keyPositionSet == null) {
        break missingId;
      }

      id = R.id.key_value;
      TextView keyValue = ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      id = R.id.layout_wrist_setting;
      LinearLayout layoutWristSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWristSetting == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a wrong root type with a missing key_position_set
      // reports the missing view instead of a ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.wrist_description;
      TextView wristDescription = ViewBindings.findChildViewById(rootView, id);
      if (wristDescription == null) {
        break missingId;
      }

      id = R.id.wrist_ImageView;
      ImageView wristImageView = ViewBindings.findChildViewById(rootView, id);
      if (wristImageView == null) {
        break missingId;
      }

      id = R.id.wrist_preference_set;
      RecoilEffectLayout wristPreferenceSet = ViewBindings.findChildViewById(rootView, id);
      if (wristPreferenceSet == null) {
        break missingId;
      }

      id = R.id.wrist_value;
      TextView wristValue = ViewBindings.findChildViewById(rootView, id);
      if (wristValue == null) {
        break missingId;
      }

      return new LayoutSetupwizardWristPreferenceBinding((RelativeLayout) rootView, keyPositionSet,
          keyValue, layoutWristSetting, rootView_, wristDescription, wristImageView,
          wristPreferenceSet, wristValue);
    }
    // getResourceName turns the int id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
