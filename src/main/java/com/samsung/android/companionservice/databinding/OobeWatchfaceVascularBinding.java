/*
 * Wraps the oobe_watchface_vascular layout, a FrameLayout root holding one image view and four
 * text views, and exposes them all as public fields. Both inflate methods create the layout and
 * end in bind, and bind can also be applied to a view that is already inflated. bind searches for
 * the image and then the desc, labs, steady and today texts, in that order. It returns a holder
 * only when all five are found. Otherwise the first id not found is converted to its resource name
 * and reported in a NullPointerException.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * All five view fields and the root are final, so the holder is fixed once bind has filled it.
 */
public final class OobeWatchfaceVascularBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageWatchFace;

    @NonNull
    public final TextView oobeWatchfaceVascularDescText;

    @NonNull
    public final TextView oobeWatchfaceVascularLabsText;

    @NonNull
    public final TextView oobeWatchfaceVascularSteadyText;

    @NonNull
    public final TextView oobeWatchfaceVascularTodayText;

    /**
     * Private, so only bind creates instances, after checking that every argument is non-null.
     */
    private OobeWatchfaceVascularBinding(@NonNull FrameLayout rootView,
                                         @NonNull ImageView imageWatchFace, @NonNull TextView oobeWatchfaceVascularDescText,
                                         @NonNull TextView oobeWatchfaceVascularLabsText, @NonNull TextView oobeWatchfaceVascularSteadyText,
                                         @NonNull TextView oobeWatchfaceVascularTodayText) {
        this.rootView = rootView;
        this.imageWatchFace = imageWatchFace;
        this.oobeWatchfaceVascularDescText = oobeWatchfaceVascularDescText;
        this.oobeWatchfaceVascularLabsText = oobeWatchfaceVascularLabsText;
        this.oobeWatchfaceVascularSteadyText = oobeWatchfaceVascularSteadyText;
        this.oobeWatchfaceVascularTodayText = oobeWatchfaceVascularTodayText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeWatchfaceVascularBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives a detached root that has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeWatchfaceVascularBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params, and false stops
        // it from attaching the view, which is done below. This avoids adding the view twice.
        View root = inflater.inflate(R.layout.oobe_watchface_vascular, parent, false);
        // The attach path calls parent.addView without a null check, so attachToParent true
        // requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so a failing bind leaves the view already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static OobeWatchfaceVascularBinding bind(@NonNull View rootView) {
        int id;
        // Each found view nests the next lookup. The first null result exits the labeled block and
        // reaches the throw with id still set to the failing id.
        missingId:
        {
            // Setting id before each search is what lets the error message point at the exact view
            // that failed.
            id = R.id.image_watch_face;
            // findChildViewById searches the views below rootView and returns null if none has
            // this id.
            ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchFace != null) {
                id = R.id.oobe_watchface_vascular_desc_text;
                TextView oobeWatchfaceVascularDescText = ViewBindings.findChildViewById(rootView, id);
                if (oobeWatchfaceVascularDescText != null) {
                    id = R.id.oobe_watchface_vascular_labs_text;
                    TextView oobeWatchfaceVascularLabsText = ViewBindings.findChildViewById(rootView, id);
                    if (oobeWatchfaceVascularLabsText != null) {
                        id = R.id.oobe_watchface_vascular_steady_text;
                        TextView oobeWatchfaceVascularSteadyText = ViewBindings.findChildViewById(rootView, id);
                        if (oobeWatchfaceVascularSteadyText != null) {
                            id = R.id.oobe_watchface_vascular_today_text;
                            TextView oobeWatchfaceVascularTodayText = ViewBindings.findChildViewById(rootView, id);
                            if (oobeWatchfaceVascularTodayText != null) {
                                // Reached only when all five lookups succeed. The FrameLayout cast
                                // fails with ClassCastException if the layout root is a different
                                // type.
                                return new OobeWatchfaceVascularBinding((FrameLayout) rootView, imageWatchFace,
                                        oobeWatchfaceVascularDescText, oobeWatchfaceVascularLabsText,
                                        oobeWatchfaceVascularSteadyText, oobeWatchfaceVascularTodayText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with the image, desc and labs texts present but no steady text, the chain stops
        // at the fourth check and the message names oobe_watchface_vascular_steady_text, even if
        // the today text is missing as well.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
