/*
 * Binds the views of the layout_setupwizard_sos_footer layout. Either inflate method builds the
 * view tree and passes its root to bind. bind looks up four child views in order: a button, its
 * FrameLayout container, a TextView and a LinearLayout. It stops at the first one missing and
 * throws with that id's resource name. This binding keeps the root only in a private field reached
 * through getRoot, with no public copy.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardSosFooterBinding implements ViewBinding {
    /**
     * This is the only reference to the root. Callers get it through getRoot, because there is no
     * public rootView field here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final FrameLayout containerButtonNext;

    @NonNull
    public final TextView sosSendMessageDeleteText;

    @NonNull
    public final LinearLayout sosSendMessageToDeleteButton;

    /**
     * Private. bind is the only caller and passes the views in the order it looks them up.
     */
    private LayoutSetupwizardSosFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonNext, @NonNull FrameLayout containerButtonNext,
            @NonNull TextView sosSendMessageDeleteText,
            @NonNull LinearLayout sosSendMessageToDeleteButton) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.containerButtonNext = containerButtonNext;
        this.sosSendMessageDeleteText = sosSendMessageDeleteText;
        this.sosSendMessageToDeleteButton = sosSendMessageToDeleteButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetupwizardSosFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached, so the layout's root is not
        // attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardSosFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below does the attaching. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_setupwizard_sos_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardSosFooterBinding bind(@NonNull View rootView) {
        int id = R.id.button_next;
        // id is updated before each lookup, so a break carries the first id that was not found.
        // For example, if button_next and container_button_next are found but
        // sos_send_message_delete_text is not, the message names that id and the last lookup never
        // runs.
        missingId: {
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            id = R.id.container_button_next;
            FrameLayout containerButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonNext == null) {
                break missingId;
            }
            id = R.id.sos_send_message_delete_text;
            TextView sosSendMessageDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (sosSendMessageDeleteText == null) {
                break missingId;
            }
            id = R.id.sos_send_message_to_delete_button;
            // findChildViewById casts to the target type through its generic return. A view with
            // this id but not a LinearLayout throws a ClassCastException, not the missing-view
            // error.
            LinearLayout sosSendMessageToDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (sosSendMessageToDeleteButton == null) {
                break missingId;
            }
            // The root is cast only after all four lookups succeed. A root of another class then
            // throws a ClassCastException instead of returning a binding.
            return new LayoutSetupwizardSosFooterBinding((ConstraintLayout) rootView, buttonNext,
                    containerButtonNext, sosSendMessageDeleteText, sosSendMessageToDeleteButton);
        }
        // Reached only through break. getResourceName gives the full name of the id stored by the
        // failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
