/*
 * View binding for the album_list_fragment layout, holding eight required children found by the
 * IDs action_done, album_list_container, appbar, no_images, recyclerview, toolbar, toolbar_layout
 * and view_done. inflate creates the layout detached, adds it to the parent only on request and
 * passes it to bind, which finds each child by ID and builds the binding only when all eight
 * exist. Any missing child aborts with a NullPointerException naming that child's resource, so the
 * layout and this class must keep the same IDs.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

public final class AlbumListFragmentBinding implements ViewBinding {
    @NonNull
    public final Button actionDone;
    @NonNull
    public final RelativeLayout albumListContainer;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView noImages;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final LinearLayout viewDone;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static AlbumListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the inflated root carries no layout parameters from one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AlbumListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false whatever the flag; the parent, if any, only shapes layout
        // parameters until the explicit addView, which throws NullPointerException when asked to
        // attach to a null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.album_list_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind after every child has been found; linearLayout is
     * the root and linearLayout2 the view_done child.
     */
    private AlbumListFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.actionDone = button;
        this.albumListContainer = relativeLayout;
        this.appbar = appBarLayout;
        this.noImages = textView;
        this.recyclerview = recyclerView;
        this.toolbar = toolbar;
        this.toolbarLayout = collapsingToolbarLayout;
        this.viewDone = linearLayout2;
    }

    @NonNull
    public static AlbumListFragmentBinding bind(@NonNull View view) {
        // The eight lookups are nested, each reassigning id first; for example, if action_done
        // through recyclerview are found but toolbar is not, id equals R.id.toolbar at the throw
        // and the message names it.
        int id = R.id.action_done;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.album_list_container;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.appbar;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                if (appBarLayout != null) {
                    id = R.id.no_images;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.recyclerview;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = R.id.toolbar_layout;
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                                if (collapsingToolbarLayout != null) {
                                    id = R.id.view_done;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        // The root view is cast to LinearLayout unchecked, so a
                                        // layout whose root is another type fails here with
                                        // ClassCastException.
                                        return new AlbumListFragmentBinding((LinearLayout) view, button, relativeLayout, appBarLayout, textView, recyclerView, toolbar, collapsingToolbarLayout, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any of the eight null checks failing lands here; the name is looked up from the view's
        // Resources, so the message gives the symbolic resource name rather than the number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
