/*
 * Binds the softwareupdate_checkingforupdate layout, a CoordinatorLayout root holding a
 * full-screen LinearLayout and a text view. inflate builds the tree and hands it to bind, which
 * looks up the LinearLayout and then the text view by ID. The binding is created only when both
 * are found. Otherwise a NullPointerException names the ID that returned null.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateCheckingforupdateBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout layoutFullscreenCheckingForUpdate;

    @NonNull
    public final TextView tvCheckingForUpdateText;

    private SoftwareupdateCheckingforupdateBinding(@NonNull CoordinatorLayout coordinatorLayout,
                                                   @NonNull LinearLayout linearLayout,
                                                   @NonNull TextView textView) {
        rootView = coordinatorLayout;
        layoutFullscreenCheckingForUpdate = linearLayout;
        tvCheckingForUpdateText = textView;
    }
    @NonNull
    public static SoftwareupdateCheckingforupdateBinding inflate(@NonNull LayoutInflater layoutInflater){
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static SoftwareupdateCheckingforupdateBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                 @Nullable ViewGroup viewGroup,
                                                                 boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root even when a parent is
        // given, so the parent supplies layout params only, and attachment is done by addView
        // below, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_checkingforupdate, viewGroup, false);
        if(attachToParent){
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftwareupdateCheckingforupdateBinding bind(@NonNull View view) {
        // resId is updated before each lookup so the exception reports the ID that failed; the
        // fullscreen layout is checked before the text view.
        int resId = R.id.layout_fullscreen_checking_for_update;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, resId);
        if(linearLayout != null){
            resId = R.id.tv_checking_for_update_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
            if(textView != null) {
                // The root is cast to CoordinatorLayout without a check, so a root of another type
                // fails with ClassCastException rather than the missing-view message.
                return new SoftwareupdateCheckingforupdateBinding(
                        (CoordinatorLayout) view, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
