/*
 * Binds a layout whose root is an OneUiConstraintLayout holding a single FragmentContainerView,
 * and exposes that container as a typed field. Both inflate overloads route through bind, which
 * performs the one lookup and throws if it fails.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class MusicTransferActivityBasicsBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private MusicTransferActivityBasicsBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferActivityBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferActivityBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters here; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.music_transfer_activity_basics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferActivityBasicsBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block, and the ID is reported directly on
    // failure.
    int id = R.id.fragment_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root passed to bind to be an OneUiConstraintLayout; any other root
    // type raises ClassCastException after the child lookup succeeds.
    return new MusicTransferActivityBasicsBinding((OneUiConstraintLayout) rootView,
        fragmentContainer);
  }
}
