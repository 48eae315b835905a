/*
 * Wraps fragment_mobile_plan_synced_watch_list, exposing its LinearLayout root and four views: a
 * container, a FrameLayout card and two TextViews. Both inflate overloads end in bind, which finds
 * each view by id in declaration order and stops at the first one that is absent. The binding
 * holds only these final references and adds no behaviour.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_mobile_plan_synced_watch_list}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentMobilePlanSyncedWatchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectedWatchContainer;

  @NonNull
  public final FrameLayout connectedWatchCardView;

  @NonNull
  public final TextView connectedWatchTextView;

  @NonNull
  public final TextView noWatchConnectedTextView;

  private FragmentMobilePlanSyncedWatchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout connectedWatchContainer, @NonNull FrameLayout connectedWatchCardView, @NonNull TextView connectedWatchTextView, @NonNull TextView noWatchConnectedTextView) {
    this.rootView = rootView;
    this.connectedWatchContainer = connectedWatchContainer;
    this.connectedWatchCardView = connectedWatchCardView;
    this.connectedWatchTextView = connectedWatchTextView;
    this.noWatchConnectedTextView = noWatchConnectedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobilePlanSyncedWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobilePlanSyncedWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root suitable layout parameters without attaching it. Attaching
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_plan_synced_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentMobilePlanSyncedWatchListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that failed. For
    // example, if the container and card are found but connected_watch_text_view is missing, the
    // message carries that resource's name and no_watch_connected_text_view is never searched.
    missingId: {
      id = R.id.connected_watch_container;
      LinearLayout connectedWatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedWatchContainer == null) {
        break missingId;
      }

      id = R.id.connected_watch_card_view;
      FrameLayout connectedWatchCardView = ViewBindings.findChildViewById(rootView, id);
      if (connectedWatchCardView == null) {
        break missingId;
      }

      id = R.id.connected_watch_text_view;
      TextView connectedWatchTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectedWatchTextView == null) {
        break missingId;
      }

      id = R.id.no_watch_connected_text_view;
      TextView noWatchConnectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (noWatchConnectedTextView == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must itself be a LinearLayout, or the
      // cast fails.
      return new FragmentMobilePlanSyncedWatchListBinding((LinearLayout) rootView, connectedWatchContainer, connectedWatchCardView, connectedWatchTextView, noWatchConnectedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
