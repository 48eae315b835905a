/*
 * Wraps a preference row layout that has an icon, title, summary, radio button, widget frame and
 * divider, using plain view binding with no variables. inflate always inflates with attachToRoot
 * false. It adds the root to the parent itself when asked, then hands the root to bind. bind looks
 * up each required child by id in a fixed order, and the first one it cannot find ends the lookup.
 * It then throws with that id's resource name, so a successful bind guarantees every public field
 * is non-null. The root must be a LinearLayout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.internal.PreferenceImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbyPreferenceWithDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PreferenceImageView icon;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  /**
   * The constructor is private, so a binding can only be obtained through inflate or bind, both of
   * which check every view first.
   */
  private BixbyPreferenceWithDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull PreferenceImageView icon, @NonNull FrameLayout iconFrame,
      @NonNull LinearLayout llContent, @NonNull RadioButton radioButton, @NonNull TextView summary,
      @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.llContent = llContent;
    this.radioButton = radioButton;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbyPreferenceWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyPreferenceWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without adding
    // the view, so the attach step below is done by hand.
    View root = inflater.inflate(R.layout.bixby_preference_with_divider, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbyPreferenceWithDividerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this block. Only when all eight views are found does the
    // method return from inside it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Icon, summary, title and widget frame use framework ids, so the layout must declare them
      // with android ids, not app ids.
      id = android.R.id.icon;
      PreferenceImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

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

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed view is not a LinearLayout.
      return new BixbyPreferenceWithDividerBinding((LinearLayout) rootView, divider, icon,
          iconFrame, llContent, radioButton, summary, title, widgetFrame);
    }
    // For example, if the radio button is absent, id still holds R.id.radio_button, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
