/*
 * Binds the layout height_picker to typed references for three SeslNumberPicker inputs (integer,
 * decimal and unit), a heightDot TextView and the heightPicker LinearLayout, all under a
 * ScrollView root. The inflate overloads build the tree and then defer to bind. bind runs every
 * lookup and builds the holder only when all five children are present, so no public field is
 * null. getRoot returns the ScrollView as given to bind.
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

public final class HeightPickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeslNumberPicker heightDecimalInput;

  @NonNull
  public final TextView heightDot;

  @NonNull
  public final SeslNumberPicker heightIntegerInput;

  @NonNull
  public final LinearLayout heightPicker;

  @NonNull
  public final SeslNumberPicker heightUnitInput;

  private HeightPickerBinding(@NonNull ScrollView rootView,
      @NonNull SeslNumberPicker heightDecimalInput, @NonNull TextView heightDot,
      @NonNull SeslNumberPicker heightIntegerInput, @NonNull LinearLayout heightPicker,
      @NonNull SeslNumberPicker heightUnitInput) {
    this.rootView = rootView;
    this.heightDecimalInput = heightDecimalInput;
    this.heightDot = heightDot;
    this.heightIntegerInput = heightIntegerInput;
    this.heightPicker = heightPicker;
    this.heightUnitInput = heightUnitInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps the returned view the ScrollView root, with
    // layout params taken from the parent. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.height_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Lookups run decimal input, dot, integer input, picker, unit input. The first null breaks out
    // with id still naming it, so a layout missing both the dot and the unit input reports only
    // the dot.
    missingId: {
      id = R.id.height_decimal_input;
      SeslNumberPicker heightDecimalInput = ViewBindings.findChildViewById(rootView, id);
      if (heightDecimalInput == null) {
        break missingId;
      }

      id = R.id.height_dot;
      TextView heightDot = ViewBindings.findChildViewById(rootView, id);
      if (heightDot == null) {
        break missingId;
      }

      id = R.id.height_integer_input;
      SeslNumberPicker heightIntegerInput = ViewBindings.findChildViewById(rootView, id);
      if (heightIntegerInput == null) {
        break missingId;
      }

      id = R.id.height_picker;
      LinearLayout heightPicker = ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      id = R.id.height_unit_input;
      SeslNumberPicker heightUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitInput == null) {
        break missingId;
      }

      // The root must be a ScrollView. Otherwise this cast throws ClassCastException even though
      // every child was found.
      return new HeightPickerBinding((ScrollView) rootView, heightDecimalInput, heightDot,
          heightIntegerInput, heightPicker, heightUnitInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
