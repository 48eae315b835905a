/*
 * Wraps a name-entry layout whose root is a LinearLayout holding four AppCompatEditText fields, a
 * title TextView, an icon, an arrow ImageButton and a title LinearLayout, and gives callers typed
 * references to them. Both inflate overloads inflate the layout and pass the resulting root to
 * bind. bind resolves each child by ID and builds the object through the private constructor. The
 * references are final and set once, so a binding reflects the view tree it was built from, and a
 * new tree needs a new inflate or bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class MedicalInfoEditorNameFieldKcjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText displayName;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final AppCompatEditText lastName;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking it up by ID.
   */
  @NonNull
  public final LinearLayout medialInfoNameField;

  @NonNull
  public final TextView medicalInfoFieldTitle;

  @NonNull
  public final ImageView medicalInfoIcon;

  @NonNull
  public final AppCompatEditText middleName;

  @NonNull
  public final ImageButton nameArrowButton;

  @NonNull
  public final LinearLayout titleLayout;

  private MedicalInfoEditorNameFieldKcjBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText displayName, @NonNull AppCompatEditText firstName,
      @NonNull AppCompatEditText lastName, @NonNull LinearLayout medialInfoNameField,
      @NonNull TextView medicalInfoFieldTitle, @NonNull ImageView medicalInfoIcon,
      @NonNull AppCompatEditText middleName, @NonNull ImageButton nameArrowButton,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.firstName = firstName;
    this.lastName = lastName;
    this.medialInfoNameField = medialInfoNameField;
    this.medicalInfoFieldTitle = medicalInfoFieldTitle;
    this.medicalInfoIcon = medicalInfoIcon;
    this.middleName = middleName;
    this.nameArrowButton = nameArrowButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MedicalInfoEditorNameFieldKcjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalInfoEditorNameFieldKcjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from the
    // parent, while attachment is left to the explicit addView below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.medical_info_editor_name_field_kcj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalInfoEditorNameFieldKcjBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was not found; for example, if first_name is absent, the message reports that resource name.
    missingId: {
      id = R.id.display_name;
      // findChildViewById searches below the root and returns null when nothing matches; a view
      // with this ID but of another type fails with ClassCastException at this assignment.
      AppCompatEditText displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.first_name;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout medialInfoNameField = (LinearLayout) rootView;

      id = R.id.medical_info_field_title;
      TextView medicalInfoFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (medicalInfoFieldTitle == null) {
        break missingId;
      }

      id = R.id.medical_info_icon;
      ImageView medicalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (medicalInfoIcon == null) {
        break missingId;
      }

      id = R.id.middle_name;
      AppCompatEditText middleName = ViewBindings.findChildViewById(rootView, id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.name_arrow_button;
      ImageButton nameArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (nameArrowButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new MedicalInfoEditorNameFieldKcjBinding((LinearLayout) rootView, displayName,
          firstName, lastName, medialInfoNameField, medicalInfoFieldTitle, medicalInfoIcon,
          middleName, nameArrowButton, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
