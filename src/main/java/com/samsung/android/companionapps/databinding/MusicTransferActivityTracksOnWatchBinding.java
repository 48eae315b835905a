/*
 * Binds a layout rooted in an OneUiConstraintLayout that holds a toolbar, a tab container with a
 * OneUiTabLayout, a FragmentContainerView, two OneUiBottomNavigationView instances and a
 * constraint Barrier. inflate builds the tree, and bind looks up all seven children by ID,
 * constructing the object only when each is present. A missing view ends bind with a
 * NullPointerException that names the resource, so a returned binding has every field set.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout;

public final class MusicTransferActivityTracksOnWatchBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions constrained views rather than drawing
   * content; it is exposed like any other child.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * Both this view and bottomNaviWithIcon must exist in the layout, because bind requires each
   * one.
   */
  @NonNull
  public final OneUiBottomNavigationView bottomNavi;

  @NonNull
  public final OneUiBottomNavigationView bottomNaviWithIcon;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final OneUiTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private MusicTransferActivityTracksOnWatchBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull OneUiBottomNavigationView bottomNavi,
      @NonNull OneUiBottomNavigationView bottomNaviWithIcon,
      @NonNull ConstraintLayout containerTab, @NonNull FragmentContainerView fragmentContainer,
      @NonNull OneUiTabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.bottomNavi = bottomNavi;
    this.bottomNaviWithIcon = bottomNaviWithIcon;
    this.containerTab = containerTab;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferActivityTracksOnWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferActivityTracksOnWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters; attachment is a separate addView that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.music_transfer_activity_tracks_on_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferActivityTracksOnWatchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Seven lookups run in a fixed order, and id tracks the current one, so the thrown message
    // names the first view not found; for example, a missing container_tab is reported even if
    // toolbar is also absent.
    missingId: {
      id = R.id.barrier_bottom;
      // The Barrier is looked up like any view, so the layout must give it this ID and type.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.bottom_navi;
      OneUiBottomNavigationView bottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavi == null) {
        break missingId;
      }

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

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      OneUiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven checks pass; the root must be an OneUiConstraintLayout or the
      // cast throws ClassCastException.
      return new MusicTransferActivityTracksOnWatchBinding((OneUiConstraintLayout) rootView,
          barrierBottom, bottomNavi, bottomNaviWithIcon, containerTab, fragmentContainer, tabLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
