/*
 * Binds the optional terms item layout: a ConstraintLayout root with an arrow icon, a checkbox and
 * three text views. inflate returns an unattached tree, adds it to the parent when asked, and
 * hands it to bind. bind resolves the children in a fixed order (arrow, checkbox, description,
 * details, sub text). It stops at the first one missing and names its id in a
 * NullPointerException.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class TncOptionalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsArrow;

  @NonNull
  public final CheckBox tncItemCheckbox;

  @NonNull
  public final TextView tncItemDescription;

  @NonNull
  public final TextView tncItemDetails;

  /**
   * Refers to the same object as rootView, so both fields hold the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tncItemLayout;

  @NonNull
  public final TextView tncItemSubText;

  @NonNull
  public static TncOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_optional_item_layout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TncOptionalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsArrow, @NonNull CheckBox tncItemCheckbox,
      @NonNull TextView tncItemDescription, @NonNull TextView tncItemDetails,
      @NonNull ConstraintLayout tncItemLayout, @NonNull TextView tncItemSubText) {
    this.rootView = rootView;
    this.detailsArrow = detailsArrow;
    this.tncItemCheckbox = tncItemCheckbox;
    this.tncItemDescription = tncItemDescription;
    this.tncItemDetails = tncItemDetails;
    this.tncItemLayout = tncItemLayout;
    this.tncItemSubText = tncItemSubText;
  }

  @NonNull
  public static TncOptionalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_arrow;
      ImageView detailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailsArrow == null) {
        break missingId;
      }

      id = R.id.tnc_item_checkbox;
      CheckBox tncItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tncItemCheckbox == null) {
        break missingId;
      }

      id = R.id.tnc_item_description;
      TextView tncItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tncItemDescription == null) {
        break missingId;
      }

      id = R.id.tnc_item_details;
      TextView tncItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (tncItemDetails == null) {
        break missingId;
      }

      // The root itself serves as tncItemLayout, so no lookup happens here. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the four lookups above
      // have succeeded.
      ConstraintLayout tncItemLayout = (ConstraintLayout) rootView;

      // A missing sub text view is reported only after the four views above were found, and id now
      // names it.
      id = R.id.tnc_item_sub_text;
      TextView tncItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (tncItemSubText == null) {
        break missingId;
      }

      return new TncOptionalItemLayoutBinding((ConstraintLayout) rootView, detailsArrow,
          tncItemCheckbox, tncItemDescription, tncItemDetails, tncItemLayout, tncItemSubText);
    }
    // For example, a layout with no checkbox breaks out after the second lookup. The message then
    // names tnc_item_checkbox even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
