/*
 * Caches a content widget's rendering in an offscreen bitmap at the widget's world-scaled pixel
 * size, then draws that bitmap through the world matrix on each draw. The cache is repainted only
 * when redrawNeeded is set, either by setContent or by the next draw after onSizeChanged or
 * onMatrixUpdated sets sizeDirty. Invalidations from the content only request a redraw of the
 * cached image.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeChildWidget;
import com.samsung.android.watch.watchface.util.BaseStateHolder;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class RenderBitmapCacheWidget extends FaceWidget {

    public final EdgeChildWidget container;

    public FaceWidget content;
    public boolean redrawNeeded;
    public boolean sizeDirty;
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    public final Matrix drawMatrix;
    public final Paint cachePaint;

    public RenderBitmapCacheWidget() {
        super("RenderBitmapCacheWidget");
        this.container = new EdgeChildWidget(this::invalidate);

        this.redrawNeeded = false;
        this.sizeDirty = false;

        this.cacheBitmap = null;
        this.cacheCanvas = null;

        this.drawMatrix = new Matrix();
        this.cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public boolean drawChildren() {
        return false;
    }

    @Override
    public void add(FaceWidget child) {
        // Children only come in through setContent, which adds them to container instead.
        String errMsg = "Do not add child to this widget!!";
        Log.e("RenderBitmapCacheWidget", errMsg);
        throw new RuntimeException(errMsg);
    }

    public void setContent(FaceWidget value) {
        this.content = value;
        this.container.add(this.content);
        this.redrawNeeded = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Zero size or no content draws nothing and leaves the cache as it is.
        if (getSize().getWidth() != 0 && getSize().getHeight() != 0) {
            if (content == null) {
                return;
            }

            // If cacheBitmap cannot be reused, recreate it.
            if (this.cacheBitmap == null || this.sizeDirty) {
                this.sizeDirty = false;
                // Any size check forces a repaint, even when the bitmap is reused at the same
                // dimensions.
                this.redrawNeeded = true;

                Rect rect = getGeometryRect();
                // A 200x200 rect at world scale 1.25 gives a 250x250 cache bitmap; ceil rounds
                // fractional sizes up.
                int w = (int) Math.ceil(rect.width() * getWorldScale());
                int h = (int) Math.ceil(rect.height() * getWorldScale());
                if (this.cacheBitmap != null) {
                    if (w == cacheBitmap.getWidth() && h == cacheBitmap.getHeight()) {
                        MessageLog.logInfoWithInts(w, h,
                                "reuse previous bitmap!! size:", "x", "RenderBitmapCacheWidget");
                    } else {
                        cacheBitmap.recycle();
                        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        cacheCanvas = new Canvas(cacheBitmap);
                        MessageLog.logInfoWithInts(w, h,
                                "created bitmap!! size:", "x", "RenderBitmapCacheWidget");
                    }
                } else {
                    cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    cacheCanvas = new Canvas(cacheBitmap);
                    MessageLog.logInfoWithInts(w, h,
                            "created bitmap!! size:", "x", "RenderBitmapCacheWidget");
                }
            }

            if (redrawNeeded) {
                redrawNeeded = false;

                // Clears the reused bitmap before painting so no earlier frame shows through
                // transparent areas.
                this.cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (this.content != null) {
                    content.draw(this.cacheCanvas);
                }
            }
            Rect rect = getGeometryRect();
            // Scales 250 cache pixels back to 200 layout units (0.8), and the world matrix is then
            // applied on top, so the cache is placed exactly over the widget's geometry.
            float scaleX = (float) rect.width() / (float) cacheBitmap.getWidth();
            float scaleY = (float) rect.height() / (float) cacheBitmap.getHeight();
            this.drawMatrix.setScale(scaleX, scaleY);
            this.drawMatrix.postConcat(getWorldMatrix());
            canvas.drawBitmap(this.cacheBitmap, drawMatrix, cachePaint);
        }
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        // The bitmap size is only re-checked on the next draw, not here.
        this.sizeDirty = true;
    }

    @Override
    public void onMatrixUpdated() {
        super.onMatrixUpdated();
        // Content scale follows the world scale so it paints at the cache's pixel resolution.
        this.container.setScale(getWorldScale());
        this.sizeDirty = true;
    }

    @Override
    public void onDump(BaseStateHolder state) {
        super.onDump(state);
    }

}
