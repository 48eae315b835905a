/*
 * Draws progress along a polyline. setOptions joins vertexPoints into vertexPath, strokes the part
 * between pathVisibilityStart and pathVisibilityEnd into the base outline, then calls updatePaths.
 * setValue stores a new fraction and calls updatePaths, which strokes the stretch from just before
 * the visible start up to the value into the active outline. Both outlines are filled shapes made
 * with mLinePaint's width, round caps and corner rounding, kept in local coordinates and mapped
 * through the world matrix in onDraw. With fewer than two vertices, setOptions stores the options
 * but builds nothing.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.List;

public class PolygonalGraphWidget extends FaceWidget {

    /**
     * Fixed at construction. updatePaths builds an active outline only for NORMAL_FILL, so
     * DASH_FILL and DOT draw the base alone.
     */
    public enum GraphType {
        NORMAL_FILL,
        DASH_FILL,
        DOT;
    }

    /**
     * Visibility fractions are measured along the polyline's total length. baseColor and
     * activeColor are solid colors for the two outlines.
     */
    public static class Options {
        public List<Point> vertexPoints;
        @FloatRange(from = 0.0, to = 1.0)
        public float pathVisibilityStart = 0.0f;
        @FloatRange(from = 0.0, to = 1.0)
        public float pathVisibilityEnd = 1.0f;
        public float width;
        public float cornerRadius;
        public int baseColor = -7829368;
        public int activeColor = -1;
    }

    public final GraphType mGraphType;

    public Options mOptions;

    public @FloatRange(from = 0.0, to = 1.0) float mValue = 0.0f;

    /**
     * Never drawn. Its stroke settings turn center lines into the filled outlines kept in
     * mBasePath and mActivePath.
     */
    public final Paint mLinePaint;

    public final Path mBasePath;

    public final Path mTransformedBasePath;

    public final Paint mBasePaint;

    public final Path mActivePath;

    public final Path mTransformedActivePath;

    public final Paint mActivePaint;

    /**
     * Untransformed polyline through every vertex, rebuilt by setOptions and measured by
     * updatePaths.
     */
    public final Path vertexPath;

    /**
     * The value is stored as given, without clamping, and paths are rebuilt only when it changes.
     * setOptions must run first, because updatePaths reads mOptions.
     */
    public void setValue(@FloatRange(from = 0.0f, to = 1.0f) float value) {
        if (this.mValue != value) {
            this.mValue = value;
            Log.d("PolygonalGraphWidget", "setValue: mValue [" + this.mValue + "]");
            updatePaths();
        }
    }

    public PolygonalGraphWidget(GraphType graphType) {
        super("PolygonalGraphWidget");
        this.mValue = 0.0f;
        this.mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mBasePath = new Path();
        this.mTransformedBasePath = new Path();
        this.mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mActivePath = new Path();
        this.mTransformedActivePath = new Path();
        this.mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.vertexPath = new Path();
        this.mGraphType = graphType;
        this.mBasePaint.setStyle(Paint.Style.FILL);
        this.mActivePaint.setStyle(Paint.Style.FILL);
        this.mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Measures the whole polyline and extracts the active stretch for NORMAL_FILL. With fewer than
     * two vertices it does nothing, not even invalidate.
     */
    public final void updatePaths() {
        List<Point> vertexPoints = this.mOptions.vertexPoints;
        if (vertexPoints != null && vertexPoints.size() >= 2) {
            Path path = new Path();
            PathMeasure pathMeasure = new PathMeasure(this.vertexPath, false);
            if (this.mGraphType == GraphType.NORMAL_FILL) {
                // The active stretch starts 0.1 of the length before the visible start, never
                // below 0, and ends at the value, capped by the visible end. Take a length of 200
                // with visibility 0.3 to 0.9: value 0.5 gives 40 to 100, value 0.95 gives 40 to
                // 180, and value 0.1 gives 40 to 20, an empty range.
                float max = Math.max(0.0f, this.mOptions.pathVisibilityStart - 0.1f);
                float min = Math.min(this.mValue, this.mOptions.pathVisibilityEnd);
                // getSegment returns false for an empty range. In that case mActivePath is cleared.
                if (pathMeasure.getSegment(pathMeasure.getLength() * max, pathMeasure.getLength() * min, path, true)) {
                    // getFillPath applies both the corner rounding and the stroke width to the
                    // extracted stretch.
                    this.mLinePaint.setPathEffect(new CornerPathEffect(this.mOptions.cornerRadius));
                    this.mLinePaint.setStrokeWidth(this.mOptions.width);
                    this.mLinePaint.getFillPath(path, this.mActivePath);
                } else {
                    this.mActivePath.reset();
                }
            }
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.mTransformedBasePath.reset();
        this.mTransformedBasePath.addPath(this.mBasePath);
        this.mTransformedBasePath.transform(getWorldMatrix());
        canvas.drawPath(this.mTransformedBasePath, this.mBasePaint);
        // The active outline is drawn only for a positive value.
        if (this.mValue > 0.0f) {
            this.mTransformedActivePath.reset();
            this.mTransformedActivePath.addPath(this.mActivePath);
            this.mTransformedActivePath.transform(getWorldMatrix());
            canvas.drawPath(this.mTransformedActivePath, this.mActivePaint);
        }
    }

    public void setOptions(@NonNull Options options) {
        this.mOptions = options;
        if (options.vertexPoints != null && this.mOptions.vertexPoints.size() >= 2) {
            this.vertexPath.reset();
            this.vertexPath.moveTo(this.mOptions.vertexPoints.get(0).x, this.mOptions.vertexPoints.get(0).y);
            for (int i = 1; i < this.mOptions.vertexPoints.size(); i++) {
                this.vertexPath.lineTo(this.mOptions.vertexPoints.get(i).x, this.mOptions.vertexPoints.get(i).y);
            }
            Path path = new Path();
            PathMeasure pathMeasure = new PathMeasure(this.vertexPath, false);
            // The result of getSegment is not checked. When the visibility window is empty, path
            // stays empty and so does the base outline.
            pathMeasure.getSegment(pathMeasure.getLength() * this.mOptions.pathVisibilityStart, pathMeasure.getLength() * this.mOptions.pathVisibilityEnd, path, true);
            this.mLinePaint.setPathEffect(new CornerPathEffect(this.mOptions.cornerRadius));
            this.mLinePaint.setStrokeWidth(this.mOptions.width);
            this.mLinePaint.getFillPath(path, this.mBasePath);
            // Both colors are set here only, so changing them requires another setOptions.
            this.mBasePaint.setColor(this.mOptions.baseColor);
            this.mActivePaint.setColor(this.mOptions.activeColor);
            updatePaths();
        }
    }
}
