/*
 * Holds references to the views of the transfer_activity_main layout, whose OneUiConstraintLayout
 * root contains an app bar, a collapsing toolbar area, a toolbar and a fragment container. inflate
 * builds the tree and calls bind. bind resolves the four child views in a fixed order, then either
 * returns a binding whose fields all point into that one tree or throws. getRoot returns the same
 * root view that was passed to bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class TransferActivityMainBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final FragmentContainerView fragmentContainerMusic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static TransferActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  private TransferActivityMainBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull FragmentContainerView fragmentContainerMusic, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.fragmentContainerMusic = fragmentContainerMusic;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TransferActivityMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed, and the error can name it.
    int id;
    missingId: {
      // Each lookup either stores its view or breaks out at once, and later ids are not tried.
      // Example: if app_bar exists but collapsing_app_bar does not, id keeps
      // R.id.collapsing_app_bar and the message names it.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.fragment_container_music;
      FragmentContainerView fragmentContainerMusic = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMusic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // OneUiConstraintLayout, even when all four children were found.
      return new TransferActivityMainBinding((OneUiConstraintLayout) rootView, appBar,
          collapsingAppBar, fragmentContainerMusic, toolbar);
    }
    // getResourceName yields the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
