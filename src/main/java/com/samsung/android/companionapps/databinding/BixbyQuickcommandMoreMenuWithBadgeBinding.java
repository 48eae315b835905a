/*
 * Binds a layout whose root is a single ImageView and exposes that view as the binding's root.
 * inflate always inflates without attaching, adds the view to the parent only when asked, and then
 * calls bind, which rejects null and casts the view.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class BixbyQuickcommandMoreMenuWithBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BixbyQuickcommandMoreMenuWithBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbyQuickcommandMoreMenuWithBadgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyQuickcommandMoreMenuWithBadgeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because addView is called directly on parent, attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bixby_quickcommand_more_menu_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbyQuickcommandMoreMenuWithBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not an ImageView.
    return new BixbyQuickcommandMoreMenuWithBadgeBinding((ImageView) rootView);
  }
}
