/*
 * Wraps loading_container so callers reach its root LinearLayout and its loading_view_text
 * TextView as fields. Both inflate forms end in bind. bind looks the TextView up by id and then
 * either builds the binding or throws an exception that names the missing id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#loading_container}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class LoadingContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingViewText;

  private LoadingContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingViewText) {
    this.rootView = rootView;
    this.loadingViewText = loadingViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the new root rather than the parent.
    // Attaching is done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static LoadingContainerBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, the break leaves this block with id still naming the missing view;
    // when it succeeds, the return exits from inside the block.
    missingId: {
      id = R.id.loading_view_text;
      TextView loadingViewText = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewText == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new LoadingContainerBinding((LinearLayout) rootView, loadingViewText);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
