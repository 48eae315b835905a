/*
 * Holds the ten views of the send screen layout: a toolbar, bottom navigation, a recycler list,
 * several text views, a progress bar with its count and text, and a nested sending box container.
 * inflate builds the tree from the layout resource and hands the root to bind. bind resolves each
 * view by id in a fixed order and stops at the first miss with a NullPointerException naming it.
 * Once built the binding is immutable, and callers reach the views through its public fields.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferFragmentSendBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiBottomNavigationView bottomNavi;

  @NonNull
  public final OneUiTextView description;

  @NonNull
  public final OneUiTextView fileName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final OneUiTextView progressCount;

  @NonNull
  public final OneUiTextView progressText;

  @NonNull
  public final OneUiRecyclerView recyclerView;

  @NonNull
  public final OneUiConstraintLayout sendingBoxLayout;

  @NonNull
  public final OneUiTextView subheader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, with arguments in the same order as its lookups. The root is passed
   * apart from sendingBoxLayout, which has the same type but is a separate view found by id.
   */
  private MusicTransferFragmentSendBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiBottomNavigationView bottomNavi, @NonNull OneUiTextView description,
      @NonNull OneUiTextView fileName, @NonNull ProgressBar progress,
      @NonNull OneUiTextView progressCount, @NonNull OneUiTextView progressText,
      @NonNull OneUiRecyclerView recyclerView, @NonNull OneUiConstraintLayout sendingBoxLayout,
      @NonNull OneUiTextView subheader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavi = bottomNavi;
    this.description = description;
    this.fileName = fileName;
    this.progress = progress;
    this.progressCount = progressCount;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.sendingBoxLayout = sendingBoxLayout;
    this.subheader = subheader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferFragmentSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferFragmentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends its layout params; the tree is inflated detached and added below
    // only when asked.
    View root = inflater.inflate(R.layout.music_transfer_fragment_send, parent, false);
    // A true flag with a null parent would reach addView on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferFragmentSendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Ten lookups run in field order, and each sets id before searching. A miss at any step skips
    // the constructor call and goes to the throw, so a layout missing both progress and toolbar
    // reports only progress, the earlier one.
    missingId: {
      id = R.id.bottom_navi;
      OneUiBottomNavigationView bottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavi == null) {
        break missingId;
      }

      id = R.id.description;
      OneUiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.file_name;
      OneUiTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_count;
      OneUiTextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.progress_text;
      OneUiTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      OneUiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Although it shares the root's type, this container is found by id like the other views, so
      // the layout must give it its own sending_box_layout id.
      id = R.id.sending_box_layout;
      OneUiConstraintLayout sendingBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendingBoxLayout == null) {
        break missingId;
      }

      id = R.id.subheader;
      OneUiTextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a OneUiConstraintLayout, and it runs only after all
      // ten views are found, so a missing view is always reported before a wrong root type.
      return new MusicTransferFragmentSendBinding((OneUiConstraintLayout) rootView, bottomNavi,
          description, fileName, progress, progressCount, progressText, recyclerView,
          sendingBoxLayout, subheader, toolbar);
    }
    // Reached only through a break, so id holds the last id assigned, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
