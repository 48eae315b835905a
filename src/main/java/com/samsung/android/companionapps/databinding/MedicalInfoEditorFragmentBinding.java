/*
 * Binds the medical info editor fragment's layout. Its LinearLayout root holds start and end
 * padding layouts, an image view, a rounded frame, a scroll view and a rounded linear layout. The
 * two inflate overloads build the layout and pass its root to bind, and bind can also take a root
 * inflated elsewhere. bind fetches the six children by ID one after another. The first absent one
 * ends the work with a NullPointerException that names it, so a returned holder never has a null
 * field.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.contacts.ui.widget.EditorRoundScrollView;
import com.samsung.android.companionapps.contacts.ui.widget.RoundedCornerLayout;
import com.samsung.android.companionapps.contacts.ui.widget.RoundedCornerLinearLayout;

public final class MedicalInfoEditorFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout endPadding;

    @NonNull
    public final ImageView medialInfoImageView;

    /**
     * Typed as the app's RoundedCornerLayout, so the view with this ID in the layout must be that
     * class or a subclass. Otherwise bind fails with a cast error.
     */
    @NonNull
    public final RoundedCornerLayout medicalInfoEditFieldFrame;

    @NonNull
    public final EditorRoundScrollView medicalInfoEditorScrollView;

    @NonNull
    public final RoundedCornerLinearLayout roundedCornerLayout;

    @NonNull
    public final LinearLayout startPadding;

    /**
     * The constructor is private, so bind is the only way in; it passes the root and the six
     * children it found.
     */
    private MedicalInfoEditorFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout endPadding, @NonNull ImageView medialInfoImageView,
            @NonNull RoundedCornerLayout medicalInfoEditFieldFrame,
            @NonNull EditorRoundScrollView medicalInfoEditorScrollView,
            @NonNull RoundedCornerLinearLayout roundedCornerLayout,
            @NonNull LinearLayout startPadding) {
        this.rootView = rootView;
        this.endPadding = endPadding;
        this.medialInfoImageView = medialInfoImageView;
        this.medicalInfoEditFieldFrame = medicalInfoEditFieldFrame;
        this.medicalInfoEditorScrollView = medicalInfoEditorScrollView;
        this.roundedCornerLayout = roundedCornerLayout;
        this.startPadding = startPadding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's XML layout parameters are not applied against any
     * container and nothing is attached.
     */
    @NonNull
    public static MedicalInfoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedicalInfoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so that the inflater returns the new root rather than the
        // parent, which bind must receive. Adding to the parent is done below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.medical_info_editor_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalInfoEditorFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID last tried, so a break reports the first missing view in lookup order.
        // For example, if end_padding and start_padding are both missing, only end_padding is
        // named.
        missingId: {
            id = R.id.end_padding;
            LinearLayout endPadding = ViewBindings.findChildViewById(rootView, id);
            if (endPadding == null) {
                break missingId;
            }
            id = R.id.medial_info_image_view;
            ImageView medialInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (medialInfoImageView == null) {
                break missingId;
            }
            id = R.id.medical_info_edit_field_frame;
            // Each lookup also casts the found view to its declared type. A view of another class
            // under this ID throws ClassCastException here rather than taking the missing-ID path.
            RoundedCornerLayout medicalInfoEditFieldFrame = ViewBindings.findChildViewById(rootView,
                    id);
            if (medicalInfoEditFieldFrame == null) {
                break missingId;
            }
            id = R.id.medical_info_editor_scroll_view;
            // This lookup, like the one above, needs the app's own widget class under this ID for
            // the cast to succeed.
            EditorRoundScrollView medicalInfoEditorScrollView = ViewBindings.findChildViewById(rootView,
                    id);
            if (medicalInfoEditorScrollView == null) {
                break missingId;
            }
            id = R.id.rounded_corner_layout;
            RoundedCornerLinearLayout roundedCornerLayout = ViewBindings.findChildViewById(rootView,
                    id);
            if (roundedCornerLayout == null) {
                break missingId;
            }
            id = R.id.start_padding;
            LinearLayout startPadding = ViewBindings.findChildViewById(rootView, id);
            if (startPadding == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a different top view fails with
            // ClassCastException.
            return new MedicalInfoEditorFragmentBinding((LinearLayout) rootView, endPadding,
                    medialInfoImageView, medicalInfoEditFieldFrame, medicalInfoEditorScrollView,
                    roundedCornerLayout, startPadding);
        }
        // This is reached only through a break. The int ID becomes a name like
        // package:id/rounded_corner_layout for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
