/*
 * Wraps an inflated list-row layout and gives callers typed references to its checkbox, two
 * guidelines, overflow image, two text views and thumbnail. Callers either inflate the layout
 * through an inflate overload or pass an already inflated view to bind, and both paths end in
 * bind. bind resolves every id once and stores the results in final fields, so later code reads
 * the fields and never looks views up again. A required child that is not found makes bind throw
 * an exception that names that child's id.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiCheckBox;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiImageView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferListItemSyncPlaylistBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiCheckBox checkbox;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Holds the same object as the root view, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final OneUiConstraintLayout itemView;

  @NonNull
  public final OneUiImageView more;

  @NonNull
  public final OneUiTextView text1;

  @NonNull
  public final OneUiTextView text2;

  @NonNull
  public final OneUiImageView thumbnail;

  private MusicTransferListItemSyncPlaylistBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiCheckBox checkbox, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull OneUiConstraintLayout itemView,
      @NonNull OneUiImageView more, @NonNull OneUiTextView text1, @NonNull OneUiTextView text2,
      @NonNull OneUiImageView thumbnail) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.itemView = itemView;
    this.more = more;
    this.text1 = text1;
    this.text2 = text2;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferListItemSyncPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferListItemSyncPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params for the root are generated from it.
    // Attaching is done separately below, so the inflater returns the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.music_transfer_list_item_sync_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferListItemSyncPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Ids are checked in a fixed order and the first null stops the search. If both the checkbox
    // and the more view are absent, the exception names only the checkbox id.
    missingId: {
      id = R.id.checkbox;
      OneUiCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The root itself is the item view. If the root is some other view type, this cast throws a
      // ClassCastException instead of the missing-view exception.
      OneUiConstraintLayout itemView = (OneUiConstraintLayout) rootView;

      id = R.id.more;
      OneUiImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text1;
      OneUiTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      OneUiTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      OneUiImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new MusicTransferListItemSyncPlaylistBinding((OneUiConstraintLayout) rootView, checkbox,
          guidelineBottom, guidelineTop, itemView, more, text1, text2, thumbnail);
    }
    // getResourceName turns the int id into its full resource name, in the form package:id/name,
    // so the message shows which child of the layout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
