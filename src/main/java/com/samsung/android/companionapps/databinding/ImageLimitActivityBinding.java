/*
 * Binds the image limit activity layout to typed fields: an app bar, a collapsing toolbar layout,
 * a toolbar and a fragment container under a CoordinatorLayout root. Both inflate overloads
 * inflate the layout and then pass its root to bind. bind resolves every required child before
 * calling the private constructor. The root is held privately and reached only through getRoot.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

public final class ImageLimitActivityBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FragmentContainerView imageLimitFragment;

    /**
     * Root of the layout and the view getRoot returns; the other fields are views inside it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    private ImageLimitActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull FragmentContainerView imageLimitFragment, @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.imageLimitFragment = imageLimitFragment;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ImageLimitActivityBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so when a lookup fails and control falls out of
        // the nested checks it names the first missing view; if the toolbar is absent, id is
        // R.id.toolbar at the throw.
        int id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            id = R.id.image_limit_fragment;
            FragmentContainerView imageLimitFragment = ViewBindings.findChildViewById(rootView, id);
            if (imageLimitFragment != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.toolbar_layout;
                    CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarLayout != null) {
                        // This cast throws ClassCastException if the layout's root is not a
                        // CoordinatorLayout.
                        return new ImageLimitActivityBinding((CoordinatorLayout)rootView, appbar, imageLimitFragment, toolbar, toolbarLayout);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package-qualified name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root no layout params from a container and attaches
        // it nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate step, so parent
        // must be non-null whenever attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.image_limit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
