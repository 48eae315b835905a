/*
 * Binds a fragment layout rooted in an OneUiConstraintLayout with a OneUiRecyclerView and a
 * Toolbar. inflate creates the view tree and passes the root to bind. bind looks up both children
 * and builds the binding only if each is found; otherwise it throws a NullPointerException that
 * names the missing ID.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

public final class MusicTransferAddTrackToPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private MusicTransferAddTrackToPlaylistFragmentBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferAddTrackToPlaylistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferAddTrackToPlaylistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout parameters; attaching happens below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.music_transfer_add_track_to_playlist_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferAddTrackToPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If this lookup fails, toolbar is never checked, so only recyclerView appears in the
      // message.
      id = R.id.recyclerView;
      OneUiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be an OneUiConstraintLayout for this
      // cast to succeed.
      return new MusicTransferAddTrackToPlaylistFragmentBinding((OneUiConstraintLayout) rootView,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
