/*
 * View binding for the album_list_activity layout, which exposes no child views, only its
 * LinearLayout root. inflate builds the layout, optionally adds it to the parent, and wraps it
 * through bind.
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

public final class AlbumListActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static AlbumListActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AlbumListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, a null viewGroup makes the addView call below throw
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.album_list_activity, viewGroup, false);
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

    private AlbumListActivityBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static AlbumListActivityBinding bind(@NonNull View view) {
        // bind requires no children, so the only check is that the view is non-null; a view that
        // is not a LinearLayout throws ClassCastException at the cast.
        if (view != null) {
            return new AlbumListActivityBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
