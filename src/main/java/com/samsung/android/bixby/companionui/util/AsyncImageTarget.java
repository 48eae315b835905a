package com.samsung.android.bixby.companionui.util;

import android.graphics.drawable.Drawable;

import com.samsung.android.bixby.companionui.widget.AsyncImageView;

/**
 * Glide target that shows loaded resources in an AsyncImageView.
 */
public final class AsyncImageTarget extends com.bumptech.glide.request.target.c {
    public final AsyncImageView image;

    public AsyncImageTarget(AsyncImageView image) {
        this.image = image;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.c transition) {
        // The resource must be a Drawable, or this cast throws ClassCastException.
        image.setImageDrawable((Drawable) resource);
        // Animated drawables of this type are also started after being shown.
        if (resource instanceof com.bumptech.glide.load.resource.gif.c) {
            com.bumptech.glide.load.resource.gif.c drawable = (com.bumptech.glide.load.resource.gif.c) resource;
            drawable.g = 3;
            drawable.start();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // When the load is cleared, the placeholder replaces the image so the cleared resource is
        // no longer shown.
        image.setImageDrawable(placeholder);
    }
}
