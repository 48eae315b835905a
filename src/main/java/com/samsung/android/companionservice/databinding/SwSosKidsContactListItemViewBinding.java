/*
 * Binds one row of a contact list with a checkbox, a circular photo from the circleimageview
 * library, a name and a number, all inside a LinearLayout root. Inflation produces the row, and
 * bind resolves its six IDs one after another, throwing at the first one not found. The fields are
 * public and final, so callers read the views straight from the binding.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SwSosKidsContactListItemViewBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final CheckBox swSosKidsContactCheckBox;

  @NonNull
  public final LinearLayout swSosKidsContactFullContactItem;

  /**
   * Typed as the library's CircleImageView, so the view under this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView swSosKidsContactImg;

  @NonNull
  public final TextView swSosKidsContactName;

  @NonNull
  public final TextView swSosKidsContactNumber;

  private SwSosKidsContactListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout item, @NonNull CheckBox swSosKidsContactCheckBox,
      @NonNull LinearLayout swSosKidsContactFullContactItem,
      @NonNull CircleImageView swSosKidsContactImg, @NonNull TextView swSosKidsContactName,
      @NonNull TextView swSosKidsContactNumber) {
    this.rootView = rootView;
    this.item = item;
    this.swSosKidsContactCheckBox = swSosKidsContactCheckBox;
    this.swSosKidsContactFullContactItem = swSosKidsContactFullContactItem;
    this.swSosKidsContactImg = swSosKidsContactImg;
    this.swSosKidsContactName = swSosKidsContactName;
    this.swSosKidsContactNumber = swSosKidsContactNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSosKidsContactListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSosKidsContactListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below; parent may be null here.
    View root = inflater.inflate(R.layout.sw_sos_kids_contact_list_item_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSosKidsContactListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same ID name as in the delete-contacts row; lookups are scoped to this rootView, so the
      // two layouts do not clash.
      id = R.id.item;
      FrameLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.sw_sos_kids_contact_check_box;
      CheckBox swSosKidsContactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (swSosKidsContactCheckBox == null) {
        break missingId;
      }

      id = R.id.sw_sos_kids_contact_full_contact_item;
      LinearLayout swSosKidsContactFullContactItem = ViewBindings.findChildViewById(rootView, id);
      if (swSosKidsContactFullContactItem == null) {
        break missingId;
      }

      id = R.id.sw_sos_kids_contact_img;
      CircleImageView swSosKidsContactImg = ViewBindings.findChildViewById(rootView, id);
      if (swSosKidsContactImg == null) {
        break missingId;
      }

      id = R.id.sw_sos_kids_contact_name;
      TextView swSosKidsContactName = ViewBindings.findChildViewById(rootView, id);
      if (swSosKidsContactName == null) {
        break missingId;
      }

      id = R.id.sw_sos_kids_contact_number;
      TextView swSosKidsContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (swSosKidsContactNumber == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; reached only once every lookup
      // succeeded.
      return new SwSosKidsContactListItemViewBinding((LinearLayout) rootView, item,
          swSosKidsContactCheckBox, swSosKidsContactFullContactItem, swSosKidsContactImg,
          swSosKidsContactName, swSosKidsContactNumber);
    }
    // Converts the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
