/*
 * Holds the root LinearLayout and the section title TextView of the no-apps notification layout,
 * using view binding rather than data binding. The inflate overloads build the view tree and pass
 * it to bind. bind looks the title up by id and either wraps both views or throws with the id's
 * resource name. Callers reach the title through the public final field instead of searching the
 * tree.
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

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notification_layout_no_apps}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationLayoutNoAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  // Private, so instances come only from bind, after the title has been checked to be non-null.
  private NotificationLayoutNoAppsBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutNoAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutNoAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so parent only supplies layout params, and adding the view
    // happens below.
    View root = inflater.inflate(R.layout.notification_layout_no_apps, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationLayoutNoAppsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out to the error path after it, and a view that is
    // found returns from inside it.
    missingId: {
      id = R.id.section_title;
      // ViewBindings.findChildViewById searches only among rootView's descendants and never
      // matches rootView itself.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationLayoutNoAppsBinding((LinearLayout) rootView, sectionTitle);
    }
    // Turns the numeric id into its package:type/name form, for example ending in
    // id/section_title, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
