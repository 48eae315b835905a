/*
 * Holds the views of one medical info editor row whose LinearLayout root contains a title layout,
 * a field title text, an icon, a button and a minus image button. Either inflate overload builds
 * the row from its layout and passes the root to bind. bind finds the five children by ID in a set
 * order and returns a holder whose fields are all non-null. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial holder.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class MedicalInfoEditorButtonFieldBinding implements ViewBinding {
    /**
     * This is the row's outer LinearLayout. titleLayout below is a separate child found by its own
     * ID, not this root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button medicalInfoButton;

    @NonNull
    public final TextView medicalInfoFieldTitle;

    @NonNull
    public final ImageView medicalInfoIcon;

    @NonNull
    public final ImageButton medicalMinusButton;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * The constructor is private, so callers get instances only from bind and every field has
     * passed its null check.
     */
    private MedicalInfoEditorButtonFieldBinding(@NonNull LinearLayout rootView,
            @NonNull Button medicalInfoButton, @NonNull TextView medicalInfoFieldTitle,
            @NonNull ImageView medicalInfoIcon, @NonNull ImageButton medicalMinusButton,
            @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.medicalInfoButton = medicalInfoButton;
        this.medicalInfoFieldTitle = medicalInfoFieldTitle;
        this.medicalInfoIcon = medicalInfoIcon;
        this.medicalMinusButton = medicalMinusButton;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedicalInfoEditorButtonFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedicalInfoEditorButtonFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the call returns the row itself, which bind needs.
        // The parent still gives layout parameters and is attached to only below.
        View root = inflater.inflate(R.layout.medical_info_editor_button_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalInfoEditorButtonFieldBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so on a break it holds the ID that failed. With
        // medical_info_icon and title_layout both missing, only medical_info_icon is reported,
        // because it is looked up first.
        missingId: {
            id = R.id.medical_info_button;
            Button medicalInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (medicalInfoButton == null) {
                break missingId;
            }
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
            id = R.id.medical_minus_button;
            ImageButton medicalMinusButton = ViewBindings.findChildViewById(rootView, id);
            if (medicalMinusButton == null) {
                break missingId;
            }
            id = R.id.title_layout;
            // The found view is cast to the declared type, so a view of another class under this
            // ID throws ClassCastException instead of breaking out.
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new MedicalInfoEditorButtonFieldBinding((LinearLayout) rootView, medicalInfoButton,
                    medicalInfoFieldTitle, medicalInfoIcon, medicalMinusButton, titleLayout);
        }
        // getResourceName turns the int ID into a readable name such as
        // package:id/medical_minus_button for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
