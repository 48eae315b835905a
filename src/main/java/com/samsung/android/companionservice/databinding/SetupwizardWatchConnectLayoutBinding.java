/*
 * Keeps typed references to the views of the watch connect layout: a loading animation view, two
 * percentage text views and a frame layout, under a ConstraintLayout root. Both inflate methods
 * end in bind, which checks the four children in order and throws on the first one absent.
 * Instances come only from bind, so all four child fields are non-null.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardWatchConnectLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View frameLoadingAnimation;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final FrameLayout waitingViLayout;

    @NonNull
    public final TextView watchConnectPercent;

    @NonNull
    public static SetupwizardWatchConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardWatchConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent just supplies layout parameters. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.setupwizard_watch_connect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SetupwizardWatchConnectLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View frameLoadingAnimation, @NonNull TextView percentText,
            @NonNull FrameLayout waitingViLayout, @NonNull TextView watchConnectPercent) {
        this.rootView = rootView;
        this.frameLoadingAnimation = frameLoadingAnimation;
        this.percentText = percentText;
        this.waitingViLayout = waitingViLayout;
        this.watchConnectPercent = watchConnectPercent;
    }

    @NonNull
    public static SetupwizardWatchConnectLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.frame_loading_animation;
        // Kept as a plain View with no cast, so any view class under this ID is accepted. The
        // other three lookups cast their result and fail with ClassCastException on a different
        // class.
        View frameLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (frameLoadingAnimation != null) {
            // id is reassigned before each lookup so the throw below reports the first absent
            // view. With frame_loading_animation present but percentText missing, the message
            // names percentText.
            id = R.id.percentText;
            TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentText != null) {
                id = R.id.waiting_vi_layout;
                FrameLayout waitingViLayout = (FrameLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (waitingViLayout != null) {
                    id = R.id.watch_connect_percent;
                    TextView watchConnectPercent = (TextView) ViewBindings.findChildViewById(rootView,
                            id);
                    if (watchConnectPercent != null) {
                        // The root is cast to ConstraintLayout only after every child was found.
                        return new SetupwizardWatchConnectLayoutBinding(
                                (ConstraintLayout) rootView, frameLoadingAnimation, percentText,
                                waitingViLayout, watchConnectPercent
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
