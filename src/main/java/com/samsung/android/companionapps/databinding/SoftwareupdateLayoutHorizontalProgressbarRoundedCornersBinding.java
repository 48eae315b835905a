/*
 * Wraps the softwareupdate_layout_horizontal_progressbar_rounded_corners layout, whose
 * RelativeLayout root is the only view the binding exposes. inflate builds the tree, optionally
 * adds it to a parent, and passes it to bind. bind looks up no children, so the only checks are
 * that the view is non-null and castable.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }
    @NonNull
    public static SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }
    @NonNull
    public static SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                                        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so this layout's root reaches bind; addView then
        // attaches it when requested, needing a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_layout_horizontal_progressbar_rounded_corners, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding bind(@NonNull View view) {
        // No children are looked up, so the only check is on view itself; a null view yields a
        // NullPointerException with the message rootView instead of a missing-ID message.
        if(view != null) {
            // A non-null view that is not a RelativeLayout throws ClassCastException at this cast.
            return new SoftwareupdateLayoutHorizontalProgressbarRoundedCornersBinding(
                    (RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
