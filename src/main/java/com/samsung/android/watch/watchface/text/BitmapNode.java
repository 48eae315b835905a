/*
 * Draws a bitmap as one inline element of a text run, placed and rotated to follow the text path.
 * applyScale sizes its bounds from the target width, height and baseline at the layout scale and
 * records the paint's shadow. fitWidth and draw then use those bounds, so applyScale has to run
 * before either. draw builds a matrix from positions sampled on the path and tints the bitmap
 * through a multiply filter on the shared paint. It then restores the paint's color, filter and
 * shadow, so the nodes drawn next see the paint unchanged.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.util.WatchUtils;

public final class BitmapNode extends TextNode {
    public final Bitmap bitmap;
    public final RectF bounds = new RectF();
    public final int height;
    /**
     * A baseline of zero or less puts the bitmap's bottom edge on the path; a positive value is
     * the distance from the top of the target box down to the path.
     */
    public int baseline = -1;
    public boolean debug;
    public Paint debugPaint;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float scaleX;
    public final float scaleY;
    public float scale = 1.0f;
    public ShadowParams shadow = new ShadowParams();
    public final Matrix matrix = new Matrix();
    public final int width;

    public BitmapNode(Bitmap bitmap2, int width2, int height2, int baseline2, int shadowRadius) {
        this.bitmap = bitmap2;
        this.width = width2;
        this.height = height2;
        this.baseline = baseline2;
        // These factors map bitmap pixels onto the target box; a 40-wide target over an 80-pixel
        // bitmap gives scaleX 0.5.
        this.scaleX = ((float) width2) / ((float) bitmap2.getWidth());
        this.scaleY = ((float) height2) / ((float) bitmap2.getHeight());
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale2) {
        this.scale = scale2;
        float top = (float) Math.floor(-this.height * scale2);
        float bottom = (float) Math.ceil((this.height - this.baseline) * scale2);
        RectF rectF = this.bounds;
        // With height 20, baseline 15 and scale 1.5, top is floor(-22.5) = -23 and bottom is
        // ceil(7.5) = 8. With no baseline, top is floor(-30) = -30 and bottom keeps its earlier
        // value, 0 on a new node.
        rectF.top = this.baseline <= 0 ? top : (float) Math.floor(-this.baseline * scale2);
        if (this.baseline > 0) {
            this.bounds.bottom = bottom;
        }
        this.bounds.right = (float) Math.ceil(this.width * scale2);
        // The paint's shadow is copied into a new ShadowParams rather than kept by reference,
        // because TextPaint2.setShadowLayer later changes the paint's own object in place.
        if (!this.shadow.equals(textPaint2.shadow)) {
            float radius = textPaint2.shadow.shadowRadius;
            float dx = textPaint2.shadow.shadowDx;
            float dy = textPaint2.shadow.shadowDy;
            int color = textPaint2.shadow.shadowColor;
            ShadowParams params = new ShadowParams(0);
            params.shadowRadius = radius;
            params.shadowDx = dx;
            params.shadowDy = dy;
            params.shadowColor = color;
            this.shadow = params;
            // A positive radius only logs here; draw clears the paint's shadow before it draws the
            // bitmap.
            if (radius > 0.0f) {
                AppLog.log("ImageNode", "set BlurBitmap using withBlurBitmap() to enable shadow!!");
            }
        }
    }

    @Override
    public final float fitWidth(TextPaint2 textPaint2, float width2) {
        // Returns the full width when it fits and -1 otherwise; a bitmap is never cut.
        if (Float.compare(this.bounds.width(), width2) <= 0) {
            return this.bounds.width();
        }
        return -1.0f;
    }

    @Override
    public final void setDebug(boolean debug2) {
        // The debug paint is created only on a change to true and dropped on false, and draw's
        // debug branch relies on it existing.
        if (this.debug != debug2) {
            AppLog.log("ImageNode", "debug[" + this.debug + "]->[" + debug2 + "]");
            this.debug = debug2;
            if (debug2) {
                this.debugPaint = new Paint();
                this.debugPaint.setColor(WatchUtils.parseHexColorWithAlpha("#FFFF0050%"));
                this.debugPaint.setStyle(Paint.Style.STROKE);
                this.debugPaint.setStrokeWidth(2.0f);
                return;
            }
            this.debugPaint = null;
        }
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        // Returns 0 and draws nothing when the space left is narrower than the bounds.
        if (availableWidth < this.bounds.width()) {
            return 0.0f;
        }
        float[] pos = new float[2];
        float[] posCenter = new float[2];
        float[] posRight = new float[2];
        float[] tan = new float[2];
        PathMeasure pathMeasure2 = this.pathMeasure;
        // Positions are sampled at the start and end of the bitmap's span along the path; on a
        // curve the straight distance between them is shorter than the arc.
        pathMeasure2.setPath(path, false);
        pathMeasure2.getPosTan(advance, pos, tan);
        pathMeasure2.getPosTan(advance + (this.bounds.width() / 2.0f), posCenter, tan);
        pathMeasure2.getPosTan(advance + this.bounds.width(), posRight, tan);
        float measuredWidth = PointF.length(posRight[1] - pos[1], posRight[0] - pos[0]);
        // alignCenter is half that shortfall, 0 on a straight path, and shifts the bitmap back so
        // it is centred on the chord.
        float alignCenter = (this.bounds.width() - measuredWidth) / 2.0f;
        // This is the chord's angle in degrees with y pointing down. A chord going right gives
        // atan2(dx, 0) = 90, so 0; one going straight down gives -90, which the rotate below turns
        // into +90.
        float rotateY = (float) ((Math.atan2((double) (posRight[0] - pos[0]), (double) (posRight[1] - pos[1])) * 180.0d) / 3.141592653589793d - 90.0d);
        int startY;
        if (this.baseline <= 0) {
            startY = -this.height;
        } else {
            startY = -this.baseline;
        }
        // Pre-operations apply to bitmap points in reverse order. Pixels are scaled to the target
        // box, then by the layout scale, then rotated, then translated, so that the baseline point
        // (alignCenter, -startY) in box space lands on pos.
        this.matrix.setTranslate(pos[0] - alignCenter, pos[1] + ((float) startY));
        this.matrix.preRotate(-rotateY, alignCenter, (float) (-startY));
        this.matrix.preScale(this.scale, this.scale, 0.0f, (float) (-startY));
        this.matrix.preScale(this.scaleX, this.scaleY, 0.0f, 0.0f);
        // The paint's shadow is saved and cleared so the bitmap draws without it, and it is set
        // back after drawing.
        float sdx = textPaint2.shadow.shadowRadius;
        float sd = textPaint2.shadow.shadowDx;
        float sdy = textPaint2.shadow.shadowDy;
        int sdColor = textPaint2.shadow.shadowColor;
        textPaint2.clearShadowLayer();
        int color = textPaint2.getColor();
        ColorFilter colorFilter = textPaint2.getColorFilter();
        // Tint the bitmap with the paint's current color, taken before it is reset to white
        int tintColor = WatchUtils.multiplyArgb(textPaint2.getColor(), textPaint2.savedColor);
        // -1 is opaque white, so only the color filter decides the bitmap's tint.
        textPaint2.setColor(-1);
        textPaint2.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(this.bitmap, this.matrix, textPaint2);
        // Color and filter are restored because the same paint is passed on to the nodes drawn
        // after this one.
        textPaint2.setColor(color);
        textPaint2.setColorFilter(colorFilter);
        textPaint2.setShadowLayer(sdx, sd, sdy, sdColor);
        if (this.debug) {
            Path debugPath = new Path();
            // The outline is the bitmap rectangle pushed through the same matrix, so it shows
            // exactly where the bitmap landed.
            debugPath.addRect(0.0f, 0.0f, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight(), Path.Direction.CW);
            debugPath.transform(this.matrix);
            canvas.drawPath(debugPath, this.debugPaint);
        }
        // The width consumed is the layout width, not the chord length.
        return this.bounds.width();
    }
}
