/*
 * Holds the three views of the watch face area once bind has found each required child by id, in a
 * fixed order. bind fails with a NullPointerException that names the first child not found.
 * inflate always inflates without attaching, optionally adds the root to the parent, and then
 * hands it to bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#home_watchface_area}: the watch's frame with the watch face shown on it.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class HomeWatchfaceAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeWatchfaceLayout;

  @NonNull
  public final ImageView idleClockImageView;

  @NonNull
  public final ImageView watchfacePreviewBg;

  private HomeWatchfaceAreaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout homeWatchfaceLayout, @NonNull ImageView idleClockImageView, @NonNull ImageView watchfacePreviewBg) {
    this.rootView = rootView;
    this.homeWatchfaceLayout = homeWatchfaceLayout;
    this.idleClockImageView = idleClockImageView;
    this.watchfacePreviewBg = watchfacePreviewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWatchfaceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWatchfaceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent's layout params apply, while the addView below
    // does the attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.home_watchface_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static HomeWatchfaceAreaBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path below reports the id that was being searched when
    // the block broke.
    int id;
    missingId: {
      // Snake-case ids in the layout map to camel-case fields; for example, home_watchface_layout
      // becomes homeWatchfaceLayout.
      id = R.id.home_watchface_layout;
      FrameLayout homeWatchfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchfaceLayout == null) {
        break missingId;
      }

      id = R.id.idleClockImageView;
      ImageView idleClockImageView = ViewBindings.findChildViewById(rootView, id);
      if (idleClockImageView == null) {
        break missingId;
      }

      id = R.id.watchface_preview_bg;
      ImageView watchfacePreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (watchfacePreviewBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new HomeWatchfaceAreaBinding((LinearLayout) rootView, homeWatchfaceLayout, idleClockImageView, watchfacePreviewBg);
    }
    // getResourceName gives the readable package:type/name form of the id rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
