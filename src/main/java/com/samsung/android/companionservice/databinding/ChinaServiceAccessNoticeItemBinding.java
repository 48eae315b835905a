/*
 * Gives typed access to four required views in the china_service_access_notice_item layout: a
 * CheckBox, two TextViews and a nested ConstraintLayout. inflate creates the tree detached and
 * then passes it to bind. bind looks up each child by id and builds the binding only if every
 * lookup succeeds; otherwise it throws and names the first view not found. getRoot returns the
 * outer ConstraintLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class ChinaServiceAccessNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox serviceAccessNoticeItemCheckbox;

  @NonNull
  public final TextView serviceAccessNoticeItemPermissionText;

  @NonNull
  public final TextView serviceAccessNoticeItemTitle;

  /**
   * This is a ConstraintLayout found inside the root by its own id, separate from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout serviceAccessNoticeItemTitleContainer;

  private ChinaServiceAccessNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox serviceAccessNoticeItemCheckbox,
      @NonNull TextView serviceAccessNoticeItemPermissionText,
      @NonNull TextView serviceAccessNoticeItemTitle,
      @NonNull ConstraintLayout serviceAccessNoticeItemTitleContainer) {
    this.rootView = rootView;
    this.serviceAccessNoticeItemCheckbox = serviceAccessNoticeItemCheckbox;
    this.serviceAccessNoticeItemPermissionText = serviceAccessNoticeItemPermissionText;
    this.serviceAccessNoticeItemTitle = serviceAccessNoticeItemTitle;
    this.serviceAccessNoticeItemTitleContainer = serviceAccessNoticeItemTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinaServiceAccessNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaServiceAccessNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. It is not attached yet, because addView below
    // does that only on request.
    View root = inflater.inflate(R.layout.china_service_access_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaServiceAccessNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break reports the view being sought. For example,
    // if the checkbox and permission text exist but the title does not, the message names
    // service_access_notice_item_title.
    missingId: {
      id = R.id.service_access_notice_item_checkbox;
      CheckBox serviceAccessNoticeItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serviceAccessNoticeItemCheckbox == null) {
        break missingId;
      }

      id = R.id.service_access_notice_item_permission_text;
      TextView serviceAccessNoticeItemPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (serviceAccessNoticeItemPermissionText == null) {
        break missingId;
      }

      id = R.id.service_access_notice_item_title;
      TextView serviceAccessNoticeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceAccessNoticeItemTitle == null) {
        break missingId;
      }

      id = R.id.service_access_notice_item_title_container;
      // The container is searched for like the other children. Because findChildViewById looks
      // only below the root, this id cannot resolve to rootView itself.
      ConstraintLayout serviceAccessNoticeItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceAccessNoticeItemTitleContainer == null) {
        break missingId;
      }

      // Reached only with all four views non-null. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new ChinaServiceAccessNoticeItemBinding((ConstraintLayout) rootView,
          serviceAccessNoticeItemCheckbox, serviceAccessNoticeItemPermissionText,
          serviceAccessNoticeItemTitle, serviceAccessNoticeItemTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
