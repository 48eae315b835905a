/*
 * Gives typed access to the header icon and header text of the backup_with_ss_top_header_layout
 * layout. inflate builds the tree and always ends in bind. bind resolves both children by id, in a
 * fixed order, before the private constructor stores them. A missing child throws an exception, so
 * no binding is ever returned with a field missing. getRoot returns the root LinearLayout.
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

public final class BackupWithSsTopHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView oobeBnrTopHeaderIcon;

  @NonNull
  public final TextView ssBackupHeader;

  private BackupWithSsTopHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView oobeBnrTopHeaderIcon, @NonNull TextView ssBackupHeader) {
    this.rootView = rootView;
    this.oobeBnrTopHeaderIcon = oobeBnrTopHeaderIcon;
    this.ssBackupHeader = ssBackupHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupWithSsTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutInflater has no container to resolve the XML root's layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupWithSsTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; attaching happens only in the addView branch below.
    View root = inflater.inflate(R.layout.backup_with_ss_top_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupWithSsTopHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the header text, so if both are absent the exception names
    // oobe_bnr_top_header_icon.
    missingId: {
      id = R.id.oobe_bnr_top_header_icon;
      ImageView oobeBnrTopHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (oobeBnrTopHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ss_backup_header;
      TextView ssBackupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ssBackupHeader == null) {
        break missingId;
      }

      return new BackupWithSsTopHeaderLayoutBinding((LinearLayout) rootView, oobeBnrTopHeaderIcon,
          ssBackupHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
