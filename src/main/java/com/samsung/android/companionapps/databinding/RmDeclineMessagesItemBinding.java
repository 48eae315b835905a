/*
 * Gives typed access to the views of one rm_decline_messages_item row. inflate reads the layout
 * and passes its root to bind. bind looks up each required child by id and hands the complete set
 * to the private constructor. The root LinearLayout is exposed twice, through getRoot and through
 * declineMessagesItemLayout, so both refer to the same object. Each inflate or bind call builds a
 * new, independent binding over the tree it is given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class RmDeclineMessagesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView declineMessagesDeleteButton;

    @NonNull
    public final LinearLayout declineMessagesDeleteLayout;

    @NonNull
    public final TextView declineMessagesItemBody;

    @NonNull
    public final LinearLayout declineMessagesItemLayout;

    @NonNull
    public final LinearLayout declineMessagesItemTextLayout;

    @NonNull
    public final View divider;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is why each argument
     * can be treated as non-null.
     */
    private RmDeclineMessagesItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView declineMessagesDeleteButton,
            @NonNull LinearLayout declineMessagesDeleteLayout,
            @NonNull TextView declineMessagesItemBody,
            @NonNull LinearLayout declineMessagesItemLayout,
            @NonNull LinearLayout declineMessagesItemTextLayout, @NonNull View divider) {
        this.rootView = rootView;
        this.declineMessagesDeleteButton = declineMessagesDeleteButton;
        this.declineMessagesDeleteLayout = declineMessagesDeleteLayout;
        this.declineMessagesItemBody = declineMessagesItemBody;
        this.declineMessagesItemLayout = declineMessagesItemLayout;
        this.declineMessagesItemTextLayout = declineMessagesItemTextLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RmDeclineMessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RmDeclineMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the returned view is the row's
        // own root and not parent; the parent, if any, only supplies layout params. Attaching is
        // then done by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.rm_decline_messages_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RmDeclineMessagesItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // Lookups run in field order and stop at the first null. With both the delete button and
        // the divider absent, only the delete button's id is reported.
        missingId: {
            id = R.id.decline_messages_delete_button;
            ImageView declineMessagesDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (declineMessagesDeleteButton == null) {
                break missingId;
            }

            id = R.id.decline_messages_delete_layout;
            LinearLayout declineMessagesDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (declineMessagesDeleteLayout == null) {
                break missingId;
            }

            id = R.id.decline_messages_item_body;
            TextView declineMessagesItemBody = ViewBindings.findChildViewById(rootView, id);
            if (declineMessagesItemBody == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the item layout, which is the
            // root itself, is taken by cast instead. A root that is not a LinearLayout fails here
            // with ClassCastException rather than the missing-view error.
            LinearLayout declineMessagesItemLayout = (LinearLayout) rootView;

            id = R.id.decline_messages_item_text_layout;
            LinearLayout declineMessagesItemTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (declineMessagesItemTextLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new RmDeclineMessagesItemBinding((LinearLayout) rootView,
                    declineMessagesDeleteButton, declineMessagesDeleteLayout, declineMessagesItemBody,
                    declineMessagesItemLayout, declineMessagesItemTextLayout, divider);
        }
        // Reached only through a break. getResourceName expands the int id into package:type/entry
        // form, ending in id/divider when the divider was the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
