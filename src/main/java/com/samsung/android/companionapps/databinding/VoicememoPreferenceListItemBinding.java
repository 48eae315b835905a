/*
 * Binds the voicememo_preference_list_item row, a LinearLayout root holding the platform title,
 * summary and widget_frame views plus an app-specific text_summary TextView. inflate builds the
 * row and calls bind. bind finds the children in the order summary, text_summary, title,
 * widget_frame, mixing platform and app ids, and throws on the first one absent.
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

public final class VoicememoPreferenceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summary;

  /**
   * Distinct from summary: this one comes from the app's own text_summary id, while summary uses
   * the platform id, so the row carries two summary TextViews.
   */
  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView title;

  /**
   * Not looked up: it is the root cast to LinearLayout, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout voicerecorderTransferBackground;

  @NonNull
  public final LinearLayout widgetFrame;

  @NonNull
  public static VoicememoPreferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicememoPreferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voicememo_preference_list_item, parent, false);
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

  private VoicememoPreferenceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView summary, @NonNull TextView textSummary, @NonNull TextView title,
      @NonNull LinearLayout voicerecorderTransferBackground, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.textSummary = textSummary;
    this.title = title;
    this.voicerecorderTransferBackground = voicerecorderTransferBackground;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public static VoicememoPreferenceListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout gets past the first
      // three checks and then fails here with ClassCastException, before widget_frame is tried.
      LinearLayout voicerecorderTransferBackground = (LinearLayout) rootView;

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      return new VoicememoPreferenceListItemBinding((LinearLayout) rootView, summary, textSummary,
          title, voicerecorderTransferBackground, widgetFrame);
    }
    // The name may come from either namespace: an absent text_summary reports the app package,
    // while an absent title reports android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
