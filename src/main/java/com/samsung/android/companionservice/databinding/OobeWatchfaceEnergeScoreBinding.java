/*
 * Wraps the oobe_watchface_energe_score layout, a FrameLayout root holding one image view and one
 * text view, and exposes both as public fields. The inflate methods create the layout and pass it
 * to bind. bind looks up the image first and the text second, and it throws, naming the first id
 * it cannot find, unless both are present.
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
 * The fields are final and set once by bind, so the holder keeps pointing at the same views for
 * its whole life.
 */
public final class OobeWatchfaceEnergeScoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageWatchFace;

    @NonNull
    public final TextView oobeWatchfaceEnergeScoreYesterdayText;

    private OobeWatchfaceEnergeScoreBinding(@NonNull FrameLayout rootView,
                                            @NonNull ImageView imageWatchFace,
                                            @NonNull TextView oobeWatchfaceEnergeScoreYesterdayText) {
        this.rootView = rootView;
        this.imageWatchFace = imageWatchFace;
        this.oobeWatchfaceEnergeScoreYesterdayText = oobeWatchfaceEnergeScoreYesterdayText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeWatchfaceEnergeScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching leaves the root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeWatchfaceEnergeScoreBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so the addView below is the
        // only place the view is added to the parent. The parent is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.oobe_watchface_energe_score, parent, false);
        // When attachToParent is true, the parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeWatchfaceEnergeScoreBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null exits this block with id still set to the failed id.
        missingId:
        {
            id = R.id.image_watch_face;
            ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchFace != null) {
                id = R.id.oobe_watchface_energe_score_yesterday_text;
                TextView oobeWatchfaceEnergeScoreYesterdayText = ViewBindings.findChildViewById(rootView, id);
                if (oobeWatchfaceEnergeScoreYesterdayText != null) {
                    // The cast requires the layout root to be a FrameLayout; any other root type
                    // throws ClassCastException here.
                    return new OobeWatchfaceEnergeScoreBinding((FrameLayout) rootView, imageWatchFace,
                            oobeWatchfaceEnergeScoreYesterdayText);
                }
            }
        }
        // Example: if image_watch_face is found but the yesterday text is not, the message names
        // oobe_watchface_energe_score_yesterday_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
