/*
 * Binds R.layout.weight_picker: a ScrollView root holding integer, decimal and unit
 * SeslNumberPickers, a dot TextView and a LinearLayout. The inflate overloads inflate the layout
 * and then call bind. bind finds the five children by id in a fixed order and builds an instance,
 * or throws an error naming the first id it did not find.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.picker.widget.SeslNumberPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class WeightPickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeslNumberPicker weightDecimalInput;

  @NonNull
  public final TextView weightDot;

  @NonNull
  public final SeslNumberPicker weightIntegerInput;

  /**
   * This view is found by its own id under the root, so it is a child of the ScrollView, not the
   * ScrollView itself.
   */
  @NonNull
  public final LinearLayout weightPicker;

  @NonNull
  public final SeslNumberPicker weightUnitInput;

  private WeightPickerBinding(@NonNull ScrollView rootView,
      @NonNull SeslNumberPicker weightDecimalInput, @NonNull TextView weightDot,
      @NonNull SeslNumberPicker weightIntegerInput, @NonNull LinearLayout weightPicker,
      @NonNull SeslNumberPicker weightUnitInput) {
    this.rootView = rootView;
    this.weightDecimalInput = weightDecimalInput;
    this.weightDot = weightDot;
    this.weightIntegerInput = weightIntegerInput;
    this.weightPicker = weightPicker;
    this.weightUnitInput = weightUnitInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, and attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.weight_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightPickerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the order decimal, dot, integer, picker, unit. If both weight_dot and
    // weight_unit_input are absent, the lookup stops at weight_dot and that id is reported.
    missingId: {
      id = R.id.weight_decimal_input;
      SeslNumberPicker weightDecimalInput = ViewBindings.findChildViewById(rootView, id);
      if (weightDecimalInput == null) {
        break missingId;
      }

      id = R.id.weight_dot;
      TextView weightDot = ViewBindings.findChildViewById(rootView, id);
      if (weightDot == null) {
        break missingId;
      }

      id = R.id.weight_integer_input;
      SeslNumberPicker weightIntegerInput = ViewBindings.findChildViewById(rootView, id);
      if (weightIntegerInput == null) {
        break missingId;
      }

      id = R.id.weight_picker;
      LinearLayout weightPicker = ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      id = R.id.weight_unit_input;
      SeslNumberPicker weightUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitInput == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ScrollView.
      return new WeightPickerBinding((ScrollView) rootView, weightDecimalInput, weightDot,
          weightIntegerInput, weightPicker, weightUnitInput);
    }
    // This is reached only through a break, so id is always one of the five lookup ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
