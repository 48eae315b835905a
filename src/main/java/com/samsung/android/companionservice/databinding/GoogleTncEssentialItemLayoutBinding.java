/*
 * Binds the essential terms item layout, a linear layout root with one description text view.
 * Inflation hands the new root to bind, which requires that child before constructing the binding.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class GoogleTncEssentialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tncItemDescription;

  @NonNull
  public static GoogleTncEssentialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleTncEssentialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the inflater returns the inflated root rather
    // than the parent. The parent only supplies layout parameters here and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.google_tnc_essential_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private GoogleTncEssentialItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tncItemDescription) {
    this.rootView = rootView;
    this.tncItemDescription = tncItemDescription;
  }

  @NonNull
  public static GoogleTncEssentialItemLayoutBinding bind(@NonNull View rootView) {
    TextView tncItemDescription = ViewBindings.findChildViewById(rootView, R.id.tnc_item_description);
    // A missing view is reported by its resource name, resolved through the root's resources
    // rather than as a bare integer ID, and no binding is built.
    if (tncItemDescription == null) {
      int missingId = R.id.tnc_item_description;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new GoogleTncEssentialItemLayoutBinding((LinearLayout) rootView, tncItemDescription);
  }
}
