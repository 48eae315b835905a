/*
 * Binds the image limit list fragment layout, a list view and a message text inside a LinearLayout
 * root. bind fetches both required children and throws with the missing resource name if either is
 * absent. Both inflate overloads inflate the layout and then call bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageLimitListFragmentBinding implements ViewBinding {
    /**
     * Same object as rootView, because the container is the layout's root.
     */
    @NonNull
    public final LinearLayout limitListContainer;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextView photosLimitMessage;

    @NonNull
    private final LinearLayout rootView;

    private ImageLimitListFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout limitListContainer, @NonNull ListView list,
            @NonNull TextView photosLimitMessage) {
        this.rootView = rootView;
        this.limitListContainer = limitListContainer;
        this.list = list;
        this.photosLimitMessage = photosLimitMessage;
    }

    @NonNull
    public static ImageLimitListFragmentBinding bind(@NonNull View rootView) {
        // The container is the root itself, so a cast takes it instead of a child lookup. This
        // cast runs before any check and throws ClassCastException if the root is not a
        // LinearLayout.
        LinearLayout limitListContainer = (LinearLayout) rootView;
        // The list uses the platform id android.R.id.list rather than an app resource id.
        int id = android.R.id.list;
        ListView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = R.id.photos_limit_message;
            TextView photosLimitMessage = ViewBindings.findChildViewById(rootView, id);
            if (photosLimitMessage != null) {
                // The root fills two constructor slots, once as rootView and once as
                // limitListContainer.
                return new ImageLimitListFragmentBinding(limitListContainer, limitListContainer, list, photosLimitMessage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageLimitListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLimitListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_limit_list_fragment, parent, false);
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
