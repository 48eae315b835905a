/*
 * Binds one item with title and description texts, an icon root with an icon container, a button
 * and a divider, all under a LinearLayout root. bind finds the six children by id in that order
 * and returns an object only when every one exists, throwing with the first missing id otherwise.
 * The inflate overloads create the tree and defer to bind. All lookups start from the outer root,
 * so iconContainer is found whether or not it sits inside iconRoot.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notification_help_tips_single_item_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationHelpTipsSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  private NotificationHelpTipsSingleItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull LinearLayout iconRoot, @NonNull LinearLayout iconContainer, @NonNull Button button, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.iconRoot = iconRoot;
    this.iconContainer = iconContainer;
    this.button = button;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHelpTipsSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHelpTipsSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root to the parent below, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_help_tips_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationHelpTipsSingleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on the first miss the throw names that view. With the
    // button absent, the divider is never looked up and the message names button.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_root;
      LinearLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is taken as a plain View, so any view class under this id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root must itself be a LinearLayout.
      return new NotificationHelpTipsSingleItemLayoutBinding((LinearLayout) rootView, title, description, iconRoot, iconContainer, button, divider);
    }
    // Resource name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
