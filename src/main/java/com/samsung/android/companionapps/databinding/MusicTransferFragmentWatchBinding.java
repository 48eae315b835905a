/*
 * Maps the watch screen layout onto a holder with an index scroll view, a recycler list, a spinner
 * and a ViewStub. inflate creates the tree from the layout resource and passes the root to bind.
 * bind finds the four views in order and throws a NullPointerException naming the first id it
 * cannot find. The private constructor runs only after every lookup has succeeded, so each field
 * is non-null.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.indexscroll.widget.SeslIndexScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

public final class MusicTransferFragmentWatchBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final SeslIndexScrollView indexScrollView;

  @NonNull
  public final OneUiRecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * This holds the stub itself, not what it inflates into. Inflating a ViewStub replaces it in its
   * parent with the new view, so after that this field points at a detached stub, and the inflated
   * view comes from the stub's inflate call.
   */
  @NonNull
  public final ViewStub stubNoItems;

  private MusicTransferFragmentWatchBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull SeslIndexScrollView indexScrollView, @NonNull OneUiRecyclerView recyclerView,
      @NonNull AppCompatSpinner spinner, @NonNull ViewStub stubNoItems) {
    this.rootView = rootView;
    this.indexScrollView = indexScrollView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.stubNoItems = stubNoItems;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferFragmentWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferFragmentWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_transfer_fragment_watch, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferFragmentWatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // The order is indexScrollView, recyclerView, spinner, stub_no_items. If the spinner is
    // missing, id still holds R.id.spinner when the block is left, so the message names the
    // spinner.
    missingId: {
      id = R.id.indexScrollView;
      SeslIndexScrollView indexScrollView = ViewBindings.findChildViewById(rootView, id);
      if (indexScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      OneUiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.stub_no_items;
      ViewStub stubNoItems = ViewBindings.findChildViewById(rootView, id);
      if (stubNoItems == null) {
        break missingId;
      }

      // The root must be a OneUiConstraintLayout; a different root type throws ClassCastException
      // here, after all four views are found.
      return new MusicTransferFragmentWatchBinding((OneUiConstraintLayout) rootView, indexScrollView,
          recyclerView, spinner, stubNoItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
