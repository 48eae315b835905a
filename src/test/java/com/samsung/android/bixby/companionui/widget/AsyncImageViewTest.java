/*
 * Calls ImageLoadListener.onResourceReady directly, as Glide does after a remote load, and checks
 * that the scale type held by CallbackDispatcher replaces the view's current one.
 */
package com.samsung.android.bixby.companionui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.samsung.android.bixby.companionui.util.ImageLoadListener;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A scale type asked of setImageUrl, as its load listener applies it. */
@RunWith(AppTestRunner.class)
public class AsyncImageViewTest {

    @Test
    public void aLoadedImageShowsInTheRequestedScaleType() {
        AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
        // FIT_CENTER is set first, so reading CENTER_CROP afterwards can only come from the
        // listener's callback.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);

        new ImageLoadListener(new CallbackDispatcher(view, ImageView.ScaleType.CENTER_CROP, 0))
                .onResourceReady(new ColorDrawable(), "u", new DrawableImageViewTarget(view), DataSource.REMOTE, true);

        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }
}
