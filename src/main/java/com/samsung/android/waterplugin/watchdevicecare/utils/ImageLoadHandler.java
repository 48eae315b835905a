/*
 * Loads app icons in two stages through Handlers that share one AppIconLoader. An instance built
 * with a given looper (mode 0) decodes off that looper: it turns the request's asset into a
 * drawable, may redraw it at the loader's icon size, caches it under the request tag, then posts
 * the same request to the loader's uiHandler. An instance on the main looper (mode 1) sets the
 * cached drawable only if the ImageView still carries the request tag, so a view rebound to
 * another item keeps its current image. Both stages synchronize on the cache map itself.
 */
package com.samsung.android.waterplugin.watchdevicecare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.e_2;
import com.samsung.android.heartplugin.R;

import java.util.HashMap;

public final class ImageLoadHandler extends Handler {
    /**
     * 0 for the decoding handler and 1 for the main-thread handler, fixed by which constructor is
     * used.
     */
    public final int mode;
    public final AppIconLoader loader;

    /**
     * Mode 0 constructor. The looper decides which thread runs the decoding and scaling work.
     */
    public ImageLoadHandler(AppIconLoader appIconLoader, Looper looper) {
        super(looper);
        this.mode = 0;
        this.loader = appIconLoader;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Mode 0 decodes and caches the icon, any other mode applies it to its view
        switch (this.mode) {
            case 0:
                ImageLoadRequest imageLoadRequest = (ImageLoadRequest) message.obj;
                if (imageLoadRequest != null) {
                    // Builds a BitmapDrawable from the bitmap that e_2.y returns for the request's
                    // asset, using the loader context's resources.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(((Context) this.loader.context).getResources(), e_2.y((Context) this.loader.context, imageLoadRequest.asset));
                    AppIconLoader appIconLoader = this.loader;
                    String tag = imageLoadRequest.tag;
                    Drawable repairDrawable = bitmapDrawable;
                    int iconSize = appIconLoader.iconSize;
                    // Redraw the icon at the configured size unless the default size is used
                    if (iconSize != R.dimen.app_icon_size) {
                        int intrinsicWidth = repairDrawable.getIntrinsicWidth();
                        Context context = (Context) appIconLoader.context;
                        Bitmap bitmap;
                        // If either intrinsic dimension is 0 or negative, a 1x1 bitmap is used.
                        // Otherwise both sides take the pixel size of iconSize: for example, a
                        // 48dp dimension at density 3.0 gives a 144x144 ARGB_8888 bitmap.
                        if (intrinsicWidth > 0 && repairDrawable.getIntrinsicHeight() > 0) {
                            bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(iconSize), context.getResources().getDimensionPixelSize(iconSize), Bitmap.Config.ARGB_8888);
                        } else {
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        }
                        Canvas canvas = new Canvas(bitmap);
                        // Setting the bounds to the whole canvas stretches the drawable to fill
                        // the bitmap, without keeping its aspect ratio.
                        repairDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        repairDrawable.draw(canvas);
                        repairDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                    // The cache is a plain HashMap shared with the main-thread handler, so both
                    // the write here and the read below lock on it.
                    synchronized (this.loader.cache) {
                        ((HashMap) this.loader.cache).put(tag, repairDrawable);
                    }
                    // The cast requires uiHandler to be an ImageLoadHandler; a mode 1 instance
                    // then applies the request. handleMessage switches on mode, not on
                    // message.what, so the what value 0 has no effect.
                    ImageLoadHandler imageLoadHandler = (ImageLoadHandler) this.loader.uiHandler;
                    // Sent to the front of the queue, so the finished icon is applied ahead of
                    // other pending messages on that looper.
                    imageLoadHandler.sendMessageAtFrontOfQueue(imageLoadHandler.obtainMessage(0, imageLoadRequest));
                    return;
                }
                return;
            default:
                ImageLoadRequest imageLoadRequest2 = (ImageLoadRequest) message.obj;
                // The request is skipped when the view's tag no longer equals the request tag, as
                // happens once the view is rebound to another item. A null tag on the view also
                // fails the check.
                if (imageLoadRequest2 != null && imageLoadRequest2.tag.equals(imageLoadRequest2.imageView.getTag())) {
                    String tag = imageLoadRequest2.tag;
                    Drawable drawable;
                    synchronized (this.loader.cache) {
                        drawable = (Drawable) ((HashMap) this.loader.cache).get(tag);
                    }
                    // With no cache entry for the tag, the view is left unchanged.
                    if (drawable != null) {
                        imageLoadRequest2.imageView.setImageDrawable(drawable);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Mode 1 constructor, bound to the main looper because this stage touches views.
     */
    public ImageLoadHandler(AppIconLoader appIconLoader) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.loader = appIconLoader;
    }
}
