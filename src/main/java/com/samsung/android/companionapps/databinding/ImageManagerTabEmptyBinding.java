/*
 * Inflates the image_manager_tab_empty layout and turns its two text views into public final
 * fields that callers read directly. Both inflate overloads end in bind, so an instance exists
 * only after every required child has been found. The root is kept private and is reached through
 * getRoot.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class ImageManagerTabEmptyBinding implements ViewBinding {
    @NonNull
    private final OneUiConstraintLayout rootView;

    @NonNull
    public final OneUiTextView emptyViewSubText;

    @NonNull
    public final OneUiTextView emptyViewText;

    @NonNull
    public static ImageManagerTabEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate(inflater, null, false): there is no parent, so the root gets no
        // layout params from a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerTabEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always false here and is done by hand below, so when attachToParent is
        // true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.image_manager_tab_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public OneUiConstraintLayout getRoot() {
        return rootView;
    }

    private ImageManagerTabEmptyBinding(@NonNull OneUiConstraintLayout rootView, @NonNull OneUiTextView emptyViewSubText, @NonNull OneUiTextView emptyViewText) {
        this.rootView = rootView;
        this.emptyViewSubText = emptyViewSubText;
        this.emptyViewText = emptyViewText;
    }

    @NonNull
    public static ImageManagerTabEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so the first missing child breaks out of this block with
        // id still naming it. For example, if empty_view_sub_text is found but empty_view_text is
        // not, the exception names empty_view_text.
        missing_id: {
            id = R.id.empty_view_sub_text;
            OneUiTextView emptyViewSubText = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewSubText == null) {
                break missing_id;
            }
            id = R.id.empty_view_text;
            OneUiTextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewText == null) {
                break missing_id;
            }
            // The root is cast to OneUiConstraintLayout, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new ImageManagerTabEmptyBinding((OneUiConstraintLayout)rootView, emptyViewSubText, emptyViewText);
        }
        String missedResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
