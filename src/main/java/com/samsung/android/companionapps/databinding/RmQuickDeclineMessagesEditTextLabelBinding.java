/*
 * Binds the rm_quick_decline_messages_edit_text_label layout, a LinearLayout root holding an add
 * ImageView, an EditText, an error TextView and a ViewStub. inflate reads the layout and passes
 * the root to bind. bind looks up four descendants by id and reuses the root as
 * quickDeclineMsgEditTextScrollView. The binding stores the ViewStub itself, not any view it later
 * inflates.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class RmQuickDeclineMessagesEditTextLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView quickDeclineMsgAddButton;

    @NonNull
    public final EditText quickDeclineMsgEditText;

    @NonNull
    public final LinearLayout quickDeclineMsgEditTextScrollView;

    @NonNull
    public final TextView quickDeclineMsgErrorText;

    /**
     * A ViewStub removes itself from the hierarchy once inflated. Binding the same tree after that
     * point fails this field's lookup.
     */
    @NonNull
    public final ViewStub quickDeclineMsgErrorTextForMaxLengthStub;

    private RmQuickDeclineMessagesEditTextLabelBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView quickDeclineMsgAddButton,
            @NonNull EditText quickDeclineMsgEditText,
            @NonNull LinearLayout quickDeclineMsgEditTextScrollView,
            @NonNull TextView quickDeclineMsgErrorText,
            @NonNull ViewStub quickDeclineMsgErrorTextForMaxLengthStub) {
        this.rootView = rootView;
        this.quickDeclineMsgAddButton = quickDeclineMsgAddButton;
        this.quickDeclineMsgEditText = quickDeclineMsgEditText;
        this.quickDeclineMsgEditTextScrollView = quickDeclineMsgEditTextScrollView;
        this.quickDeclineMsgErrorText = quickDeclineMsgErrorText;
        this.quickDeclineMsgErrorTextForMaxLengthStub = quickDeclineMsgErrorTextForMaxLengthStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RmQuickDeclineMessagesEditTextLabelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RmQuickDeclineMessagesEditTextLabelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the root returned is this layout's
        // LinearLayout. A requested attach is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rm_quick_decline_messages_edit_text_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RmQuickDeclineMessagesEditTextLabelBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // Lookups stop at the first null. With the edit text and the stub both absent, the
        // exception names quick_decline_msg_edit_text.
        missingId: {
            id = R.id.quick_decline_msg_add_button;
            ImageView quickDeclineMsgAddButton = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgAddButton == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_edit_text;
            EditText quickDeclineMsgEditText = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgEditText == null) {
                break missingId;
            }

            // findChildViewById searches only descendants, so this field is the root taken by
            // cast. It throws ClassCastException if the root is not a LinearLayout.
            LinearLayout quickDeclineMsgEditTextScrollView = (LinearLayout) rootView;

            id = R.id.quick_decline_msg_error_text;
            TextView quickDeclineMsgErrorText = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgErrorText == null) {
                break missingId;
            }

            // The stub is looked up like any other child, so bind must run while the stub is still
            // in the tree.
            id = R.id.quick_decline_msg_error_text_for_max_length_stub;
            ViewStub quickDeclineMsgErrorTextForMaxLengthStub = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgErrorTextForMaxLengthStub == null) {
                break missingId;
            }

            return new RmQuickDeclineMessagesEditTextLabelBinding((LinearLayout) rootView,
                    quickDeclineMsgAddButton, quickDeclineMsgEditText, quickDeclineMsgEditTextScrollView,
                    quickDeclineMsgErrorText, quickDeclineMsgErrorTextForMaxLengthStub);
        }
        // getResourceName expands the failing id into package:id/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
