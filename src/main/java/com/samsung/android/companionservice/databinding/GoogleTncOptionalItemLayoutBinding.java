/*
 * Binds the optional terms item layout: a linear layout root holding a checkbox in its own layout,
 * a title and a details text. Inflation passes the new root to bind, which resolves each child in
 * turn and throws a NullPointerException naming the first one it cannot find. The root itself is
 * exposed twice, once as the private root returned by getRoot and once as the public tncItemLayout
 * field, so callers can use either to reach the same view.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class GoogleTncOptionalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tncItemCheckbox;

  @NonNull
  public final LinearLayout tncItemCheckboxLayout;

  @NonNull
  public final TextView tncItemDetails;

  @NonNull
  public final LinearLayout tncItemLayout;

  @NonNull
  public final TextView tncItemTitle;

  @NonNull
  public static GoogleTncOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleTncOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root instead of the parent.
    // Attaching happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.google_tnc_optional_item_layout, parent, false);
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

  private GoogleTncOptionalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox tncItemCheckbox, @NonNull LinearLayout tncItemCheckboxLayout,
      @NonNull TextView tncItemDetails, @NonNull LinearLayout tncItemLayout,
      @NonNull TextView tncItemTitle) {
    this.rootView = rootView;
    this.tncItemCheckbox = tncItemCheckbox;
    this.tncItemCheckboxLayout = tncItemCheckboxLayout;
    this.tncItemDetails = tncItemDetails;
    this.tncItemLayout = tncItemLayout;
    this.tncItemTitle = tncItemTitle;
  }

  @NonNull
  public static GoogleTncOptionalItemLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view, so a call reports only one
    // missing ID even when several are gone.
    CheckBox tncItemCheckbox = ViewBindings.findChildViewById(rootView, R.id.tnc_item_checkbox);
    if (tncItemCheckbox == null) {
      int missingId = R.id.tnc_item_checkbox;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // findChildViewById returns a generic type, so a view of another class under this ID fails
    // with ClassCastException at this assignment rather than returning null.
    LinearLayout tncItemCheckboxLayout = ViewBindings.findChildViewById(rootView, R.id.tnc_item_checkbox_layout);
    if (tncItemCheckboxLayout == null) {
      int missingId = R.id.tnc_item_checkbox_layout;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView tncItemDetails = ViewBindings.findChildViewById(rootView, R.id.tnc_item_details);
    if (tncItemDetails == null) {
      int missingId = R.id.tnc_item_details;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root is not looked up, because findChildViewById searches only beneath the root. It is
    // cast instead, so tncItemLayout and rootView refer to the same object.
    LinearLayout tncItemLayout = (LinearLayout) rootView;

    TextView tncItemTitle = ViewBindings.findChildViewById(rootView, R.id.tnc_item_title);
    if (tncItemTitle == null) {
      int missingId = R.id.tnc_item_title;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root is cast a second time here, so a non-LinearLayout root would already have failed at
    // the earlier cast.
    return new GoogleTncOptionalItemLayoutBinding((LinearLayout) rootView, tncItemCheckbox,
        tncItemCheckboxLayout, tncItemDetails, tncItemLayout, tncItemTitle);
  }
}
