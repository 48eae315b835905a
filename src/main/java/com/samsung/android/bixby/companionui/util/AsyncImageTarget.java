/*
 * Glide target that shows a loaded drawable in an AsyncImageView and shows the placeholder when
 * the load is cleared. Delivery and clearing are driven by Glide, which calls the two overrides.
 */
package com.samsung.android.bixby.companionui.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.bixby.companionui.widget.AsyncImageView;

public final class AsyncImageTarget extends CustomTarget<Drawable> {
    /**
     * The view that every loaded or cleared drawable is written to.
     */
    public final AsyncImageView image;

    public AsyncImageTarget(AsyncImageView image) {
        this.image = image;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        image.setImageDrawable(resource);
        // Animated GIFs are also started after being shown, and play three times.
        if (resource instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) resource;
            drawable.setLoopCount(3);
            drawable.start();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared, possibly with a null placeholder, so the
        // view stops showing the released resource.
        image.setImageDrawable(placeholder);
    }
}
