/*
 * Binds the settings_divider layout: a LinearLayout root with one required child, container, typed
 * only as View. bind throws a NullPointerException with the resource name of container if that
 * child is absent. It throws a ClassCastException if the root is not a LinearLayout.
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

/**
 * Generated class for {@link R.layout#settings_divider}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Typed as plain View, so callers get only View methods unless they cast it.
  @NonNull
  public final View container;

  private SettingsDividerBinding(@NonNull LinearLayout rootView, @NonNull View container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the view by hand;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break here always means container was missing, so the message ends with
      // its resource name.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new SettingsDividerBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
