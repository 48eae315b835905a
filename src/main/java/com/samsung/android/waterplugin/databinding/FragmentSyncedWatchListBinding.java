/*
 * Holds the root LinearLayout and the two text views of the synced watch list layout, found once
 * when bind runs. inflate inflates the layout without attaching, adds it to the parent only when
 * asked, and passes the root to bind. bind checks the model text first and the number text second,
 * and throws a NullPointerException with the resource name of the first one missing.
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
 * Generated class for {@link R.layout#fragment_synced_watch_list}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentSyncedWatchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Final and non-null once bind returns; set only through the private constructor.
  @NonNull
  public final TextView phoneModelTextView;

  @NonNull
  public final TextView phoneNumberTextView;

  private FragmentSyncedWatchListBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneModelTextView, @NonNull TextView phoneNumberTextView) {
    this.rootView = rootView;
    this.phoneModelTextView = phoneModelTextView;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncedWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncedWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done below, so the result stays the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_synced_watch_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentSyncedWatchListBinding bind(@NonNull View rootView) {
    // Carries the id of the last lookup out of the labeled block.
    int id;
    missingId: {
      id = R.id.phone_model_text_view;
      TextView phoneModelTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneModelTextView == null) {
        break missingId;
      }

      // Reached only when the model text view was found.
      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentSyncedWatchListBinding((LinearLayout) rootView, phoneModelTextView, phoneNumberTextView);
    }
    // The message ends with the resource name, e.g. package:id/phone_number_text_view when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
