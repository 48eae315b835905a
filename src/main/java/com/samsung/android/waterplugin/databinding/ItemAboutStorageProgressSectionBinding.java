/*
 * Holds typed references to the views of the storage progress section so callers read them as
 * fields instead of looking each one up by id. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up eight child views by id and fails fast if any is absent, then
 * constructs the binding with the root cast to LinearLayout. After construction nothing changes:
 * every field is final and set once in the private constructor.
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
import com.samsung.android.waterplugin.ui.CustomProgressBar;

/**
 * Generated class for {@link R.layout#item_about_storage_progress_section}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemAboutStorageProgressSectionBinding implements ViewBinding {
  // Root of the inflated layout, returned by getRoot; it must be a LinearLayout because bind casts
  // the view it is given to that type.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tvStorageTitleContainer;

  @NonNull
  public final TextView tvStorageTitle;

  @NonNull
  public final TextView available;

  @NonNull
  public final FrameLayout storageProgressbarContainer;

  // Typed as the app's own CustomProgressBar, so the layout must use that class under this id; any
  // other view class there makes bind throw ClassCastException when the lookup result is assigned.
  @NonNull
  public final CustomProgressBar progressbarStorage;

  @NonNull
  public final LinearLayout layoutStorageFooter;

  @NonNull
  public final TextView tvStorageFooterUsedValue;

  @NonNull
  public final TextView tvStorageFooterTotalValue;

  // Private, so only bind creates instances, and only after every lookup has succeeded; as a
  // result no field of a built binding is null.
  private ItemAboutStorageProgressSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvStorageTitleContainer, @NonNull TextView tvStorageTitle, @NonNull TextView available, @NonNull FrameLayout storageProgressbarContainer, @NonNull CustomProgressBar progressbarStorage, @NonNull LinearLayout layoutStorageFooter, @NonNull TextView tvStorageFooterUsedValue, @NonNull TextView tvStorageFooterTotalValue) {
    this.rootView = rootView;
    this.tvStorageTitleContainer = tvStorageTitleContainer;
    this.tvStorageTitle = tvStorageTitle;
    this.available = available;
    this.storageProgressbarContainer = storageProgressbarContainer;
    this.progressbarStorage = progressbarStorage;
    this.layoutStorageFooter = layoutStorageFooter;
    this.tvStorageFooterUsedValue = tvStorageFooterUsedValue;
    this.tvStorageFooterTotalValue = tvStorageFooterTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutStorageProgressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutStorageProgressSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs.
    // Passing the parent still lets the inflater build the root's layout params from it. Attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.item_about_storage_progress_section, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ItemAboutStorageProgressSectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name the
    // exact view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Lookups run in
    // layout order, so only the first missing id is reported: if both available and
    // progressbar_storage are absent, the message names available.
    missingId: {
      id = R.id.tv_storage_title_container;
      // The lookup searches beneath rootView and returns null rather than throwing when no view
      // has the id.
      LinearLayout tvStorageTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_storage_title;
      TextView tvStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.storage_progressbar_container;
      FrameLayout storageProgressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (storageProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_storage;
      CustomProgressBar progressbarStorage = ViewBindings.findChildViewById(rootView, id);
      if (progressbarStorage == null) {
        break missingId;
      }

      id = R.id.layout_storage_footer;
      LinearLayout layoutStorageFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutStorageFooter == null) {
        break missingId;
      }

      id = R.id.tv_storage_footer_used_value;
      TextView tvStorageFooterUsedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageFooterUsedValue == null) {
        break missingId;
      }

      id = R.id.tv_storage_footer_total_value;
      TextView tvStorageFooterTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageFooterTotalValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast means a root of any type other
      // than LinearLayout throws ClassCastException here, not the NullPointerException below.
      return new ItemAboutStorageProgressSectionBinding((LinearLayout) rootView, tvStorageTitleContainer, tvStorageTitle, available, storageProgressbarContainer, progressbarStorage, layoutStorageFooter, tvStorageFooterUsedValue, tvStorageFooterTotalValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the message shows a name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
