/*
 * Binds a layout rooted in a LinearLayout that holds a toolbar, a ConstraintLayout tab container,
 * a OneUiTabLayout, a OneUiTextView and a FragmentContainerView. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by ID in turn and constructs the object only
 * once all five are found. Any absent view stops construction with a NullPointerException that
 * names that view's resource, so a partly filled binding is never returned.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferActivityManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final OneUiTextView locationTipCard;

  @NonNull
  public final OneUiTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private MusicTransferActivityManualBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerTab,
      @NonNull FragmentContainerView fragmentContainer, @NonNull OneUiTextView locationTipCard,
      @NonNull OneUiTabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerTab = containerTab;
    this.fragmentContainer = fragmentContainer;
    this.locationTipCard = locationTipCard;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferActivityManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferActivityManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the container.
    View root = inflater.inflate(R.layout.music_transfer_activity_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferActivityManualBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in this fixed order and the first missing view is the one reported; if both
    // tab_layout and toolbar are absent, only tab_layout is named, because the break happens
    // before toolbar's ID is assigned.
    missingId: {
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

      id = R.id.location_tip_card;
      // The result of the generic lookup is cast on assignment, so the view with this ID must be a
      // OneUiTextView or a subclass of it.
      OneUiTextView locationTipCard = ViewBindings.findChildViewById(rootView, id);
      if (locationTipCard == null) {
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

      // Reached only when every lookup returned non-null; the root cast requires a LinearLayout.
      return new MusicTransferActivityManualBinding((LinearLayout) rootView, containerTab,
          fragmentContainer, locationTipCard, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
