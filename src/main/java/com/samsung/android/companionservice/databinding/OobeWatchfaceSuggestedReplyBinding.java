/*
 * Wraps the oobe_watchface_suggested_reply layout, a FrameLayout root with a single image view
 * exposed as imageWatchFace. The inflate methods create the layout and call bind, which makes one
 * lookup and throws if the image is absent. Because there is only one required view, bind uses a
 * plain null check and needs no nested chain.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class OobeWatchfaceSuggestedReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageWatchFace;

    private OobeWatchfaceSuggestedReplyBinding(@NonNull FrameLayout rootView,
                                               @NonNull ImageView imageWatchFace) {
        this.rootView = rootView;
        this.imageWatchFace = imageWatchFace;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeWatchfaceSuggestedReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached view with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeWatchfaceSuggestedReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params to the inflater; attaching is done by the addView
        // below so the view is added once.
        View root = inflater.inflate(R.layout.oobe_watchface_suggested_reply, parent, false);
        // attachToParent true calls addView on parent directly, so the parent must not be null in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeWatchfaceSuggestedReplyBinding bind(@NonNull View rootView) {
        // The same id serves both the lookup and the error message, so a failure reports
        // image_watch_face.
        int id = R.id.image_watch_face;
        ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
        if (imageWatchFace == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // A layout without image_watch_face yields this exception instead of a holder with a
            // null field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new OobeWatchfaceSuggestedReplyBinding((FrameLayout) rootView, imageWatchFace);
    }
}
