/*
 * Binds the storage layout: a progress-section include and four category includes, each found by
 * id under the root and wrapped in its own binding. bind runs the lookups in order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a holder whose
 * fields are all non-null, and inflate feeds the freshly inflated root into the same path.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding;
import com.samsung.android.waterplugin.databinding.ItemAboutStorageProgressSectionBinding;

/**
 * Generated class for {@link R.layout#fragment_aboutwatch_storage_main}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentAboutwatchStorageMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Binding of the included progress section; its inner views are reached through this object's
  // fields.
  @NonNull
  public final ItemAboutStorageProgressSectionBinding progressSection;

  // All four category fields share one binding type, with one instance per include, each wrapping
  // a different included view.
  @NonNull
  public final ItemAboutStorageCategoryBinding categoryImage;

  @NonNull
  public final ItemAboutStorageCategoryBinding categoryAudio;

  @NonNull
  public final ItemAboutStorageCategoryBinding categoryApps;

  @NonNull
  public final ItemAboutStorageCategoryBinding categoryWatchFaces;

  // Private: only bind builds instances, after all five includes were found.
  private FragmentAboutwatchStorageMainBinding(@NonNull LinearLayout rootView, @NonNull ItemAboutStorageProgressSectionBinding progressSection, @NonNull ItemAboutStorageCategoryBinding categoryImage, @NonNull ItemAboutStorageCategoryBinding categoryAudio, @NonNull ItemAboutStorageCategoryBinding categoryApps, @NonNull ItemAboutStorageCategoryBinding categoryWatchFaces) {
    this.rootView = rootView;
    this.progressSection = progressSection;
    this.categoryImage = categoryImage;
    this.categoryAudio = categoryAudio;
    this.categoryApps = categoryApps;
    this.categoryWatchFaces = categoryWatchFaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutwatchStorageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutwatchStorageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects, then added to
    // parent by hand when asked; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_aboutwatch_storage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentAboutwatchStorageMainBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the error path can name it.
    int id;
    missingId: {
      // First of five lookups; a break on any of them skips the rest and goes to the throw below.
      id = R.id.progress_section;
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped, so the screen gets typed access to
      // its content.
      ItemAboutStorageProgressSectionBinding binding_progressSection = ItemAboutStorageProgressSectionBinding.bind(progressSection);

      id = R.id.category_image;
      View categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }
      // Each category include gets its own wrapper even though the type is shared.
      ItemAboutStorageCategoryBinding binding_categoryImage = ItemAboutStorageCategoryBinding.bind(categoryImage);

      id = R.id.category_audio;
      View categoryAudio = ViewBindings.findChildViewById(rootView, id);
      if (categoryAudio == null) {
        break missingId;
      }
      ItemAboutStorageCategoryBinding binding_categoryAudio = ItemAboutStorageCategoryBinding.bind(categoryAudio);

      id = R.id.category_apps;
      View categoryApps = ViewBindings.findChildViewById(rootView, id);
      if (categoryApps == null) {
        break missingId;
      }
      ItemAboutStorageCategoryBinding binding_categoryApps = ItemAboutStorageCategoryBinding.bind(categoryApps);

      id = R.id.category_watch_faces;
      View categoryWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (categoryWatchFaces == null) {
        break missingId;
      }
      ItemAboutStorageCategoryBinding binding_categoryWatchFaces = ItemAboutStorageCategoryBinding.bind(categoryWatchFaces);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAboutwatchStorageMainBinding((LinearLayout) rootView, binding_progressSection, binding_categoryImage, binding_categoryAudio, binding_categoryApps, binding_categoryWatchFaces);
    }
    // Turns the id into its full resource name for the message; it is always the one that failed,
    // since each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
