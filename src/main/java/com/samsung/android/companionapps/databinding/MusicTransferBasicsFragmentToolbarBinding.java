/*
 * Gives typed access to the views of the music_transfer_basics_fragment_toolbar layout: a bottom
 * navigation bar, an index scroller, a list, an empty-state stub and a toolbar under a
 * OneUiConstraintLayout root. inflate creates the view tree and delegates to bind, which looks up
 * every required child by id and constructs the instance only once all five are found. A missing
 * child stops binding with a NullPointerException, and a child or root of an unexpected type fails
 * its cast, so a usable instance always holds all six views.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.indexscroll.widget.SeslIndexScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

public final class MusicTransferBasicsFragmentToolbarBinding implements ViewBinding {
    @NonNull
    private final OneUiConstraintLayout rootView;

    @NonNull
    public final OneUiBottomNavigationView bottomNavi;

    @NonNull
    public final SeslIndexScrollView indexScrollView;

    @NonNull
    public final OneUiRecyclerView recyclerView;

    @NonNull
    public final ViewStub stubNoItems;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static MusicTransferBasicsFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached view: no parent supplies layout params and nothing
        // is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // the parent, while the parent still shapes the layout params. The view is then added by
        // hand, which requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.music_transfer_basics_fragment_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public OneUiConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that bind is the only way in, which keeps each field filled with a view already
     * checked for presence.
     */
    private MusicTransferBasicsFragmentToolbarBinding(@NonNull OneUiConstraintLayout rootView, @NonNull OneUiBottomNavigationView bottomNavi, @NonNull SeslIndexScrollView indexScrollView, @NonNull OneUiRecyclerView recyclerView, @NonNull ViewStub stubNoItems, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavi = bottomNavi;
        this.indexScrollView = indexScrollView;
        this.recyclerView = recyclerView;
        this.stubNoItems = stubNoItems;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MusicTransferBasicsFragmentToolbarBinding bind(@NonNull View itemView) {
        // Checks run in the order bottom_navi, indexScrollView, recyclerView, stub_no_items,
        // toolbar. For example, if both recyclerView and toolbar are absent, the exception names
        // only recyclerView, because the search stops at the first miss.
        View bottomNavi2 = ViewBindings.findChildViewById(itemView, R.id.bottom_navi);
        if (bottomNavi2 != null) {
            OneUiBottomNavigationView oneUiBottomNavigationView = (OneUiBottomNavigationView) bottomNavi2;
            View indexScrollView2 = ViewBindings.findChildViewById(itemView, R.id.indexScrollView);
            if (indexScrollView2 != null) {
                SeslIndexScrollView seslIndexScrollView = (SeslIndexScrollView) indexScrollView2;
                OneUiRecyclerView oneUiRecyclerView = (OneUiRecyclerView) ViewBindings.findChildViewById(itemView, R.id.recyclerView);
                if (oneUiRecyclerView != null) {
                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(itemView, R.id.stub_no_items);
                    if (viewStub != null) {
                        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(itemView, R.id.toolbar);
                        if (toolbar2 != null) {
                            return new MusicTransferBasicsFragmentToolbarBinding((OneUiConstraintLayout) itemView, oneUiBottomNavigationView, seslIndexScrollView, oneUiRecyclerView, viewStub, toolbar2);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.toolbar)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.stub_no_items)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.recyclerView)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.indexScrollView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.bottom_navi)));
    }
}
