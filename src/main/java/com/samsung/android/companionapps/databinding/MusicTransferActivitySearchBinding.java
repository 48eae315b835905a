/*
 * Binds a search screen layout rooted in an OneUiConstraintLayout that holds a toolbar, a
 * SearchView, a FragmentContainerView, three LinearLayout containers and two included sub-layouts.
 * bind resolves each child by ID in a fixed order. The two included views are found as plain Views
 * and then passed to the bind method of their own binding class, so those fields expose nested
 * bindings rather than raw views. Both inflate overloads end in bind, and any missing view stops
 * construction with a NullPointerException that carries the view's resource name.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class MusicTransferActivitySearchBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SearchView search;

  /**
   * A nested binding that wraps the view with ID select_all_container and gives access to that
   * included layout's own children.
   */
  @NonNull
  public final MusicTransferBasicsSelectAllBinding selectAllContainer;

  @NonNull
  public final LinearLayout selectAllContainerLayout;

  /**
   * A nested binding for the view with ID select_all_container_no_storage, built the same way as
   * selectAllContainer.
   */
  @NonNull
  public final MusicTransferBasicsSelectAllNoStorageBinding selectAllContainerNoStorage;

  @NonNull
  public final LinearLayout selectAllContainerView;

  @NonNull
  public final LinearLayout selectAllContainerViewNoStorage;

  @NonNull
  public final Toolbar toolbar;

  private MusicTransferActivitySearchBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull SearchView search,
      @NonNull MusicTransferBasicsSelectAllBinding selectAllContainer,
      @NonNull LinearLayout selectAllContainerLayout,
      @NonNull MusicTransferBasicsSelectAllNoStorageBinding selectAllContainerNoStorage,
      @NonNull LinearLayout selectAllContainerView,
      @NonNull LinearLayout selectAllContainerViewNoStorage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.search = search;
    this.selectAllContainer = selectAllContainer;
    this.selectAllContainerLayout = selectAllContainerLayout;
    this.selectAllContainerNoStorage = selectAllContainerNoStorage;
    this.selectAllContainerView = selectAllContainerView;
    this.selectAllContainerViewNoStorage = selectAllContainerViewNoStorage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout parameters apply; addView then
    // attaches only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.music_transfer_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.select_all_container;
      // Found as a plain View, because its typed wrapper comes from the nested binding rather than
      // from a cast.
      View selectAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before later IDs here are checked; the constructor receives its result, not the raw view.
      MusicTransferBasicsSelectAllBinding selectAllContainerBinding = MusicTransferBasicsSelectAllBinding.bind(selectAllContainer);

      id = R.id.select_all_container_layout;
      LinearLayout selectAllContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainerLayout == null) {
        break missingId;
      }

      id = R.id.select_all_container_no_storage;
      View selectAllContainerNoStorage = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainerNoStorage == null) {
        break missingId;
      }
      // Same two-step pattern: the null check above guards the raw view, and the nested binding's
      // bind wraps it.
      MusicTransferBasicsSelectAllNoStorageBinding selectAllContainerNoStorageBinding = MusicTransferBasicsSelectAllNoStorageBinding.bind(selectAllContainerNoStorage);

      id = R.id.select_all_container_view;
      LinearLayout selectAllContainerView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainerView == null) {
        break missingId;
      }

      id = R.id.select_all_container_view_no_storage;
      // Order matters only for error reporting: if both this view and toolbar were missing, this
      // ID is the one named.
      LinearLayout selectAllContainerViewNoStorage = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainerViewNoStorage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw included views, into the constructor.
      return new MusicTransferActivitySearchBinding((OneUiConstraintLayout) rootView,
          fragmentContainer, search, selectAllContainerBinding, selectAllContainerLayout,
          selectAllContainerNoStorageBinding, selectAllContainerView, selectAllContainerViewNoStorage,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
