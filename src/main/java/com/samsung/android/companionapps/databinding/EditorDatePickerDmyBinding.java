/*
 * Binds the editor_date_picker_dmy layout to typed fields: a ScrollView root, a LinearLayout
 * container, three SeslNumberPicker views, two Guidelines, a title TextView and a CheckBox. Both
 * inflate overloads end in bind, which finds each child by id and hands the views to the private
 * constructor. bind can also be called directly on a view inflated elsewhere. The fields are
 * final, so one binding always refers to one view tree.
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

public final class EditorDatePickerDmyBinding implements ViewBinding {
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

  private EditorDatePickerDmyBinding(@NonNull ScrollView rootView,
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
  public static EditorDatePickerDmyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorDatePickerDmyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the new view and bind would search the wrong tree; the parent still
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.editor_date_picker_dmy, parent, false);
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException,
    // so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorDatePickerDmyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first gap, so if monthNumber and yearCheck were
    // both absent, only monthNumber would be named in the exception.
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

      // The ScrollView cast runs only after every child is found, so a wrong root type with all
      // children present ends in ClassCastException, not the missing-view error.
      return new EditorDatePickerDmyBinding((ScrollView) rootView, datePickerContainer, dayNumber,
          guideLineEnd, guideLineStart, monthNumber, titleText, yearCheck, yearNumber);
    }
    // getResourceName turns the numeric id into its resource name so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
