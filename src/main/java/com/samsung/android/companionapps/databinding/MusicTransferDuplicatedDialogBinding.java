/*
 * Binds the views of the duplicate dialog layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up the checkbox and the message
 * view, then builds an immutable holder. Callers read checkbox and message through the public
 * fields, and getRoot returns the inflated root.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferDuplicatedDialogBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final OneUiTextView message;

  private MusicTransferDuplicatedDialogBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull OneUiTextView message) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.message = message;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferDuplicatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferDuplicatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the parent's layout params
    // for the root without adding it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.music_transfer_duplicated_dialog, parent, false);
    // A true flag requires a non-null parent, because addView is called on it; the one-argument
    // inflate passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferDuplicatedDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and id still holds the id
    // that failed; if checkbox is found but message is not, the exception names message.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.message;
      OneUiTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The layout's root must be a OneUiConstraintLayout, or this cast throws ClassCastException
      // rather than the missing-view exception.
      return new MusicTransferDuplicatedDialogBinding((OneUiConstraintLayout) rootView, checkbox,
          message);
    }
    // getResourceName returns the qualified package:id/entry form, so the message ends with
    // something like id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
