/*
 * Binds the editor_date_picker_mdy layout, whose root is a ScrollView, to final typed fields for
 * its container, three SeslNumberPicker views, two Guidelines, a title TextView and a CheckBox.
 * Either inflate overload inflates the layout and calls bind, which resolves every child by id
 * before calling the private constructor. Calling bind on its own serves views inflated elsewhere.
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

public final class EditorDatePickerMdyBinding implements ViewBinding {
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

  private EditorDatePickerMdyBinding(@NonNull ScrollView rootView,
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

  /**
   * Uses a null parent and no attaching, so the root gets no parent-derived layout params and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EditorDatePickerMdyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorDatePickerMdyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, and addView below does the attaching, so inflate returns the
    // new root rather than the parent and bind searches the layout's own tree.
    View root = inflater.inflate(R.layout.editor_date_picker_mdy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorDatePickerMdyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order and the first absent view ends the search, so later views are
    // never looked up and only one missing id is reported.
    missingId: {
      id = R.id.datePickerContainer;
      // findChildViewById searches rootView's descendants and yields null when no view carries the
      // id.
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

      // The root cast follows all lookups, so a root that is not a ScrollView fails with
      // ClassCastException only when every child was found.
      return new EditorDatePickerMdyBinding((ScrollView) rootView, datePickerContainer, dayNumber,
          guideLineEnd, guideLineStart, monthNumber, titleText, yearCheck, yearNumber);
    }
    // The exception is a NullPointerException carrying the resource name, raised before any
    // binding exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
