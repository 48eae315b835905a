/*
 * Binds the featured apps section, exposing its root LinearLayout under two names and gathering
 * its six app icons into one array. bind looks the icons up in order and throws a
 * NullPointerException naming the first id that resolves to no view; inflate always passes its
 * result to bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#featured_apps_section_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FeaturedAppsSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout featuredAppsItemsCardview;

  // Index i holds the view with id featured_app_icon_(i+1); for example, index 0 is
  // featured_app_icon_1. The length is six, matching the ids in bind.
  @NonNull
  public final ImageView[] featuredAppIcons;

  private FeaturedAppsSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView[] featuredAppIcons) {
    this.rootView = rootView;
    // The card view is the root itself, not a separate child, so both fields refer to one
    // LinearLayout.
    this.featuredAppsItemsCardview = rootView;
    this.featuredAppIcons = featuredAppIcons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedAppsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, reaches bind; when attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.featured_apps_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FeaturedAppsSectionLayoutBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.featured_app_icon_1, R.id.featured_app_icon_2, R.id.featured_app_icon_3,
        R.id.featured_app_icon_4, R.id.featured_app_icon_5, R.id.featured_app_icon_6};
    ImageView[] icons = new ImageView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      icons[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (icons[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FeaturedAppsSectionLayoutBinding((LinearLayout) rootView, icons);
  }
}
