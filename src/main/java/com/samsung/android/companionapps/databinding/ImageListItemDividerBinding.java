/*
 * Binds the divider layout, one divider view under a LinearLayout root. ImageLimitItemBinding.bind
 * also uses it to wrap its included divider, so a failure here surfaces from that call too.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageListItemDividerBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    private final LinearLayout rootView;

    private ImageListItemDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static ImageListItemDividerBinding bind(@NonNull View rootView) {
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        // With only one required view there is no nesting; a missing divider throws at once and
        // names its resource.
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ImageListItemDividerBinding((LinearLayout)rootView, divider);
    }

    @NonNull
    public static ImageListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, so attachToParent set to true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.image_list_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
