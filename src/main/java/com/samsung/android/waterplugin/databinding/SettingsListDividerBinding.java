/*
 * Wraps the list divider layout: a FrameLayout root and one LinearLayout called container. inflate
 * inflates detached, adds the root to the parent on request and calls bind. bind finds the
 * container by id or throws naming it, then casts the root to FrameLayout.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#settings_list_divider}: the thin line between two rows of a settings list.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsListDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  // Found below the root by the container id; bind fails if it is absent.
  @NonNull
  public final LinearLayout container;

  private SettingsListDividerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves the adding to addView; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsListDividerBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only hold the container id when the throw is reached.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SettingsListDividerBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
