/*
 * Wraps the bixby_summary_list_header view tree, a LinearLayout holding one TextView with id
 * summary_list_header, and exposes that field as a typed reference. inflate builds the tree and
 * passes it to bind, which finds the field or fails.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbySummaryListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summaryListHeader;

  private BixbySummaryListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView summaryListHeader) {
    this.rootView = rootView;
    this.summaryListHeader = summaryListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbySummaryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbySummaryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bixby_summary_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbySummaryListHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.summary_list_header;
    TextView summaryListHeader = ViewBindings.findChildViewById(rootView, id);
    // A missing field is reported by its resource name in a NullPointerException instead of
    // producing a holder with a null field.
    if (summaryListHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new BixbySummaryListHeaderBinding((LinearLayout) rootView, summaryListHeader);
  }
}
