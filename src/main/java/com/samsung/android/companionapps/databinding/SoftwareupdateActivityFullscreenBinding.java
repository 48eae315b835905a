/*
 * Binds the full-screen software update layout: a CoordinatorLayout root with an app bar, a
 * collapsing toolbar layout and a toolbar, a rounded nested scroll view, a
 * ResponsiveWidthLinearLayout, and three ViewStubs for top, middle and bottom content. inflate
 * builds the hierarchy and passes the root to bind. bind looks up eight children in a fixed order
 * and fails on the first one missing. The stubs are exposed so callers can fill each content slot
 * later by inflating it. The root is exposed twice, through getRoot() and
 * layoutFullscreenRootLayout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.ResponsiveWidthLinearLayout;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner;

/**
 * A {@link ViewBinding} which holds a reference to a view hierarchy and provides
 * direct access to its subviews.
 */
public final class SoftwareupdateActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ResponsiveWidthLinearLayout layoutFullscreenGeneral;

  @NonNull
  public final RoundedCorner.RoundedNestedScrollView layoutFullscreenGeneralNestedScrollView;

  /**
   * Same object as rootView. bind assigns the root here instead of searching for it, so this field
   * never differs from getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutFullscreenRootLayout;

  @NonNull
  public final AppBarLayout softwareUpdateAppBar;

  @NonNull
  public final CollapsingToolbarLayout softwareUpdateCollapsingAppBar;

  @NonNull
  public final Toolbar softwareUpdateToolbar;

  /**
   * A ViewStub can be inflated only once. After that it is removed from its parent and replaced by
   * the inflated layout, so this reference then points at a detached stub.
   */
  @NonNull
  public final ViewStub viewstubBottomContent;

  @NonNull
  public final ViewStub viewstubMiddleContent;

  @NonNull
  public final ViewStub viewstubTopContent;

  private SoftwareupdateActivityFullscreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ResponsiveWidthLinearLayout layoutFullscreenGeneral,
      @NonNull RoundedCorner.RoundedNestedScrollView layoutFullscreenGeneralNestedScrollView,
      @NonNull CoordinatorLayout layoutFullscreenRootLayout, @NonNull AppBarLayout softwareUpdateAppBar,
      @NonNull CollapsingToolbarLayout softwareUpdateCollapsingAppBar,
      @NonNull Toolbar softwareUpdateToolbar, @NonNull ViewStub viewstubBottomContent,
      @NonNull ViewStub viewstubMiddleContent, @NonNull ViewStub viewstubTopContent) {
    this.rootView = rootView;
    this.layoutFullscreenGeneral = layoutFullscreenGeneral;
    this.layoutFullscreenGeneralNestedScrollView = layoutFullscreenGeneralNestedScrollView;
    this.layoutFullscreenRootLayout = layoutFullscreenRootLayout;
    this.softwareUpdateAppBar = softwareUpdateAppBar;
    this.softwareUpdateCollapsingAppBar = softwareUpdateCollapsingAppBar;
    this.softwareUpdateToolbar = softwareUpdateToolbar;
    this.viewstubBottomContent = viewstubBottomContent;
    this.viewstubMiddleContent = viewstubMiddleContent;
    this.viewstubTopContent = viewstubTopContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftwareupdateActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftwareupdateActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent. If attachToParent is true,
    // addView below attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.softwareupdate_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftwareupdateActivityFullscreenBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break from the labeled block leaves it naming the
    // missing view.
    int id;
    missingId: {
      id = R.id.layout_fullscreen_general;
      ResponsiveWidthLinearLayout layoutFullscreenGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreenGeneral == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen_general_nested_scroll_view;
      RoundedCorner.RoundedNestedScrollView layoutFullscreenGeneralNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreenGeneralNestedScrollView == null) {
        break missingId;
      }

      // No lookup is done for the root, since findChildViewById searches only below rootView. The
      // cast throws ClassCastException if the root is not a CoordinatorLayout, and it does so
      // before any of the later lookups run.
      CoordinatorLayout layoutFullscreenRootLayout = (CoordinatorLayout) rootView;

      id = R.id.software_update_app_bar;
      AppBarLayout softwareUpdateAppBar = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateAppBar == null) {
        break missingId;
      }

      id = R.id.software_update_collapsing_app_bar;
      CollapsingToolbarLayout softwareUpdateCollapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateCollapsingAppBar == null) {
        break missingId;
      }

      id = R.id.software_update_toolbar;
      Toolbar softwareUpdateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateToolbar == null) {
        break missingId;
      }

      // bind expects the three stubs to still be in the hierarchy. If a stub in the view being
      // bound has already been inflated, its ID is no longer found unless the inflated view
      // carries that same ID, and bind then fails here.
      id = R.id.viewstub_bottom_content;
      ViewStub viewstubBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (viewstubBottomContent == null) {
        break missingId;
      }

      id = R.id.viewstub_middle_content;
      ViewStub viewstubMiddleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewstubMiddleContent == null) {
        break missingId;
      }

      id = R.id.viewstub_top_content;
      ViewStub viewstubTopContent = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTopContent == null) {
        break missingId;
      }

      return new SoftwareupdateActivityFullscreenBinding((CoordinatorLayout) rootView,
          layoutFullscreenGeneral, layoutFullscreenGeneralNestedScrollView,
          layoutFullscreenRootLayout, softwareUpdateAppBar, softwareUpdateCollapsingAppBar,
          softwareUpdateToolbar, viewstubBottomContent, viewstubMiddleContent, viewstubTopContent);
    }
    // Example: if the app bar and collapsing app bar are present but software_update_toolbar is
    // absent, id is R.id.software_update_toolbar here. The three stubs are never looked up, and
    // the message names software_update_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
