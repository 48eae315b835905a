/*
 * Binds the image_manager_tab_fragment layout. Its RelativeLayout root holds a GalleryRecyclerView
 * list, a progress bar, a spinner and a ViewStub for the no-items state. inflate builds the view
 * tree and hands it to bind, which resolves the four children in a fixed order. It either returns
 * a binding with all of them set or throws an exception naming the first one not found. The fields
 * are final, so a binding stays tied to one view tree.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.gallery.ui.GalleryRecyclerView;

public final class ImageManagerTabFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GalleryRecyclerView listview;

    @NonNull
    public final SeslProgressBar progressBar;

    @NonNull
    public final AppCompatSpinner spinner;

    /**
     * Holds the stub object itself. Once ViewStub.inflate replaces the stub in the hierarchy, this
     * field still refers to the detached stub, not to the layout that was inflated in its place.
     */
    @NonNull
    public final ViewStub stubNoItems;

    @NonNull
    public static ImageManagerTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, no layout params from a container,
        // and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed on to the inflater. The view is added to parent
        // afterwards, which throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.image_manager_tab_fragment, parent, false);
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

    private ImageManagerTabFragmentBinding(@NonNull RelativeLayout rootView, @NonNull GalleryRecyclerView listview, @NonNull SeslProgressBar progressBar, @NonNull AppCompatSpinner spinner, @NonNull ViewStub stubNoItems) {
        this.rootView = rootView;
        this.listview = listview;
        this.progressBar = progressBar;
        this.spinner = spinner;
        this.stubNoItems = stubNoItems;
    }

    @NonNull
    public static ImageManagerTabFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order listview, progress_bar, spinner, stub_no_items. id is set
        // before each search, so when several are missing, only the earliest in this order is
        // reported.
        missing_id: {
            id = R.id.listview;
            GalleryRecyclerView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missing_id;
            }
            id = R.id.progress_bar;
            SeslProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missing_id;
            }
            id = R.id.spinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missing_id;
            }
            id = R.id.stub_no_items;
            ViewStub stubNoItems = ViewBindings.findChildViewById(rootView, id);
            if (stubNoItems == null) {
                break missing_id;
            }
            // Casting to RelativeLayout means a root of any other type fails here with
            // ClassCastException, after all four children were found.
            return new ImageManagerTabFragmentBinding((RelativeLayout)rootView, listview, progressBar, spinner, stubNoItems);
        }
        // getResourceName turns the stored ID into its full resource name for the message. It
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missedResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
