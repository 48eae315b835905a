/*
 * Wraps fragment_memory_clean, exposing its LinearLayout root, a CustomProgressBar and the
 * RecyclerView that lists apps. Both inflate overloads end in bind, which looks up the progress
 * bar first and then the list. At the first view it cannot find, bind stops and throws a
 * NullPointerException that names that view's resource.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.ui.CustomProgressBar;

/**
 * Generated class for {@link R.layout#fragment_memory_clean}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentMemoryCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomProgressBar progressBarMemoryClean;

  @NonNull
  public final RecyclerView recyclerviewMemoryCleanAppsList;

  private FragmentMemoryCleanBinding(@NonNull LinearLayout rootView, @NonNull CustomProgressBar progressBarMemoryClean, @NonNull RecyclerView recyclerviewMemoryCleanAppsList) {
    this.rootView = rootView;
    this.progressBarMemoryClean = progressBarMemoryClean;
    this.recyclerviewMemoryCleanAppsList = recyclerviewMemoryCleanAppsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the root is attached afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_memory_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentMemoryCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar_memory_clean;
      CustomProgressBar progressBarMemoryClean = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMemoryClean == null) {
        break missingId;
      }

      id = R.id.recyclerview_memory_clean_apps_list;
      // Looked up only after the progress bar was found. If both views are missing, the exception
      // names the progress bar, because it is checked first.
      RecyclerView recyclerviewMemoryCleanAppsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMemoryCleanAppsList == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast requires the root itself to be a
      // LinearLayout.
      return new FragmentMemoryCleanBinding((LinearLayout) rootView, progressBarMemoryClean, recyclerviewMemoryCleanAppsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
