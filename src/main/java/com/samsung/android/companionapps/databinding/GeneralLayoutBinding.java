/*
 * Binds the layout general_layout to a single required FragmentContainerView child. inflate
 * creates the view tree and passes it to bind. bind returns a holder only if that child is found
 * under a RelativeLayout root.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class GeneralLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView generalLayout;

  private GeneralLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView generalLayout) {
    this.rootView = rootView;
    this.generalLayout = generalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params without being attached. addView runs only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.general_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralLayoutBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block. A missing child throws at once, and the
    // message carries the full resource name of general_layout.
    int id = R.id.general_layout;
    FragmentContainerView generalLayout = ViewBindings.findChildViewById(rootView, id);
    if (generalLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GeneralLayoutBinding((RelativeLayout) rootView, generalLayout);
  }
}
