/*
 * Wraps one detail row, a LinearLayout holding a header title, a content text, an icon and a
 * divider. It is used on its own through inflate and also as the nested row type in
 * MyEmergencyInfoDetailFragmentBinding, whose bind passes each row container here. bind checks the
 * four children in order and throws on the first one that is absent.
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

public final class MyEmergencyInfoDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailContent;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView icon;

  private MyEmergencyInfoDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailContent, @NonNull View divider, @NonNull TextView headerTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.detailContent = detailContent;
    this.divider = divider;
    this.headerTitle = headerTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEmergencyInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEmergencyInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_emergency_info_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEmergencyInfoDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run detail_content, divider, header_title, then icon. For example, a row with neither
    // a divider nor an icon is reported as missing divider, because that break comes first.
    missingId: {
      id = R.id.detail_content;
      TextView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The row's root must itself be a LinearLayout, including when it is a container found
      // inside the fragment layout.
      return new MyEmergencyInfoDetailItemBinding((LinearLayout) rootView, detailContent, divider,
          headerTitle, icon);
    }
    // Turns the saved id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
