/*
 * Wraps the oobe_watchface_sleep layout, a FrameLayout root holding an image and two text views,
 * and exposes them as public fields. The inflate methods create the layout and forward it to bind.
 * bind checks image_watch_face, sleep_status and sleep_time_text in that order and builds the
 * holder only when all three are found. If one is missing, it throws, naming the first id that
 * failed.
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
 * Once bind returns, the holder never changes: all four fields are final.
 */
public final class OobeWatchfaceSleepBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageWatchFace;

    @NonNull
    public final TextView sleepStatus;

    @NonNull
    public final TextView sleepTimeText;

    private OobeWatchfaceSleepBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageWatchFace,
                                      @NonNull TextView sleepStatus, @NonNull TextView sleepTimeText) {
        this.rootView = rootView;
        this.imageWatchFace = imageWatchFace;
        this.sleepStatus = sleepStatus;
        this.sleepTimeText = sleepTimeText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeWatchfaceSleepBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeWatchfaceSleepBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, while the parent still shapes the
        // root's layout params; attaching happens below.
        View root = inflater.inflate(R.layout.oobe_watchface_sleep, parent, false);
        // addView is called on parent without a null check, so attachToParent true needs a real
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeWatchfaceSleepBinding bind(@NonNull View rootView) {
        int id;
        // Falling out of this block means one lookup returned null; id then holds that view's id.
        missingId:
        {
            id = R.id.image_watch_face;
            ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchFace != null) {
                // Reached only after the image was found; if the status is absent, the error names
                // sleep_status.
                id = R.id.sleep_status;
                TextView sleepStatus = ViewBindings.findChildViewById(rootView, id);
                if (sleepStatus != null) {
                    id = R.id.sleep_time_text;
                    TextView sleepTimeText = ViewBindings.findChildViewById(rootView, id);
                    if (sleepTimeText != null) {
                        // Needs a FrameLayout root; any other root type throws ClassCastException
                        // instead of returning a holder.
                        return new OobeWatchfaceSleepBinding((FrameLayout) rootView, imageWatchFace, sleepStatus,
                                sleepTimeText);
                    }
                }
            }
        }
        // Example: if both the image and sleep_status exist but sleep_time_text does not, id is
        // sleep_time_text when this line runs, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
