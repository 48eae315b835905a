/*
 * Wraps a single item whose FrameLayout root holds one ImageView. bind finds the image by id and
 * returns the object, or throws naming the id if it is absent. Both inflate overloads end in bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notification_help_tips_single_icon_item}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationHelpTipsSingleIconItemBinding implements ViewBinding {
  // The root is a FrameLayout, so bind casts to that type, and a root view of another class fails
  // there.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  private NotificationHelpTipsSingleIconItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHelpTipsSingleIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHelpTipsSingleIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when asked, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.notification_help_tips_single_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationHelpTipsSingleIconItemBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, one way out: a null image breaks to the throw, which names the resource of
    // R.id.icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new NotificationHelpTipsSingleIconItemBinding((FrameLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
