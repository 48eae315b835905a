/*
 * Gives typed access to the two RecyclerViews of a tips screen under a LinearLayout root.
 * Inflation and binding are split so a caller can bind a view it already has. bind looks up the
 * lists in order and fails on the first one it cannot find, so a returned object always holds
 * both.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#not_getting_notification_on_watch_fragment}. The active tips and the general tips lists.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotGettingNotificationOnWatchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activeTipsRecyclerView;

  @NonNull
  public final RecyclerView generalTipsRecyclerView;

  private NotGettingNotificationOnWatchFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView activeTipsRecyclerView, @NonNull RecyclerView generalTipsRecyclerView) {
    this.rootView = rootView;
    this.activeTipsRecyclerView = activeTipsRecyclerView;
    this.generalTipsRecyclerView = generalTipsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotGettingNotificationOnWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotGettingNotificationOnWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attachment happens below only on request, and then
    // the parent has to be non-null.
    View root = inflater.inflate(R.layout.not_getting_notification_on_watch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotGettingNotificationOnWatchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each miss jumps past the constructor with id set to the view that was absent. If the active
    // list is missing, the general list is never searched.
    missingId: {
      id = R.id.active_tips_recycler_view;
      RecyclerView activeTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeTipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.general_tips_recycler_view;
      RecyclerView generalTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (generalTipsRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new NotGettingNotificationOnWatchFragmentBinding((LinearLayout) rootView, activeTipsRecyclerView, generalTipsRecyclerView);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
