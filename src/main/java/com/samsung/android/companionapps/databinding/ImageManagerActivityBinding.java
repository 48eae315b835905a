/*
 * Binds the image manager activity layout, whose root is itself a FragmentContainerView. bind
 * makes no child lookup. It only checks the root for null and casts it, and the inflate overloads
 * feed it the inflated root.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class ImageManagerActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView imageManagerFragment;

    /**
     * Same object as imageManagerFragment; getRoot and the public field reach one view.
     */
    @NonNull
    private final FragmentContainerView rootView;

    private ImageManagerActivityBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView imageManagerFragment) {
        this.rootView = rootView;
        this.imageManagerFragment = imageManagerFragment;
    }

    @NonNull
    public static ImageManagerActivityBinding bind(@NonNull View rootView) {
        // With no children to find, a null root is the only failure checked here; a root of
        // another type fails instead with ClassCastException at the cast.
        if (rootView != null) {
            FragmentContainerView imageManagerFragment = (FragmentContainerView) rootView;
            // The root fills both constructor slots, as root and as fragment container.
            return new ImageManagerActivityBinding(imageManagerFragment, imageManagerFragment);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static ImageManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.image_manager_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
