/*
 * Binds the essential terms item layout, a LinearLayout with a description and a details text
 * view. inflate always produces the tree unattached, adds it to the parent only on request, and
 * then defers to bind. bind resolves both children by id in order and fails with a
 * NullPointerException naming the first id it does not find.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class TncEssentialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tncItemDescription;

  @NonNull
  public final TextView tncItemDetails;

  @NonNull
  public static TncEssentialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncEssentialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_essential_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TncEssentialItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tncItemDescription, @NonNull TextView tncItemDetails) {
    this.rootView = rootView;
    this.tncItemDescription = tncItemDescription;
    this.tncItemDetails = tncItemDetails;
  }

  @NonNull
  public static TncEssentialItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tnc_item_description;
      TextView tncItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tncItemDescription == null) {
        break missingId;
      }

      id = R.id.tnc_item_details;
      // Reached only after the description was found. If the details view is missing, id now names
      // it.
      TextView tncItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (tncItemDetails == null) {
        break missingId;
      }

      return new TncEssentialItemLayoutBinding((LinearLayout) rootView, tncItemDescription,
          tncItemDetails);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
