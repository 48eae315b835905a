/*
 * Holds the root LinearLayout and three children of the backup info layout: a title, a list and an
 * explanation text. Both inflate overloads inflate without attaching, add the root to the parent
 * only when asked, and hand the root to bind. bind finds the children one by one in field order.
 * The first one absent ends the lookup with a NullPointerException naming its id, and the ones
 * after it are not searched.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_ss_backup_info}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentSsBackupInfoBinding implements ViewBinding {
  // getRoot returns it as a LinearLayout, so callers need no cast.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whatIsBackedUpTitle;

  @NonNull
  public final RecyclerView ssBackupItemInfoList;

  @NonNull
  public final TextView howDoesAutoBackupWorkInfo;

  private FragmentSsBackupInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView whatIsBackedUpTitle, @NonNull RecyclerView ssBackupItemInfoList, @NonNull TextView howDoesAutoBackupWorkInfo) {
    this.rootView = rootView;
    this.whatIsBackedUpTitle = whatIsBackedUpTitle;
    this.ssBackupItemInfoList = ssBackupItemInfoList;
    this.howDoesAutoBackupWorkInfo = howDoesAutoBackupWorkInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsBackupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsBackupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the view is added by
    // addView below and the result is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.fragment_ss_backup_info, parent, false);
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
  public static FragmentSsBackupInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it holds the id that was not found.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so it finds only views inside this layout.
      id = R.id.what_is_backed_up_title;
      TextView whatIsBackedUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatIsBackedUpTitle == null) {
        break missingId;
      }

      id = R.id.ss_backup_item_info_list;
      RecyclerView ssBackupItemInfoList = ViewBindings.findChildViewById(rootView, id);
      if (ssBackupItemInfoList == null) {
        break missingId;
      }

      id = R.id.how_does_auto_backup_work_info;
      TextView howDoesAutoBackupWorkInfo = ViewBindings.findChildViewById(rootView, id);
      if (howDoesAutoBackupWorkInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs the root to be a LinearLayout.
      return new FragmentSsBackupInfoBinding((LinearLayout) rootView, whatIsBackedUpTitle, ssBackupItemInfoList, howDoesAutoBackupWorkInfo);
    }
    // Turns the failing id into its resource name for the message, e.g.
    // package:id/ss_backup_item_info_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
