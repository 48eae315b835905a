/*
 * Draws a sunrise and sunset box: a day background, rise and set arrows, a brightness icon, a
 * divider, the sun's curve and the sun itself, each placed in widget units and mapped through the
 * world matrix. Callers supply points and the arrow and sun positions. buildCurvePath turns points
 * into the curve that pointOnCurve samples and onDraw strokes, so it must run again after points
 * change. onDraw needs points set, and it falls back to the background and divider alone when
 * either arrow point equals points[0]. updateColor decides whether the icons and the line follow
 * the widget colour.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.Size;

import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class SunriseSunsetGraphWidget
extends FaceWidget {
    /**
     * Target sizes in widget units; onDraw scales each bitmap to its size before applying the
     * world matrix.
     */
    public static final Size graphSize = new Size(230, 60);
    public static final Size arrowSize = new Size(18, 86);
    public static final Size dividerSize = new Size(230, 4);
    public static final Size sunSize = new Size(58, 58);
    public static final Size boxSize = new Size(230, 112);
    /**
     * At least seven points are read: one start point followed by two groups of three cubic
     * points.
     */
    public Point[] points;
    public final Paint bitmapPaint;
    public final Bitmap divider;
    public final Bitmap sunsetBackground;
    public Bitmap arrowDownBitmap;
    public Bitmap arrowUpBitmap;
    public Bitmap brightnessBitmap;
    public Bitmap sunriseSun;
    /**
     * Centre of the sun icon; riseArrowPoint and setArrowPoint supply the arrow x positions, the
     * background height and the divider y. This class only initialises them to (0, 0).
     */
    public Point sunPosition;
    public Point riseArrowPoint;
    public Point setArrowPoint;
    public final Path curvePath;
    public final Paint linePaint;
    public final Matrix matrix;
    public final Path transformedPath;
    /**
     * When true, the icons take the colour filter and the line takes the alpha-multiplied colour;
     * otherwise the icons are unfiltered and the line is white.
     */
    public boolean highlighted;
    public final Paint iconPaint;
    public final BitmapLoader imageLoader;

    public SunriseSunsetGraphWidget(Context context) {
        super("SunriseSunsetGraphWidget");
        this.curvePath = new Path();
        this.transformedPath = new Path();
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.matrix = new Matrix();
        this.sunPosition = new Point();
        this.riseArrowPoint = new Point();
        this.setArrowPoint = new Point();
        this.highlighted = false;
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.imageLoader = new BitmapLoader(context);
        this.sunsetBackground = this.imageLoader.loadBitmap("Box/Sunset_sunrise/big_box_Sunset&sunrise_bg_day.png");
        this.sunriseSun = this.imageLoader.loadBitmap("Box/Sunset_sunrise/sunrise_sun.png");
        this.divider = this.imageLoader.loadBitmap("Box/Sunset_sunrise/horizontal_divider.png");
        this.arrowUpBitmap = this.imageLoader.loadBitmap("Box/Sunset_sunrise/arrow_up.png");
        this.brightnessBitmap = this.imageLoader.loadBitmap("Box/Sunset_sunrise/brightness.png");
        this.arrowDownBitmap = this.imageLoader.loadBitmap("Box/Sunset_sunrise/arrow_down.png");
    }

    /**
     * Samples the curve at a fraction of its length: on a curve 300 long, 0.5 returns the point
     * 150 along it. Distances outside the length are pinned to the ends, and the coordinates are
     * truncated to ints.
     */
    public final Point pointOnCurve(float fraction) {
        PathMeasure measure = new PathMeasure(this.curvePath, false);
        float length = measure.getLength();
        float[] position = new float[2];
        measure.getPosTan(length * fraction, position, new float[2]);
        return new Point((int)position[0], (int)position[1]);
    }

    /**
     * The flag is stored first and is read on the next draw.
     */
    public final void updateColor(int color, boolean highlighted) {
        this.highlighted = highlighted;
        super.setColor(color);
    }

    /**
     * curvePath is reset first, so null points leave an empty curve; the same Path object is kept
     * throughout.
     */
    public final void buildCurvePath() {
        Path curvePath = this.curvePath;
        curvePath.reset();
        if (this.points != null) {
            // Two cubic segments through seven control points
            Path path = new Path();
            path.moveTo(this.points[0].x, this.points[0].y);
            path.cubicTo(this.points[1].x, this.points[1].y, this.points[2].x, this.points[2].y, this.points[3].x, this.points[3].y);
            path.cubicTo(this.points[4].x, this.points[4].y, this.points[5].x, this.points[5].y, this.points[6].x, this.points[6].y);
            curvePath.set(path);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The background and divider always follow the widget colour filter.
        this.bitmapPaint.setColorFilter(this.colorFilter);
        if (this.highlighted) {
            this.iconPaint.setColorFilter(this.colorFilter);
            this.linePaint.setColor(this.alphaMultipliedColor);
        } else {
            this.iconPaint.setColorFilter(null);
            // -1 is opaque white.
            this.linePaint.setColor(-1);
        }
        // The full layout is used only when neither arrow sits on the curve's first point.
        if (!this.riseArrowPoint.equals(this.points[0]) && !this.setArrowPoint.equals(this.points[0])) {
            float scaleX = (float)graphSize.getWidth() / (float)this.sunsetBackground.getWidth();
            // The background starts at y 19 and stretches down to the rise arrow's y: a
            // riseArrowPoint.y of 79 gives a height of 60, the same as graphSize.
            float scaleY = (float)(this.riseArrowPoint.y - 19) / (float)this.sunsetBackground.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            // With preTranslate followed by preScale, the bitmap is scaled to size first, then
            // offset in widget units, then mapped by the world matrix.
            this.matrix.preTranslate(0.0f, 19.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.sunsetBackground, this.matrix, this.bitmapPaint);
            scaleX = (float)arrowSize.getWidth() / (float)this.arrowUpBitmap.getWidth();
            scaleY = (float)arrowSize.getHeight() / (float)this.arrowUpBitmap.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            // Arrows are centred on their x and top-aligned at 23: an x of 40 gives a left edge of
            // 31.
            this.matrix.preTranslate((float)this.riseArrowPoint.x - (float)arrowSize.getWidth() / 2.0f, 23.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.arrowUpBitmap, this.matrix, this.iconPaint);
            scaleX = (float)arrowSize.getWidth() / (float)this.brightnessBitmap.getWidth();
            scaleY = (float)arrowSize.getHeight() / (float)this.brightnessBitmap.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            // The brightness icon is centred at 115, half the divider width, giving a left edge of
            // 106.
            this.matrix.preTranslate((float)dividerSize.getWidth() / 2.0f - (float)arrowSize.getWidth() / 2.0f, 23.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.brightnessBitmap, this.matrix, this.iconPaint);
            scaleX = (float)arrowSize.getWidth() / (float)this.arrowDownBitmap.getWidth();
            scaleY = (float)arrowSize.getHeight() / (float)this.arrowDownBitmap.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            this.matrix.preTranslate((float)this.setArrowPoint.x - (float)arrowSize.getWidth() / 2.0f, 23.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.arrowDownBitmap, this.matrix, this.iconPaint);
            scaleX = (float)dividerSize.getWidth() / (float)this.divider.getWidth();
            scaleY = (float)dividerSize.getHeight() / (float)this.divider.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            // The divider is centred vertically on the set arrow's y.
            this.matrix.preTranslate(0.0f, (float)this.setArrowPoint.y - (float)dividerSize.getHeight() / 2.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.divider, this.matrix, this.bitmapPaint);
            this.transformedPath.reset();
            // The curve is copied so that the world transform never changes curvePath, which
            // pointOnCurve measures in widget units.
            this.transformedPath.addPath(this.curvePath);
            this.transformedPath.transform(this.getWorldMatrix());
            canvas.drawPath(this.transformedPath, this.linePaint);
            scaleX = (float)sunSize.getWidth() / (float)this.sunriseSun.getWidth();
            scaleY = (float)sunSize.getHeight() / (float)this.sunriseSun.getHeight();
            // 230 / 6 gives 38, so a sun x from 38 to 152 gets the shift; an x of 160 does not.
            int sixth = boxSize.getWidth() / 6;
            int sunX = this.sunPosition.x;
            // Shift the sun down by one pixel in the middle part of the box
            int shift = sunX >= sixth && sunX <= sixth * 4 ? 1 : 0;
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            // The sun is centred on sunPosition.
            this.matrix.preTranslate((float)this.sunPosition.x - (float)sunSize.getWidth() / 2.0f, (float)this.sunPosition.y - (float)sunSize.getHeight() / 2.0f + (float)shift);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.sunriseSun, this.matrix, this.iconPaint);
        } else {
            // Fallback layout: the background at graph size, covering 19 to 79, with the divider
            // at 79 just below it.
            float scaleX = (float)graphSize.getWidth() / (float)this.sunsetBackground.getWidth();
            float scaleY = (float)graphSize.getHeight() / (float)this.sunsetBackground.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            this.matrix.preTranslate(0.0f, 19.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.sunsetBackground, this.matrix, this.bitmapPaint);
            scaleX = (float)dividerSize.getWidth() / (float)this.divider.getWidth();
            scaleY = (float)dividerSize.getHeight() / (float)this.divider.getHeight();
            this.matrix.reset();
            this.matrix.set(this.getWorldMatrix());
            this.matrix.preTranslate(0.0f, 79.0f);
            this.matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(this.divider, this.matrix, this.bitmapPaint);
        }
    }
}
