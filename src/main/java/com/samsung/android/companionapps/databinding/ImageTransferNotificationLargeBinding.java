/*
 * Binds the image_transfer_notification_large layout, a RelativeLayout with three text views: a
 * progress title, a file name and an image count. inflate creates the tree and bind resolves the
 * three children in that order. Callers get either a binding with every field set or a
 * NullPointerException naming the first absent ID. getRoot exposes the RelativeLayout under which
 * the fields were found.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageTransferNotificationLargeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addProgressTitle;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView imageCount;

    @NonNull
    public static ImageTransferNotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root keeps whatever layout params the
        // inflater gives it without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTransferNotificationLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; attachment happens by hand below, so a
        // true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.image_transfer_notification_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ImageTransferNotificationLargeBinding(@NonNull RelativeLayout rootView, @NonNull TextView addProgressTitle, @NonNull TextView fileName, @NonNull TextView imageCount) {
        this.rootView = rootView;
        this.addProgressTitle = addProgressTitle;
        this.fileName = fileName;
        this.imageCount = imageCount;
    }

    @NonNull
    public static ImageTransferNotificationLargeBinding bind(@NonNull View rootView) {
        int id;
        // If file_name and image_count are both absent, the break happens at file_name, so only
        // that resource is named.
        missing_id: {
            id = R.id.add_progress_title;
            TextView addProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addProgressTitle == null) {
                break missing_id;
            }
            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missing_id;
            }
            id = R.id.image_count;
            TextView imageCount = ViewBindings.findChildViewById(rootView, id);
            if (imageCount == null) {
                break missing_id;
            }
            // A root that is not a RelativeLayout throws ClassCastException here, after all three
            // lookups succeeded.
            return new ImageTransferNotificationLargeBinding((RelativeLayout)rootView, addProgressTitle, fileName, imageCount);
        }
        String missedResource = rootView.getResources().getResourceName(id);
        // Throwing here means no binding ever holds a null field. The message is the fixed prefix
        // followed by the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
