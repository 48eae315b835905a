/*
 * Wraps one inflated home header page in a ViewBinding. bind looks up each required child by id in
 * a fixed order and binds the two included layouts through their own bind methods. It then builds
 * the holder, or throws on the first id not found. The inflate methods only inflate the layout,
 * optionally add it to the parent, and defer to bind. No view model or dirty state is involved;
 * the holder only keeps the views it found.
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
 * Generated class for {@link R.layout#home_header_viewpager}: one page of the home header, a watch with its face, name, battery and update button.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class HomeHeaderViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView RemotelyStatusText;

  @NonNull
  public final HomeBatteryContentsBinding batteryContents;

  @NonNull
  public final TextView homeModelName;

  @NonNull
  public final TextView mainUpdateBtn;

  @NonNull
  public final HomeWatchfaceAreaBinding watchfaceArea;

  private HomeHeaderViewpagerBinding(@NonNull LinearLayout rootView, @NonNull TextView RemotelyStatusText, @NonNull HomeBatteryContentsBinding batteryContents, @NonNull TextView homeModelName, @NonNull TextView mainUpdateBtn, @NonNull HomeWatchfaceAreaBinding watchfaceArea) {
    this.rootView = rootView;
    this.RemotelyStatusText = RemotelyStatusText;
    this.batteryContents = batteryContents;
    this.homeModelName = homeModelName;
    this.mainUpdateBtn = mainUpdateBtn;
    this.watchfaceArea = watchfaceArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent still supplies layout params, and then adds the
    // root itself. Passing attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_header_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static HomeHeaderViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so when a lookup fails and breaks out of
    // the block, this still names the view that was not found.
    int id;
    missingId: {
      id = R.id.RemotelyStatusText;
      TextView RemotelyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (RemotelyStatusText == null) {
        break missingId;
      }

      id = R.id.batteryContents;
      View batteryContentsView = ViewBindings.findChildViewById(rootView, id);
      if (batteryContentsView == null) {
        break missingId;
      }
      // The included layout's own bind checks that layout's children and throws for them before
      // homeModelName is even looked up.
      HomeBatteryContentsBinding batteryContents = HomeBatteryContentsBinding.bind(batteryContentsView);

      id = R.id.homeModelName;
      TextView homeModelName = ViewBindings.findChildViewById(rootView, id);
      if (homeModelName == null) {
        break missingId;
      }

      id = R.id.mainUpdateBtn;
      TextView mainUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainUpdateBtn == null) {
        break missingId;
      }

      id = R.id.watchfaceArea;
      View watchfaceAreaView = ViewBindings.findChildViewById(rootView, id);
      if (watchfaceAreaView == null) {
        break missingId;
      }
      HomeWatchfaceAreaBinding watchfaceArea = HomeWatchfaceAreaBinding.bind(watchfaceAreaView);

      // The root is cast to LinearLayout, so a root of a different type fails here with a
      // ClassCastException.
      return new HomeHeaderViewpagerBinding((LinearLayout) rootView, RemotelyStatusText, batteryContents, homeModelName, mainUpdateBtn, watchfaceArea);
    }
    // Example: if mainUpdateBtn is absent, id holds R.id.mainUpdateBtn, and getResourceName turns
    // it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
