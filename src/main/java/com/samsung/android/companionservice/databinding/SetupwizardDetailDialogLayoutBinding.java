/*
 * Inflates a dialog body whose root is a ScrollView and binds its single message text. inflate
 * hands the root to bind, which either finds message_text and returns the binding or throws a
 * NullPointerException naming that id.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardDetailDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public static SetupwizardDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the manual attach that follows requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.setupwizard_detail_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Narrowed to ScrollView because this layout's root is a ScrollView, not a
        // ConstraintLayout as in the sibling bindings.
        return rootView;
    }

    private SetupwizardDetailDialogLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    public static SetupwizardDetailDialogLayoutBinding bind(@NonNull View rootView) {
        // With only one lookup, id never changes, so any failure reports message_text.
        int id = R.id.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_text);
        if (messageText != null) {
            // Casting to ScrollView throws ClassCastException if the root is any other type.
            return new SetupwizardDetailDialogLayoutBinding((ScrollView) rootView, messageText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
