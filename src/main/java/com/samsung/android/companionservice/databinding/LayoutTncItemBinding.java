/*
 * Wraps the views of the layout_tnc_item layout in typed final fields: a CheckBox, an ImageView,
 * two TextViews and the ConstraintLayout root. Both inflate methods end in bind, which checks four
 * required children in order and throws on the first one that is missing. The root is kept
 * privately for getRoot and again as the public rootLayout field.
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

public final class LayoutTncItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxTncItem;

  @NonNull
  public final ImageView detailsArrow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textTncItemSubText;

  @NonNull
  public final TextView textTncItemTitle;

  private LayoutTncItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxTncItem, @NonNull ImageView detailsArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textTncItemSubText,
      @NonNull TextView textTncItemTitle) {
    this.rootView = rootView;
    this.checkboxTncItem = checkboxTncItem;
    this.detailsArrow = detailsArrow;
    this.rootLayout = rootLayout;
    this.textTncItemSubText = textTncItemSubText;
    this.textTncItemTitle = textTncItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static LayoutTncItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root. A container supplies them
    // later when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the item root itself. Setting attachToParent
    // to true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_tnc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTncItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run checkbox_tnc_item, details_arrow, text_tnc_item_sub_text, then
    // text_tnc_item_title. If the checkbox and arrow are present but the subtext is missing, id
    // holds R.id.text_tnc_item_sub_text and the exception names it.
    missingId: {
      id = R.id.checkbox_tnc_item;
      CheckBox checkboxTncItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTncItem == null) {
        break missingId;
      }

      id = R.id.details_arrow;
      ImageView detailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailsArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and it runs
      // only after the first two lookups succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_tnc_item_sub_text;
      TextView textTncItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (textTncItemSubText == null) {
        break missingId;
      }

      id = R.id.text_tnc_item_title;
      TextView textTncItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTncItemTitle == null) {
        break missingId;
      }

      return new LayoutTncItemBinding((ConstraintLayout) rootView, checkboxTncItem, detailsArrow,
          rootLayout, textTncItemSubText, textTncItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
