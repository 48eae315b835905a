/*
 * Binds one list-item row, a ConstraintLayout with an ImageView and a TextView. It is used both on
 * its own through inflate and by the account content binding, which calls bind on each of its four
 * item views. bind looks up the image first, then the text, and throws naming the first id it
 * cannot find.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardSamsungAccountListItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listItemsImage;

  @NonNull
  public final TextView listItemsText;

  private SetupwizardSamsungAccountListItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listItemsImage, @NonNull TextView listItemsText) {
    this.rootView = rootView;
    this.listItemsImage = listItemsImage;
    this.listItemsText = listItemsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupwizardSamsungAccountListItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardSamsungAccountListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, which is what bind expects;
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.setupwizard_samsung_account_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardSamsungAccountListItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_items_image;
      ImageView listItemsImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemsImage == null) {
        break missingId;
      }

      // Reached only once the image was found, so a row missing both views reports
      // list_items_image.
      id = R.id.list_items_text;
      TextView listItemsText = ViewBindings.findChildViewById(rootView, id);
      if (listItemsText == null) {
        break missingId;
      }

      // The view given to bind must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SetupwizardSamsungAccountListItemsBinding((ConstraintLayout) rootView,
          listItemsImage, listItemsText);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
