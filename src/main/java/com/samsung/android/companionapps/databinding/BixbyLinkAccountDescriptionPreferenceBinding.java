/*
 * Wraps a preference row layout with a LinearLayout root whose only required child is the summary
 * TextView. inflate builds the tree and passes it to bind, which looks up the summary and throws
 * at once if it is absent.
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

public final class BixbyLinkAccountDescriptionPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public static BixbyLinkAccountDescriptionPreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyLinkAccountDescriptionPreferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind sees the new root. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bixby_link_account_description_preference, parent, false);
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

  private BixbyLinkAccountDescriptionPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @NonNull
  public static BixbyLinkAccountDescriptionPreferenceBinding bind(@NonNull View rootView) {
    // The child uses the framework ID android.R.id.summary rather than one of the app's own IDs.
    TextView summary = ViewBindings.findChildViewById(rootView, android.R.id.summary);
    if (summary == null) {
      // The message names the missing ID in its package:type/name form.
      String missingId =
          rootView.getResources().getResourceName(android.R.id.summary);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new BixbyLinkAccountDescriptionPreferenceBinding((LinearLayout) rootView, summary);
  }
}
