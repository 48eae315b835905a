package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#settings_fragment_shake}: the shake (dismiss alerts and reject calls) screen: its switch, and the animation with its description in a portrait and a landscape arrangement.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsFragmentShakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description2Land;

  @NonNull
  public final TextView description2Port;

  @NonNull
  public final LinearLayout layoutDescriptionLand;

  @NonNull
  public final LinearLayout layoutDescriptionPort;

  @NonNull
  public final LottieAnimationView lottieViewLand;

  @NonNull
  public final LottieAnimationView lottieViewPort;

  @NonNull
  public final SeslSwitchBar switchBar;

  private SettingsFragmentShakeBinding(@NonNull LinearLayout rootView, @NonNull TextView description2Land, @NonNull TextView description2Port, @NonNull LinearLayout layoutDescriptionLand, @NonNull LinearLayout layoutDescriptionPort, @NonNull LottieAnimationView lottieViewLand, @NonNull LottieAnimationView lottieViewPort, @NonNull SeslSwitchBar switchBar) {
    this.rootView = rootView;
    this.description2Land = description2Land;
    this.description2Port = description2Port;
    this.layoutDescriptionLand = layoutDescriptionLand;
    this.layoutDescriptionPort = layoutDescriptionPort;
    this.lottieViewLand = lottieViewLand;
    this.lottieViewPort = lottieViewPort;
    this.switchBar = switchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsFragmentShakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_2_land;
      TextView description2Land = ViewBindings.findChildViewById(rootView, id);
      if (description2Land == null) {
        break missingId;
      }

      id = R.id.description_2_port;
      TextView description2Port = ViewBindings.findChildViewById(rootView, id);
      if (description2Port == null) {
        break missingId;
      }

      id = R.id.layout_description_land;
      LinearLayout layoutDescriptionLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriptionLand == null) {
        break missingId;
      }

      id = R.id.layout_description_port;
      LinearLayout layoutDescriptionPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriptionPort == null) {
        break missingId;
      }

      id = R.id.lottie_view_land;
      LottieAnimationView lottieViewLand = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewLand == null) {
        break missingId;
      }

      id = R.id.lottie_view_port;
      LottieAnimationView lottieViewPort = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewPort == null) {
        break missingId;
      }

      id = R.id.switch_bar;
      SeslSwitchBar switchBar = ViewBindings.findChildViewById(rootView, id);
      if (switchBar == null) {
        break missingId;
      }

      return new SettingsFragmentShakeBinding((LinearLayout) rootView, description2Land, description2Port, layoutDescriptionLand, layoutDescriptionPort, lottieViewLand, lottieViewPort, switchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
