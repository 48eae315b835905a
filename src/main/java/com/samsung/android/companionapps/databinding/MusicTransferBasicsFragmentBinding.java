/*
 * Wraps the views of the music_transfer_basics_fragment layout so callers reach its index
 * scroller, list and empty-state stub through typed fields instead of repeated id lookups. Callers
 * either inflate the layout, which then binds it, or pass an already inflated root straight to
 * bind. bind resolves each required child by id in a fixed order and builds the object only when
 * all three are present, so every public field is set once and is never null afterwards. The root
 * must be a OneUiConstraintLayout, because bind casts it to that type.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.indexscroll.widget.SeslIndexScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

public final class MusicTransferBasicsFragmentBinding implements ViewBinding {
    @NonNull
    private final OneUiConstraintLayout rootView;

    @NonNull
    public final SeslIndexScrollView indexScrollView;

    @NonNull
    public final OneUiRecyclerView recyclerView;

    @NonNull
    public final ViewStub stubNoItems;

    @NonNull
    public static MusicTransferBasicsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflated root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
        // parent, which is the view bind needs. A parent, if given, still supplies layout params.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View view = inflater.inflate(R.layout.music_transfer_basics_fragment, parent, false);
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

    private MusicTransferBasicsFragmentBinding(@NonNull OneUiConstraintLayout rootView, @NonNull SeslIndexScrollView indexScrollView, @NonNull OneUiRecyclerView recyclerView, @NonNull ViewStub stubNoItems) {
        this.rootView = rootView;
        this.indexScrollView = indexScrollView;
        this.recyclerView = recyclerView;
        this.stubNoItems = stubNoItems;
    }

    @NonNull
    public static MusicTransferBasicsFragmentBinding bind(@NonNull View itemView) {
        // Lookups run in the order indexScrollView, recyclerView, stub_no_items. The first id not
        // found aborts the bind with a NullPointerException whose message carries that id's
        // resource name, and later ids are not checked.
        View indexScrollView2 = ViewBindings.findChildViewById(itemView, R.id.indexScrollView);
        if (indexScrollView2 != null) {
            SeslIndexScrollView seslIndexScrollView = (SeslIndexScrollView) indexScrollView2;
            OneUiRecyclerView oneUiRecyclerView = (OneUiRecyclerView) ViewBindings.findChildViewById(itemView, R.id.recyclerView);
            if (oneUiRecyclerView != null) {
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(itemView, R.id.stub_no_items);
                if (viewStub != null) {
                    return new MusicTransferBasicsFragmentBinding((OneUiConstraintLayout) itemView, seslIndexScrollView, oneUiRecyclerView, viewStub);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.stub_no_items)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.recyclerView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.indexScrollView)));
    }
}
