/*
 * Wraps the image_transfer_notification_small layout and exposes only its LinearLayout root, so
 * bind has no children to look up.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class ImageTransferNotificationSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ImageTransferNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTransferNotificationSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is added by hand
        // below.
        View root = inflater.inflate(R.layout.image_transfer_notification_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ImageTransferNotificationSmallBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ImageTransferNotificationSmallBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast and be stored as the root, because no
        // child lookup runs that could fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ImageTransferNotificationSmallBinding((LinearLayout)rootView);
    }
}
