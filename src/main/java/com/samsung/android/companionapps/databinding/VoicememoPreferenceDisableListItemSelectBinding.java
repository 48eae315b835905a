/*
 * Binds the voicememo_preference_disable_list_item_select layout, a LinearLayout row whose title,
 * summary and widget_frame views use the platform android.R ids rather than app ids. inflate
 * builds the row and calls bind. bind casts the root, then finds the three children, and either
 * returns a binding or throws naming the first absent id.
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

public final class VoicememoPreferenceDisableListItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so background and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  @NonNull
  public static VoicememoPreferenceDisableListItemSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicememoPreferenceDisableListItemSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voicememo_preference_disable_list_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private VoicememoPreferenceDisableListItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView summary, @NonNull TextView title,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.background = background;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public static VoicememoPreferenceDisableListItemSelectBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the checks for absent ids run.
    LinearLayout background = (LinearLayout) rootView;

    int id;
    missingId: {
      // These are platform ids, so on failure getResourceName gives a name in the android package,
      // for example android:id/summary if this lookup fails.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // widget_frame must be a LinearLayout in this layout, since the lookup result is assigned to
      // that type.
      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      return new VoicememoPreferenceDisableListItemSelectBinding((LinearLayout) rootView, background,
          summary, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
