/*
 * Wraps the oobe_watchface_running_coach layout, a FrameLayout root with one image view and one
 * text view, as public fields. The inflate methods create the layout and then call bind. bind
 * finds image_watch_face and then running_coach_text, and it returns a holder only if both exist.
 * Otherwise it throws with the name of the first id it could not find.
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
 * Every field is final and holds a view that bind has already checked for null.
 */
public final class OobeWatchfaceRunningCoachBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageWatchFace;

    @NonNull
    public final TextView runningCoachText;

    private OobeWatchfaceRunningCoachBinding(@NonNull FrameLayout rootView,
                                             @NonNull ImageView imageWatchFace, @NonNull TextView runningCoachText) {
        this.rootView = rootView;
        this.imageWatchFace = imageWatchFace;
        this.runningCoachText = runningCoachText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeWatchfaceRunningCoachBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeWatchfaceRunningCoachBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; false defers attaching to the explicit
        // addView below, so the view is never added twice.
        View root = inflater.inflate(R.layout.oobe_watchface_running_coach, parent, false);
        // A true flag with a null parent fails at addView, so callers that ask to attach must pass
        // a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeWatchfaceRunningCoachBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null leaves this block, and id still holds the id that was being
        // searched.
        missingId:
        {
            // The order of the lookups decides which id is reported when several views are absent.
            id = R.id.image_watch_face;
            ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchFace != null) {
                id = R.id.running_coach_text;
                TextView runningCoachText = ViewBindings.findChildViewById(rootView, id);
                if (runningCoachText != null) {
                    // The root is cast to FrameLayout, so the layout's root element must be a
                    // FrameLayout.
                    return new OobeWatchfaceRunningCoachBinding((FrameLayout) rootView, imageWatchFace,
                            runningCoachText);
                }
            }
        }
        // Converts the failing numeric id into its full resource name so the exception text
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
