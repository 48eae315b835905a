/*
 * Binds a medical info editor name row. Its LinearLayout root holds display, first, middle and
 * last name edit fields, a title text, an icon, an arrow image button and a title layout. inflate
 * builds the row and hands the root to bind. bind looks up eight children by ID in a fixed order
 * and returns a holder with final, non-null fields. The first ID it cannot find ends binding with
 * a NullPointerException naming it.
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

public final class MedicalInfoEditorNameFieldBinding implements ViewBinding {
    /**
     * This is the same object as medialInfoNameField; both are the row's root LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText displayName;

    @NonNull
    public final AppCompatEditText firstName;

    @NonNull
    public final AppCompatEditText lastName;

    /**
     * Not looked up by ID: bind assigns the root itself, so this field and getRoot refer to one
     * view.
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

    /**
     * The constructor is private, so bind is the only source of instances, after every lookup has
     * been checked.
     */
    private MedicalInfoEditorNameFieldBinding(@NonNull LinearLayout rootView,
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
     * Inflates with no parent, so the root is not attached and its XML layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static MedicalInfoEditorNameFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedicalInfoEditorNameFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflater returns the row, which bind needs, rather than
        // the parent. Attaching is done below and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.medical_info_editor_name_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalInfoEditorNameFieldBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so after a break id names the failed view. With
        // first_name and middle_name both missing, only first_name is reported, since it is looked
        // up earlier.
        missingId: {
            id = R.id.display_name;
            // Found views are cast to the declared type, so a view of another class under
            // display_name throws ClassCastException here instead of breaking out.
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
            // ViewBindings.findChildViewById searches only beneath the root, so the root is cast
            // instead. If the root is not a LinearLayout this throws ClassCastException before any
            // later lookup runs.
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
            // The arrow button must be an ImageButton or a subclass for this assignment's cast to
            // succeed.
            ImageButton nameArrowButton = ViewBindings.findChildViewById(rootView, id);
            if (nameArrowButton == null) {
                break missingId;
            }
            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The root is cast again here; it is the same view already cast for
            // medialInfoNameField, so this cast cannot fail once that one passed.
            return new MedicalInfoEditorNameFieldBinding((LinearLayout) rootView, displayName,
                    firstName, lastName, medialInfoNameField, medicalInfoFieldTitle, medicalInfoIcon,
                    middleName, nameArrowButton, titleLayout);
        }
        // getResourceName gives the readable form, such as package:id/name_arrow_button, which is
        // used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
