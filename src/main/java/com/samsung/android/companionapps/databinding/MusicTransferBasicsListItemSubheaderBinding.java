/*
 * Binds the music_transfer_basics_list_item_subheader layout, exposing its single subheader text
 * view under a OneUiConstraintLayout root. inflate creates the view and defers to bind, which
 * requires the subheader child and throws a NullPointerException naming its id when it is absent.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferBasicsListItemSubheaderBinding implements ViewBinding {
    @NonNull
    private final OneUiConstraintLayout rootView;

    @NonNull
    public final OneUiTextView subheader;

    @NonNull
    public static MusicTransferBasicsListItemSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MusicTransferBasicsListItemSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root requires attachToRoot false. The parent still lends layout
        // params, and a manual addView follows, which needs a non-null parent when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.music_transfer_basics_list_item_subheader, parent, false);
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

    private MusicTransferBasicsListItemSubheaderBinding(@NonNull OneUiConstraintLayout rootView, @NonNull OneUiTextView subheader) {
        this.rootView = rootView;
        this.subheader = subheader;
    }

    @NonNull
    public static MusicTransferBasicsListItemSubheaderBinding bind(@NonNull View itemView) {
        // Only one child is required, so there is a single lookup. The root cast below requires
        // the passed view to be a OneUiConstraintLayout.
        OneUiTextView oneUiTextView = (OneUiTextView) ViewBindings.findChildViewById(itemView, R.id.subheader);
        if (oneUiTextView != null) {
            return new MusicTransferBasicsListItemSubheaderBinding((OneUiConstraintLayout) itemView, oneUiTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.subheader)));
    }
}
