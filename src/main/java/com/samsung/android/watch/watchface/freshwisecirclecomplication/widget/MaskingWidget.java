/*
 * Draws one content widget either directly or through an offscreen bitmap combined with a mask
 * image. setContent, setMask and setUseMask store state, set contentDirty and invalidate. onDraw
 * then rebuilds only what is stale: the offscreen bitmap when maskDirty is set or it is missing,
 * the aspect-filled mask copy when resizedMask is null, and the composite when contentDirty is
 * set. onSizeChanged and onMatrixUpdated drop the resized mask and set maskDirty so the next draw
 * resizes. suppressInvalidate stops reparenting during a draw from feeding invalidations back into
 * this widget.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeChildWidget;
import com.samsung.android.watch.watchface.util.BaseStateHolder;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.Objects;

public final class MaskingWidget extends FaceWidget {

    /**
     * DST_IN keeps destination pixels scaled by the source alpha; here it clips the resized mask
     * to the content's coverage.
     */
    public static final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Holds the content on the masked path. Its callback marks the composite stale and redraws
     * whenever the content invalidates; while suppressInvalidate is set, invalidate returns early
     * too, so the callback then has no effect.
     */
    public final EdgeChildWidget container;
    public FaceWidget content;
    public Bitmap mask;
    public boolean useMask;
    public boolean contentDirty;
    public boolean maskDirty;
    /**
     * Offscreen bitmap at world-scaled pixel size; it holds the content and, after compositing,
     * the final image drawn in onDraw.
     */
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * Mask scaled and center-cropped to maskBitmap's size; null means it is rebuilt on the next
     * masked draw.
     */
    public Bitmap resizedMask;
    public final Paint maskPaint;
    public final Matrix drawMatrix;
    public final Paint resizedPaint;
    public boolean suppressInvalidate;

    public MaskingWidget() {
        super("MaskingWidget");
        this.container = new EdgeChildWidget(() -> {
            if (!this.suppressInvalidate) {
                this.contentDirty = true;
            }
            invalidate();
        });

        this.useMask = true;
        this.contentDirty = false;
        this.maskDirty = false;

        this.maskBitmap = null;
        this.maskCanvas = null;
        this.resizedMask = null;

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawMatrix = new Matrix();
        this.resizedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        this.suppressInvalidate = false;
    }

    @Override
    public boolean drawChildren() {
        return false;
    }

    @Override
    public void add(FaceWidget child) {
        // Children may only come in through setContent; the direct-draw path in onDraw uses
        // super.add to bypass this override.
        String errMsg = "Do not add child to this widget!!";
        Log.e("MaskingWidget", errMsg);
        throw new RuntimeException(errMsg);
    }

    public void setUseMask(boolean x) {
        this.useMask = x;
        this.contentDirty = true;
        invalidate();
    }

    public void setContent(FaceWidget value) {
        this.content = value;
        this.container.add(this.content);
        this.contentDirty = true;
        invalidate();
    }

    /**
     * Dropping resizedMask forces a rebuild from the new mask; a null mask makes onDraw draw the
     * content directly.
     */
    public void setMask(Bitmap value) {
        this.mask = value;
        this.contentDirty = true;
        if (this.resizedMask != null) {
            this.resizedMask.recycle();
            this.resizedMask = null;
        }
        invalidate();
    }

    @Override
    public void invalidate() {
        if (this.suppressInvalidate) {
            return;
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Zero width or height, or no content, draws nothing.
        if (getSize().getWidth() != 0 && getSize().getHeight() != 0) {
            if (content == null) {
                return;
            }

            if (this.useMask && this.mask != null) {
                // If maskBitmap cannot be reused, recreate it.
                if (this.maskBitmap == null || this.maskDirty) {
                    this.maskDirty = false;
                    // A new or re-checked bitmap is always recomposited, even when the old one is
                    // reused at the same size.
                    this.contentDirty = true;

                    Rect rect = getGeometryRect();
                    // Size in device pixels: a 100x50 rect at world scale 1.5 gives a 150x75
                    // bitmap, with ceil rounding any fraction up.
                    int w = (int) Math.ceil(rect.width() * getWorldScale());
                    int h = (int) Math.ceil(rect.height() * getWorldScale());
                    if (this.maskBitmap != null) {
                        if (w == this.maskBitmap.getWidth()
                                && h == this.maskBitmap.getHeight()) {
                            MessageLog.logInfoWithInts(
                                    w, h,
                                    "reuse previous bitmap!! size:", "x", "MaskingWidget");
                        } else {
                            this.maskBitmap.recycle();
                            this.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            this.maskCanvas = new Canvas(this.maskBitmap);
                            MessageLog.logInfoWithInts(
                                    w, h,
                                    "created bitmap!! size:", "x", "MaskingWidget");
                        }
                    } else {
                        this.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        this.maskCanvas = new Canvas(this.maskBitmap);
                        MessageLog.logInfoWithInts(
                                w, h,
                                "created bitmap!! size:", "x", "MaskingWidget");
                    }
                }

                // If resizedMask cannot be reused, recreate it.
                if (this.resizedMask == null && this.mask != null) {
                    this.resizedMask = Bitmap.createBitmap(
                            this.maskBitmap.getWidth(),
                            this.maskBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Matrix matrix = new Matrix();
                    float scale;
                    float maskAspect = ((float) (mask.getWidth()) / (float) (mask.getHeight()));
                    float contentAspect = ((float) (this.maskBitmap.getWidth()) / (float) (this.maskBitmap.getHeight()));
                    
                    // Aspect-fill: a relatively wider mask matches heights and is centered
                    // horizontally; otherwise widths match and it is centered vertically. A
                    // 300x100 mask into 150x75 gives scale 0.75, width 225 and shiftX -37.5.
                    if (Float.compare(maskAspect, contentAspect) >= 0) {
                        scale = ((float) (this.maskBitmap.getHeight()) / (float) (mask.getHeight()));
                        float shiftX = -((mask.getWidth() * scale - this.maskBitmap.getWidth()) / 2f);
                        matrix.postTranslate(shiftX, 0);
                    } else {
                        scale = ((float) (this.maskBitmap.getWidth()) / (float) (mask.getWidth()));
                        float shiftY = -((mask.getHeight() * scale - this.maskBitmap.getHeight()) / 2f);
                        matrix.postTranslate(0, shiftY);
                    }
                    // Because preScale comes after postTranslate, the matrix scales first and then
                    // shifts, so the shift is in bitmap pixels.
                    matrix.preScale(scale, scale);
                    Canvas resized = new Canvas(this.resizedMask);
                    resized.drawBitmap(mask, matrix, resizedPaint);
                    Log.i("MaskingWidget", "resizedMaskingBitmap created!!");
                }

                if (contentDirty) {
                    contentDirty = false;

                    // Clear first, since a reused bitmap still holds the previous composite.
                    this.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (this.content != null) {
                        // Moves the content back from this widget after a direct-path draw;
                        // suppressed so the move does not invalidate.
                        this.suppressInvalidate = true;
                        if (content.getParent() != this.container) {
                            this.container.add(this.content);
                        }
                        this.suppressInvalidate = false;
                        content.draw(this.maskCanvas);
                    }
                    // A copy of the resized mask is clipped with DST_IN to where the content has
                    // alpha, then drawn over the content in maskBitmap; the copy leaves
                    // resizedMask unchanged for later recomposites.
                    if (this.resizedMask != null) {
                        Bitmap tempBitmap = this.resizedMask
                                .copy(resizedMask.getConfig(), true);
                        Canvas tempCanvas = new Canvas(tempBitmap);
                        this.maskPaint.setXfermode(dstInXfermode);
                        tempCanvas.drawBitmap(this.maskBitmap, 0, 0, this.maskPaint);
                        this.maskCanvas.drawBitmap(tempBitmap, 0, 0, null);
                    }
                }
                Rect rect = getGeometryRect();
                // Maps bitmap pixels back to layout units before the world matrix: a 150x75 bitmap
                // for a 100x50 rect gives 0.667, which a world scale of 1.5 brings back to one
                // bitmap pixel per screen pixel.
                float scaleX = (float) rect.width() / (float) maskBitmap.getWidth();
                float scaleY = (float) rect.height() / (float) maskBitmap.getHeight();
                this.drawMatrix.setScale(scaleX, scaleY);
                this.drawMatrix.postConcat(getWorldMatrix());
    
                canvas.drawBitmap(this.maskBitmap, drawMatrix, resizedPaint);
            } else {
                // Without a mask, the content is attached to this widget and drawn straight to the
                // canvas, with invalidations suppressed for the whole draw.
                this.suppressInvalidate = true;
                if (this.content.getParent() != this) {
                    super.add(this.content);
                }
                this.content.draw(canvas);
                this.suppressInvalidate = false;
            }
        }
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        if (this.resizedMask != null) {
            this.resizedMask.recycle();
            this.resizedMask = null;
        }
        this.maskDirty = true;
    }

    @Override
    public void onMatrixUpdated() {
        super.onMatrixUpdated();
        // Keeps the content's scale equal to the world scale used to size the offscreen bitmap.
        this.container.setScale(getWorldScale());
        if (this.resizedMask != null) {
            this.resizedMask.recycle();
            this.resizedMask = null;
        }
        this.maskDirty = true;
    }

    @Override
    public void onDump(BaseStateHolder state) {
        super.onDump(state);
        Objects.toString(this.mask);
    }

}
