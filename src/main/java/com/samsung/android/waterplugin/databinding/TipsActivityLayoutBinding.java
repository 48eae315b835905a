/*
 * Binds tips_activity_layout without data binding. inflate builds the view tree and passes its
 * root to bind. bind looks up eight required children by id, casts the root to CoordinatorLayout
 * and returns an object holding final references to all of them. The lookups run in a fixed order
 * inside a labelled block. The first missing view breaks out with its id still in a local, so that
 * id can name the view in a NullPointerException.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#tips_activity_layout}: the tips and user manual screen: a collapsing title bar (with room for a page's own extended header) over the page's fragment, with rounded bottom corners.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class TipsActivityLayoutBinding implements ViewBinding {
  // Exposed through getRoot with its concrete type, which narrows the View return type that
  // ViewBinding declares.
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomRoundLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final LinearLayout customExtendedLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView leftBottomRound;

  @NonNull
  public final ImageView rightBottomRound;

  @NonNull
  public final Toolbar toolbar;

  // Private, so bind is the only route in, and every argument has already been checked for null.
  private TipsActivityLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout bottomRoundLayout, @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull LinearLayout customExtendedLayout, @NonNull FrameLayout fragmentContainer, @NonNull ImageView leftBottomRound, @NonNull ImageView rightBottomRound, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomRoundLayout = bottomRoundLayout;
    this.collapsingAppBar = collapsingAppBar;
    this.customExtendedLayout = customExtendedLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftBottomRound = leftBottomRound;
    this.rightBottomRound = rightBottomRound;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params. Attaching
    // afterwards keeps root as the inflated view, not the parent that inflate would return with
    // attach true.
    View root = inflater.inflate(R.layout.tips_activity_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static TipsActivityLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's descendants, not the root itself.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_round_layout;
      LinearLayout bottomRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoundLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.custom_extended_layout;
      LinearLayout customExtendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (customExtendedLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left_bottom_round;
      ImageView leftBottomRound = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomRound == null) {
        break missingId;
      }

      id = R.id.right_bottom_round;
      ImageView rightBottomRound = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomRound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout.
      return new TipsActivityLayoutBinding((CoordinatorLayout) rootView, appBar, bottomRoundLayout, collapsingAppBar, customExtendedLayout, fragmentContainer, leftBottomRound, rightBottomRound, toolbar);
    }
    // Example: if only fragment_container is absent, the four lookups before it succeed and the
    // fifth breaks with id set to R.id.fragment_container. The message then ends with that id's
    // full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
