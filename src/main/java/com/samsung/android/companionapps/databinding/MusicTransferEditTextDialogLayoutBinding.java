/*
 * Wraps the edit text dialog layout, whose root is a ScrollView, in a holder that exposes the edit
 * text, its TextInputLayout and a linear layout as final fields. inflate creates the tree from the
 * layout resource and passes the root to bind, which finds the three children in turn. If any
 * child is absent, bind fails at once with a NullPointerException naming it. All fields are set
 * once in the private constructor, which only bind calls after every lookup returns non-null.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiLinearLayout;

public final class MusicTransferEditTextDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final OneUiLinearLayout windowFocusLayout;

  private MusicTransferEditTextDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextLayout, @NonNull TextInputLayout textInputLayout,
      @NonNull OneUiLinearLayout windowFocusLayout) {
    this.rootView = rootView;
    this.editTextLayout = editTextLayout;
    this.textInputLayout = textInputLayout;
    this.windowFocusLayout = windowFocusLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferEditTextDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferEditTextDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding the root to it is left to the
    // check below.
    View root = inflater.inflate(R.layout.music_transfer_edit_text_dialog_layout, parent, false);
    // A true flag with a null parent would call addView on null, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferEditTextDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block. If
    // edit_text_layout is present but text_input_layout is absent, only text_input_layout is
    // reported, even if window_focus_layout is missing too.
    missingId: {
      id = R.id.edit_text_layout;
      EditText editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.window_focus_layout;
      OneUiLinearLayout windowFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowFocusLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise this cast throws ClassCastException, and only
      // after all three lookups succeed.
      return new MusicTransferEditTextDialogLayoutBinding((ScrollView) rootView, editTextLayout,
          textInputLayout, windowFocusLayout);
    }
    // Reached only through a break, so id is the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
