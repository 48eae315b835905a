/*
 * Gives typed access to the description text and icon of the backup_with_ss_content_layout layout.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each required child
 * by id, and the private constructor stores only views that bind has already found. getRoot
 * returns the root LinearLayout for the caller to add or display.
 */
package com.samsung.android.companionservice.databinding;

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

import com.samsung.android.companionservice.R;

public final class BackupWithSsContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oobeSsBackupDescription;

  @NonNull
  public final ImageView ssBackupTncIcon;

  private BackupWithSsContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oobeSsBackupDescription, @NonNull ImageView ssBackupTncIcon) {
    this.rootView = rootView;
    this.oobeSsBackupDescription = oobeSsBackupDescription;
    this.ssBackupTncIcon = ssBackupTncIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupWithSsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupWithSsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take its layout params from it. Attaching is left
    // false here and done below, so passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.backup_with_ss_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupWithSsContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that is
    // missing. For example, if the description is found but the icon is not, the exception names
    // ss_backup_tnc_icon.
    missingId: {
      id = R.id.oobe_ss_backup_description;
      TextView oobeSsBackupDescription = ViewBindings.findChildViewById(rootView, id);
      if (oobeSsBackupDescription == null) {
        break missingId;
      }

      id = R.id.ss_backup_tnc_icon;
      ImageView ssBackupTncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ssBackupTncIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BackupWithSsContentLayoutBinding((LinearLayout) rootView, oobeSsBackupDescription,
          ssBackupTncIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
