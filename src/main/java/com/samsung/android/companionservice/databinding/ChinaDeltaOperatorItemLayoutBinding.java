/*
 * Binds the china_delta_operator_item_layout layout, exposing its CheckBox and two TextViews as
 * typed public fields. inflate builds the tree under a ConstraintLayout root and hands it to bind.
 * bind resolves the three children in order and fails with the first missing id. After that, the
 * private constructor stores the views.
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

public final class ChinaDeltaOperatorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView operatorLegalDescription;

  @NonNull
  public final TextView operatorTitleText;

  private ChinaDeltaOperatorItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemCheckbox, @NonNull TextView operatorLegalDescription,
      @NonNull TextView operatorTitleText) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.operatorLegalDescription = operatorLegalDescription;
    this.operatorTitleText = operatorTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinaDeltaOperatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaDeltaOperatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Adding to the parent is done by the
    // explicit addView, so a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.china_delta_operator_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaDeltaOperatorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go checkbox, legal description, then title. If only the title is absent, the first
    // two steps pass and id is left at operator_title_text when the block breaks.
    missingId: {
      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.operator_legal_description;
      TextView operatorLegalDescription = ViewBindings.findChildViewById(rootView, id);
      if (operatorLegalDescription == null) {
        break missingId;
      }

      id = R.id.operator_title_text;
      TextView operatorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (operatorTitleText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; if it is not, the cast throws after all three
      // children were found.
      return new ChinaDeltaOperatorItemLayoutBinding((ConstraintLayout) rootView, itemCheckbox,
          operatorLegalDescription, operatorTitleText);
    }
    // getResourceName expands the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
