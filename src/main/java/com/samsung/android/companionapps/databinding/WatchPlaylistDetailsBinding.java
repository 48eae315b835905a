/*
 * Holds typed references to the views of R.layout.watch_playlist_details, whose root is a
 * OneUiConstraintLayout, and includes a nested binding for an included list layout. Each inflate
 * overload inflates the layout and hands the root to bind. bind looks up eight children by id in a
 * fixed order, wraps the included one in its own binding, and builds an instance only if all of
 * them are present. A missing view stops the lookup at once and produces a NullPointerException
 * whose message gives that id's resource name.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiImageView;

public final class WatchPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiBottomNavigationView bottomNaviWithIcon;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final OneUiImageView detailTitleIcon;

  @NonNull
  public final TextView namePlaylist;

  @NonNull
  public final TextView namePlaylistDescription;

  @NonNull
  public final RelativeLayout playlistDetailThumnail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a binding for the included list layout, not a raw view, and its own fields reach the
   * nested children.
   */
  @NonNull
  public final MusicTransferFragmentWatchBinding watchDetailList;

  private WatchPlaylistDetailsBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiBottomNavigationView bottomNaviWithIcon,
      @NonNull ConstraintLayout containerTab, @NonNull OneUiImageView detailTitleIcon,
      @NonNull TextView namePlaylist, @NonNull TextView namePlaylistDescription,
      @NonNull RelativeLayout playlistDetailThumnail, @NonNull Toolbar toolbar,
      @NonNull MusicTransferFragmentWatchBinding watchDetailList) {
    this.rootView = rootView;
    this.bottomNaviWithIcon = bottomNaviWithIcon;
    this.containerTab = containerTab;
    this.detailTitleIcon = detailTitleIcon;
    this.namePlaylist = namePlaylist;
    this.namePlaylistDescription = namePlaylistDescription;
    this.playlistDetailThumnail = playlistDetailThumnail;
    this.toolbar = toolbar;
    this.watchDetailList = watchDetailList;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added below,
    // which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.watch_playlist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchPlaylistDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The id variable always holds the last id tried, so a break sends that id to the error below.
    // If several views are missing, only the first in this order, starting at
    // bottom_navi_with_icon, is reported.
    missingId: {
      id = R.id.bottom_navi_with_icon;
      OneUiBottomNavigationView bottomNaviWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNaviWithIcon == null) {
        break missingId;
      }

      id = R.id.container_tab;
      ConstraintLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.detail_title_icon;
      OneUiImageView detailTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleIcon == null) {
        break missingId;
      }

      id = R.id.name_playlist;
      TextView namePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (namePlaylist == null) {
        break missingId;
      }

      id = R.id.name_playlist_description;
      TextView namePlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (namePlaylistDescription == null) {
        break missingId;
      }

      id = R.id.playlist_detail_thumnail;
      RelativeLayout playlistDetailThumnail = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailThumnail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.watch_detail_list;
      // It is looked up as a plain View because it is the root of an included layout rather than a
      // single widget.
      View watchDetailList = ViewBindings.findChildViewById(rootView, id);
      if (watchDetailList == null) {
        break missingId;
      }
      // Resolving the nested views is left to MusicTransferFragmentWatchBinding.bind, and any
      // exception it throws passes straight out of this method.
      MusicTransferFragmentWatchBinding binding_watchDetailList = MusicTransferFragmentWatchBinding.bind(watchDetailList);

      // The cast expects the layout's root to be a OneUiConstraintLayout, and any other root type
      // throws a ClassCastException.
      return new WatchPlaylistDetailsBinding((OneUiConstraintLayout) rootView, bottomNaviWithIcon,
          containerTab, detailTitleIcon, namePlaylist, namePlaylistDescription,
          playlistDetailThumnail, toolbar, binding_watchDetailList);
    }
    // For a missing toolbar, id is R.id.toolbar, and the message reads "Missing required view with
    // ID: " followed by its package:id/toolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
