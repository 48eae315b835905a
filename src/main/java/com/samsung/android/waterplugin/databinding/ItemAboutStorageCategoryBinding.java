/*
 * Turns an inflated storage category row into a holder of its five child views. bind searches for
 * item, icon, title, size and category_btn in that order and stops with a NullPointerException at
 * the first id not found. inflate only inflates the row, optionally attaches it, and calls bind.
 * The holder keeps no other state and never changes the views.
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
 * Generated class for {@link R.layout#item_about_storage_category}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemAboutStorageCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView categoryBtn;

  private ItemAboutStorageCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView size, @NonNull ImageView categoryBtn) {
    this.rootView = rootView;
    this.item = item;
    this.icon = icon;
    this.title = title;
    this.size = size;
    this.categoryBtn = categoryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutStorageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutStorageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for its layout params but not attached. When
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_about_storage_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ItemAboutStorageCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the error path after the block reports the
    // right one; for example, a row without size leaves R.id.size here.
    int id;
    missingId: {
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The layout id category_btn becomes the field categoryBtn.
      id = R.id.category_btn;
      ImageView categoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
        break missingId;
      }

      // Casting the root assumes the row's top view is a LinearLayout; any other type throws a
      // ClassCastException.
      return new ItemAboutStorageCategoryBinding((LinearLayout) rootView, item, icon, title, size, categoryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
