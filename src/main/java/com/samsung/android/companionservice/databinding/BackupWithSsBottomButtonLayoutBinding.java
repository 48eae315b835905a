/*
 * Wraps the backup_with_ss_bottom_button_layout view tree, whose root is a ConstraintLayout, with
 * typed fields for a LinearLayout and a TextView inside it. inflate always passes the new root to
 * bind. bind looks up the two children by id and builds the binding only if both exist. The root
 * itself fills both rootView and bottomButton.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class BackupWithSsBottomButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomButton;

  @NonNull
  public final LinearLayout oobeSsBackupNextButton;

  @NonNull
  public final TextView oobeSsNextButton;

  @NonNull
  public static BackupWithSsBottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupWithSsBottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent false and the root is added by hand. As a result,
    // the root joins parent once, and only when asked.
    View root = inflater.inflate(R.layout.backup_with_ss_bottom_button_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private BackupWithSsBottomButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomButton, @NonNull LinearLayout oobeSsBackupNextButton,
      @NonNull TextView oobeSsNextButton) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.oobeSsBackupNextButton = oobeSsBackupNextButton;
    this.oobeSsNextButton = oobeSsNextButton;
  }

  @NonNull
  public static BackupWithSsBottomButtonLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id still in "id".
    int id;
    missingId: {
      // The root needs no lookup, so no id is set for it. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout bottomButton = (ConstraintLayout) rootView;

      id = R.id.oobe_ss_backup_next_button;
      LinearLayout oobeSsBackupNextButton = ViewBindings.findChildViewById(rootView, id);
      if (oobeSsBackupNextButton == null) {
        break missingId;
      }

      id = R.id.oobe_ss_next_button;
      TextView oobeSsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (oobeSsNextButton == null) {
        break missingId;
      }

      return new BackupWithSsBottomButtonLayoutBinding((ConstraintLayout) rootView, bottomButton,
          oobeSsBackupNextButton, oobeSsNextButton);
    }
    // id is the last id tried. For example, if the LinearLayout is found but oobe_ss_next_button
    // is not, the message names oobe_ss_next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
