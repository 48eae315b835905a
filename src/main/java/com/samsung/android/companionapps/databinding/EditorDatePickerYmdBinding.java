/*
 * Binds the editor_date_picker_ymd layout to final fields: the ScrollView root plus a LinearLayout
 * container, three SeslNumberPicker views, two Guidelines, a TextView and a CheckBox. Callers
 * either use an inflate overload, which inflates the layout and then calls bind, or call bind on a
 * view they inflated themselves. In both cases bind fails fast if any expected child is absent.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.picker.widget.SeslNumberPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class EditorDatePickerYmdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view handed to bind, narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout datePickerContainer;

  @NonNull
  public final SeslNumberPicker dayNumber;

  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guideLineStart;

  @NonNull
  public final SeslNumberPicker monthNumber;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox yearCheck;

  @NonNull
  public final SeslNumberPicker yearNumber;

  /**
   * Reached only from bind after all eight views were found, so no field is ever null.
   */
  private EditorDatePickerYmdBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout datePickerContainer, @NonNull SeslNumberPicker dayNumber,
      @NonNull Guideline guideLineEnd, @NonNull Guideline guideLineStart,
      @NonNull SeslNumberPicker monthNumber, @NonNull TextView titleText,
      @NonNull CheckBox yearCheck, @NonNull SeslNumberPicker yearNumber) {
    this.rootView = rootView;
    this.datePickerContainer = datePickerContainer;
    this.dayNumber = dayNumber;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.monthNumber = monthNumber;
    this.titleText = titleText;
    this.yearCheck = yearCheck;
    this.yearNumber = yearNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorDatePickerYmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorDatePickerYmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, because with attachToRoot true inflate
    // returns the parent, and bind would then search the parent instead of the new layout.
    View root = inflater.inflate(R.layout.editor_date_picker_ymd, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorDatePickerYmdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow a fixed order and the first absent view ends them; with dayNumber and
    // titleText both missing, the error names dayNumber.
    missingId: {
      id = R.id.datePickerContainer;
      LinearLayout datePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePickerContainer == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      SeslNumberPicker dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.monthNumber;
      SeslNumberPicker monthNumber = ViewBindings.findChildViewById(rootView, id);
      if (monthNumber == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yearCheck;
      CheckBox yearCheck = ViewBindings.findChildViewById(rootView, id);
      if (yearCheck == null) {
        break missingId;
      }

      id = R.id.yearNumber;
      SeslNumberPicker yearNumber = ViewBindings.findChildViewById(rootView, id);
      if (yearNumber == null) {
        break missingId;
      }

      // Casting only after the lookups means a non-ScrollView root that has all children throws
      // ClassCastException instead of the missing-view error.
      return new EditorDatePickerYmdBinding((ScrollView) rootView, datePickerContainer, dayNumber,
          guideLineEnd, guideLineStart, monthNumber, titleText, yearCheck, yearNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends in the resource name of the first
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
