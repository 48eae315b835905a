package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * A view binding class for {@link R.layout#dialog_action_button}.
 * This class is an implementation of {@link ViewBinding} that holds references to the
 * {@link View}s of the layout.
 */
public final class DialogActionButtonBinding implements ViewBinding {
    /**
     * Root of dialog_action_button. bind() casts it, so the layout root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    /**
     * Inflates the DialogActionButtonBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @return An initialized DialogActionButtonBinding instance.
     */
    @NonNull
    public static DialogActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the DialogActionButtonBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * <p>If attachToParent is true, inflated DialogActionButtonBinding is attached to the parent view.</p>
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @param parent Optional parent view.
     * @param attachToParent Whether the inflated hierarchy should be attached to parent.
     * @return An initialized DialogActionButtonBinding instance.
     */
    @NonNull
    public static DialogActionButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false yields correct layout params, and the return value stays
        // the inflated root rather than parent.
        View root = inflater.inflate(R.layout.dialog_action_button, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Gets the Root view.
     *
     * @return View rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DialogActionButtonBinding(@NonNull LinearLayout rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    /**
     * Binds the view.
     *
     * @param rootView Root view.
     * @return a DialogActionButtonBinding instance.
     */
    @NonNull
    public static DialogActionButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        missingId: {
            id = R.id.list_view;
            // Searches below rootView, so the list must be a descendant and not the root itself.
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new DialogActionButtonBinding((LinearLayout) rootView, listView);
        }
        // getResourceName gives the full "package:type/name" form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
