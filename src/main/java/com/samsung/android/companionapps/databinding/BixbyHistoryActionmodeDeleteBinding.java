/*
 * Wraps the action-mode header layout and gives typed access to its LinearLayout root, an
 * up-navigation ImageView and a selection TextView. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child by ID and throws at once if one is absent.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbyHistoryActionmodeDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navigationUp;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public static BixbyHistoryActionmodeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyHistoryActionmodeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always runs on the new root.
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bixby_history_actionmode_delete, parent, false);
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

  private BixbyHistoryActionmodeDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navigationUp, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.navigationUp = navigationUp;
    this.selectedText = selectedText;
  }

  @NonNull
  public static BixbyHistoryActionmodeDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found. For example, if selected_text is absent, id equals
    // R.id.selected_text when the block is left.
    missingId: {
      id = R.id.navigation_up;
      ImageView navigationUp = ViewBindings.findChildViewById(rootView, id);
      if (navigationUp == null) {
        break missingId;
      }

      id = R.id.selected_text;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new BixbyHistoryActionmodeDeleteBinding((LinearLayout) rootView, navigationUp,
          selectedText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
