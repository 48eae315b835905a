/*
 * Gives typed access to the settings description preference layout: a LinearLayout root holding
 * one TextView looked up by id. inflate creates the view tree, optionally adds it to a parent, and
 * hands it to bind. bind checks that the required child is present and builds the holder.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbySettingsDescriptionPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customSummary;

  private BixbySettingsDescriptionPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customSummary) {
    this.rootView = rootView;
    this.customSummary = customSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbySettingsDescriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbySettingsDescriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is done by hand below, so the inflated root is what
    // gets bound.
    View root = inflater.inflate(R.layout.bixby_settings_description_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbySettingsDescriptionPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing child jump to the error path with its id still in hand.
    missingId: {
      id = R.id.custom_summary;
      TextView customSummary = ViewBindings.findChildViewById(rootView, id);
      if (customSummary == null) {
        break missingId;
      }

      // Casts the root without a check, so bind expects a LinearLayout as the root view.
      return new BixbySettingsDescriptionPreferenceBinding((LinearLayout) rootView, customSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if custom_summary is absent, the message carries that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
