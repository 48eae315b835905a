/*
 * Gives typed access to the views of the dialog_bottom_button layout. inflate creates the layout
 * and passes its root to bind. bind looks up the bottom margin spacer, the button row, the cancel
 * and OK buttons, and the divider between them by id, then builds the binding. All five must exist
 * under a LinearLayout root, otherwise bind throws and no instance is created. A built binding
 * therefore never holds a null view.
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

public final class DialogBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomMarginForButtonLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View cancelButtonDivider;

  @NonNull
  public final TextView okBtn;

  private DialogBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMarginForButtonLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelBtn, @NonNull View cancelButtonDivider, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.bottomMarginForButtonLayout = bottomMarginForButtonLayout;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.cancelButtonDivider = cancelButtonDivider;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so root is the layout rather than
    // the parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order, and a break leaves id set to the first missing view.
    // With several absent, only the earliest is reported.
    missingId: {
      id = R.id.bottom_margin_for_button_layout;
      // The spacer and the divider are typed as plain View, so the layout can declare them as any
      // view class without a cast failing.
      View bottomMarginForButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginForButtonLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button_divider;
      View cancelButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonDivider == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogBottomButtonBinding((LinearLayout) rootView, bottomMarginForButtonLayout,
          buttonLayout, cancelBtn, cancelButtonDivider, okBtn);
    }
    // The numeric id is converted to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
