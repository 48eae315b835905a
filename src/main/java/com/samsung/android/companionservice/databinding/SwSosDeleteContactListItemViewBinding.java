/*
 * Binds one row of the delete-contacts list: a checkbox, an image, a name and a number, grouped in
 * containers under a FrameLayout root. Callers inflate a row, and bind resolves all six children
 * in a fixed order, stopping at the first one that is missing. The fields are final, so each
 * binding stays tied to the one inflated row it was built from.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SwSosDeleteContactListItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout with its own ID, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final CheckBox sosDeleteContactCheckBox;

  @NonNull
  public final LinearLayout sosDeleteContactFullContactItem;

  @NonNull
  public final ImageView sosDeleteContactImg;

  @NonNull
  public final TextView sosDeleteContactName;

  @NonNull
  public final TextView sosDeleteContactNumber;

  private SwSosDeleteContactListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout item, @NonNull CheckBox sosDeleteContactCheckBox,
      @NonNull LinearLayout sosDeleteContactFullContactItem, @NonNull ImageView sosDeleteContactImg,
      @NonNull TextView sosDeleteContactName, @NonNull TextView sosDeleteContactNumber) {
    this.rootView = rootView;
    this.item = item;
    this.sosDeleteContactCheckBox = sosDeleteContactCheckBox;
    this.sosDeleteContactFullContactItem = sosDeleteContactFullContactItem;
    this.sosDeleteContactImg = sosDeleteContactImg;
    this.sosDeleteContactName = sosDeleteContactName;
    this.sosDeleteContactNumber = sosDeleteContactNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSosDeleteContactListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSosDeleteContactListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the step below; parent may be null and then only affects layout
    // params.
    View root = inflater.inflate(R.layout.sw_sos_delete_contact_list_item_view, parent, false);
    // With true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSosDeleteContactListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id is set before each one so that a break leaves
    // it on the view that was not found. For instance, if both name and number were missing, only
    // the name is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.item;
      FrameLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_check_box;
      CheckBox sosDeleteContactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactCheckBox == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_full_contact_item;
      LinearLayout sosDeleteContactFullContactItem = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactFullContactItem == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_img;
      ImageView sosDeleteContactImg = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactImg == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_name;
      TextView sosDeleteContactName = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactName == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_number;
      TextView sosDeleteContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactNumber == null) {
        break missingId;
      }

      // Reached only after all six children exist; the root is cast to FrameLayout to match the
      // field type.
      return new SwSosDeleteContactListItemViewBinding((FrameLayout) rootView, item,
          sosDeleteContactCheckBox, sosDeleteContactFullContactItem, sosDeleteContactImg,
          sosDeleteContactName, sosDeleteContactNumber);
    }
    // Builds the error text from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
