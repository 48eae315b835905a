/*
 * Holds the views of reorder_apps_main_content_layout: a guide text, a nested binding for the
 * featured apps section, a NestedScrollView and a RecyclerView. Unlike the other bindings here, it
 * offers only the three-argument inflate, so a caller must name the parent and whether to attach.
 * Every child is required. bind checks them in field order and throws a NullPointerException
 * naming the first missing id, and ReorderAppsLayoutBinding.bind calls it on its
 * reorder_apps_main_content child.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#reorder_apps_main_content_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ReorderAppsMainContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reorderAppsGuideText;

  // Nested binding made by FeaturedAppsSectionLayoutBinding.bind, which can throw for its own
  // missing children.
  @NonNull
  public final FeaturedAppsSectionLayoutBinding featuredAppsSection;

  @NonNull
  public final NestedScrollView reorderAppsScrollview;

  @NonNull
  public final RecyclerView reorderAppsRecyclerView;

  private ReorderAppsMainContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView reorderAppsGuideText,
      @NonNull FeaturedAppsSectionLayoutBinding featuredAppsSection, @NonNull NestedScrollView reorderAppsScrollview,
      @NonNull RecyclerView reorderAppsRecyclerView) {
    this.rootView = rootView;
    this.reorderAppsGuideText = reorderAppsGuideText;
    this.featuredAppsSection = featuredAppsSection;
    this.reorderAppsScrollview = reorderAppsScrollview;
    this.reorderAppsRecyclerView = reorderAppsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderAppsMainContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the view by hand;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.reorder_apps_main_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ReorderAppsMainContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id to the throw below; for example, if the guide text and section are found
    // but the scroll view is not, id is reorder_apps_scrollview and the message names it.
    missingId: {
      id = R.id.reorder_apps_guide_text;
      TextView reorderAppsGuideText = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsGuideText == null) {
        break missingId;
      }

      id = R.id.featured_apps_section;
      View featuredAppsSection = ViewBindings.findChildViewById(rootView, id);
      if (featuredAppsSection == null) {
        break missingId;
      }
      // Bound before the scroll view and recycler view are checked, so an error inside the section
      // layout is reported ahead of a missing scroll or recycler view.
      FeaturedAppsSectionLayoutBinding binding_featuredAppsSection = FeaturedAppsSectionLayoutBinding.bind(featuredAppsSection);

      id = R.id.reorder_apps_scrollview;
      NestedScrollView reorderAppsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsScrollview == null) {
        break missingId;
      }

      id = R.id.reorder_apps_recycler_view;
      RecyclerView reorderAppsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reorderAppsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ReorderAppsMainContentLayoutBinding((LinearLayout) rootView, reorderAppsGuideText, binding_featuredAppsSection, reorderAppsScrollview, reorderAppsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
