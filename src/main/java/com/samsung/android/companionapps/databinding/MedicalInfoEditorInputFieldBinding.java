/*
 * Binds a medical info editor row whose LinearLayout root holds an editable text field, a title
 * text, an icon and a title layout. inflate builds the row and passes its root to bind. bind looks
 * up the four children by ID in a fixed order. It returns a holder with every field non-null, or
 * throws a NullPointerException naming the first ID not found.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class MedicalInfoEditorInputFieldBinding implements ViewBinding {
    /**
     * getRoot returns this root; the public fields all point at views beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText medicalInfoEditText;

    @NonNull
    public final TextView medicalInfoFieldTitle;

    @NonNull
    public final ImageView medicalInfoIcon;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * The constructor is private and reached only from bind, after all four lookups have passed.
     */
    private MedicalInfoEditorInputFieldBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText medicalInfoEditText, @NonNull TextView medicalInfoFieldTitle,
            @NonNull ImageView medicalInfoIcon, @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.medicalInfoEditText = medicalInfoEditText;
        this.medicalInfoFieldTitle = medicalInfoFieldTitle;
        this.medicalInfoIcon = medicalInfoIcon;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedicalInfoEditorInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedicalInfoEditorInputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the inflater returns the row itself for bind. The row is
        // added to parent only below, and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.medical_info_editor_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalInfoEditorInputFieldBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it names the view that failed. If both
        // medical_info_icon and title_layout are absent, medical_info_icon is reported because it
        // is tried first.
        missingId: {
            id = R.id.medical_info_edit_text;
            // The found view is cast to AppCompatEditText, so a view of another class under this
            // ID throws ClassCastException rather than breaking out.
            AppCompatEditText medicalInfoEditText = ViewBindings.findChildViewById(rootView, id);
            if (medicalInfoEditText == null) {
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
            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new MedicalInfoEditorInputFieldBinding((LinearLayout) rootView,
                    medicalInfoEditText, medicalInfoFieldTitle, medicalInfoIcon, titleLayout);
        }
        // This is reached only through a break. The int ID becomes a name like
        // package:id/title_layout for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
