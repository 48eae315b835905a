/*
 * Draws one bitmap, stretched to the widget's size and placed by the world matrix, using the
 * widget's color filter and a blend setting. From Android Q on, blending uses BlendMode; below Q
 * it uses Xfermode. The setters only store values, which take effect at the next draw.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.Size;

import com.samsung.android.watch.watchface.util.BaseStateHolder;

public class ImageWidget extends FaceWidget {
    public Bitmap bitmap;
    public final Paint bitmapPaint;
    public final Matrix bitmapMatrix;

    /**
     * Xfermode is applied only below Q and BlendMode only from Q on. A null BlendMode leaves the
     * paint's blend mode unchanged.
     */
    public Xfermode xfermode;
    public BlendMode blendMode;

    public void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
    }

    public void setXfermode(Xfermode xfermode) {
        this.xfermode = xfermode;
    }

    public BlendMode getBlendMode() {
        return this.blendMode;
    }

    public Xfermode getXfermode() {
        return this.xfermode;
    }

    public ImageWidget() {
        super("ImageWidget");
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.bitmapMatrix = new Matrix();
        this.xfermode = null;
        this.blendMode = null;
    }

    /**
     * With a null bitmap, onDraw draws nothing.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            Size size = getSize();
            // The scale factors map the bitmap onto the widget size without keeping the aspect
            // ratio. For example, a 50 by 50 bitmap in a 200 by 100 widget gets factors 4 and 2.
            float width = ((float) size.getWidth()) / ((float) bitmap2.getWidth());
            float height = ((float) size.getHeight()) / ((float) bitmap2.getHeight());
            Matrix matrix = this.bitmapMatrix;
            matrix.setScale(width, height);
            // postConcat applies the scale first and the world matrix after it, so the stretched
            // image is placed like any other local content.
            matrix.postConcat(getWorldMatrix());
            Paint paint = this.bitmapPaint;
            paint.setColorFilter(this.colorFilter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendMode blendMode2 = this.blendMode;
                if (blendMode2 != null) {
                    paint.setBlendMode(blendMode2);
                }
            } else {
                paint.setXfermode(this.xfermode);
            }
            canvas.drawBitmap(bitmap2, matrix, paint);
        }
    }

    @Override
    public final void onDump(BaseStateHolder baseStateHolder) {
        super.onDump(null);
        Bitmap bitmap2 = this.bitmap;
        bitmap2.getWidth();
        bitmap2.getHeight();
        throw null;
    }
}
