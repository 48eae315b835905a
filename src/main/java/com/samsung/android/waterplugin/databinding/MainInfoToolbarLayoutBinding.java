/*
 * Holds the toolbar's root row with its device title text and search image, each found once by id
 * so callers can use plain fields. Both inflate overloads end in bind, which the main info binding
 * also calls directly on a toolbar that is already inside its own tree.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#main_info_toolbar_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class MainInfoToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView watchDeviceTitle;

  @NonNull
  public final ImageView searchButton;

  private MainInfoToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView watchDeviceTitle, @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.watchDeviceTitle = watchDeviceTitle;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to the
    // parent afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.main_info_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static MainInfoToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the message reports the first
    // missing one. For example, with the title found and the search button absent, it names
    // search_button.
    missingId: {
      id = R.id.watch_device_title;
      TextView watchDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchDeviceTitle == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new MainInfoToolbarLayoutBinding((LinearLayout) rootView, watchDeviceTitle, searchButton);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
