/*
 * Draws a line chart of the DataPoint values in a ChartModel into an offscreen bitmap, then blits
 * that bitmap on each draw. setChartModel and updateData store the data and rebuild the gradient
 * shaders. They then call renderBitmap, which runs buildPaths to turn the points into stroke paths
 * (plus fill paths when the chart is filled) in world-scaled pixels and paints them.
 * onMatrixUpdated repeats the shader and bitmap work when the transform changes. onDraw only
 * scales the cached bitmap, so setChartModel must run before the first draw and before any
 * updateData call.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LineChartWidget extends FaceWidget {
    public final Matrix scaleMatrix;
    public final boolean filled;
    public final Paint paint;
    /**
     * Both path lists are cleared and refilled by every buildPaths call, with one entry per run of
     * nonzero points.
     */
    public final ArrayList fillPaths;
    public final ArrayList strokePaths;
    public LinearGradient fillShader;
    public LinearGradient strokeShader;
    public Bitmap buffer;
    public ChartModel model;
    public final YAxisType yAxisType;
    /**
     * Replaced in setChartModel using the model's corner radius, and applied only to stroke paint,
     * so fill outlines keep sharp corners.
     */
    public CornerPathEffect pathEffect;

    public enum YAxisType {
        STATIC,
        DYNAMIC
    }

    /**
     * Creates a new line chart widget.
     *
     * @param yAxisType controls the way how line chart is rendered. The rendered chart may use
     *                  linear values in range 0..ChartModel.maxValue
     *                  interpolated between points or just scaled points.
     * @param filled is flag indicates whether area under line should be drawn.
     */
    public LineChartWidget(YAxisType yAxisType, boolean filled) {
        super("LineChartWidget");
        this.strokeShader = null;
        this.fillShader = null;
        this.buffer = null;
        this.strokePaths = new ArrayList();
        this.fillPaths = new ArrayList();
        this.scaleMatrix = new Matrix();
        this.pathEffect = new CornerPathEffect(0.0f);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.yAxisType = yAxisType;
        this.filled = filled;
    }

    /**
     * Allocates a new ARGB bitmap sized to the widget bounds mapped through the world matrix. For
     * example, a 100x50 widget at world scale 2 gives a 200x100 buffer, with sizes truncated to
     * int. Fill paths are drawn before stroke paths, so lines sit on top. One colour paints flat.
     * More than one colour uses the prebuilt gradient, with the paint set to opaque white so the
     * paint's alpha does not fade the shader.
     */
    public final void renderBitmap() {
        AppLog.log("LineChartWidget", "applyOptions");
        buildPaths();
        RectF r0 = new RectF(0.0f, 0.0f, (float) getSize().getWidth(), (float) getSize().getHeight());
        getWorldMatrix().mapRect(r0);
        this.buffer = Bitmap.createBitmap((int) r0.width(), (int) r0.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.buffer);
        if (filled) {
            Iterator<Path> iterator = this.fillPaths.iterator();
            while (iterator.hasNext()) {
                Path i = iterator.next();

                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (this.model.fillColors.length > 1) {
                    paint2.setShader(this.fillShader);
                    paint2.setColor(-1);
                } else {
                    paint2.setColor(this.model.fillColors[0]);
                    paint2.setShader(null);
                }
                canvas.drawPath(i, paint2);
            }
        }
        for (Path next : (ArrayList<Path>) this.strokePaths) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setPathEffect(this.pathEffect);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.model.strokeWidth);
            if (this.model.strokeColors.length > 1) {
                paint.setShader(this.strokeShader);
                paint.setColor(-1);
            } else {
                paint.setColor(this.model.strokeColors[0]);
                paint.setShader(null);
            }
            canvas.drawPath(next, paint);
        }
        invalidate();
    }

    /**
     * Order matters: the path effect and the model must be in place before updateShaders and
     * renderBitmap read them.
     */
    public final void setChartModel(ChartModel model) {

        this.pathEffect = new CornerPathEffect(model.cornerRadius);
        this.model = model;
        updateShaders();
        renderBitmap();
    }

    /**
     * Applies only the parts that differ and redraws at most once. Fill colours are compared only
     * for a filled chart. Points are compared by list equality, element by element through
     * DataPoint.equals. A changed list is copied into a new ArrayList, so later adds or removes on
     * the caller's list do not reach the model. Requires a model already set through
     * setChartModel.
     */
    public final void updateData(ArrayList list, int[] strokeColors, int[] fillColors) {

        boolean invalidate = false;
        if (filled && !Arrays.equals(this.model.fillColors, fillColors)) {
            this.model.fillColors = fillColors;
            invalidate = true;
        }
        if (!Arrays.equals(this.model.strokeColors, strokeColors)) {
            this.model.strokeColors = strokeColors;
            invalidate = true;
        }
        if (!this.model.points.equals(list)) {
            this.model.points = new ArrayList(list);
            invalidate = true;
        }
        if (invalidate) {
            updateShaders();
            renderBitmap();
        }
    }

    /**
     * Override this method to customize strokePaths and fillPaths.
     */
    public void buildPaths() {
        // Clearing first means each call reflects only the current model. A null or empty point
        // list leaves both lists empty, so renderBitmap produces a blank buffer.
        this.strokePaths.clear();
        this.fillPaths.clear();
        List<DataPoint> list = this.model.points;
        if (list == null || list.isEmpty()) {
            return;
        }
        float floatValue = this.model.maxValue;
        float minValue = 0.0f;

        // DYNAMIC fits the y range to the data with a 10% margin each way, so values 50..100 give
        // a range of 45..110. Points with value 0 also count toward the minimum, which pulls it
        // down to 0.
        if (this.yAxisType == YAxisType.DYNAMIC) {
            minValue = (Float) this.model.points.stream().map(point -> ((DataPoint) point).value).min((first, second) -> Float.compare((Float) first, (Float) second)).orElse(-Float.MAX_VALUE) * 0.9f;
            floatValue = (Float) this.model.points.stream().map(point -> ((DataPoint) point).value).max((first, second) -> Float.compare((Float) first, (Float) second)).orElse(Float.MAX_VALUE) * 1.1f;
        }
        float finalMinValue = minValue;
        float finalMaxValue = floatValue;

        // A zero value breaks the line; each finished segment becomes a stroke path
        // and, when filled, a closed area down to the bottom edge.
        Path tmpPath = new Path();
        // xPrev and pivotX hold the last and first x of the current run, so the fill can drop to
        // the bottom edge at the right end and return at the left end.
        int xPrev = 0;
        int pivotX = xPrev;
        for (DataPoint next : list) {

            if (next.value == 0.0f) {
                if (!tmpPath.isEmpty()) {
                    Path path = new Path();
                    path.set(tmpPath);
                    strokePaths.add(path);

                    if (filled) {
                        Path mPath = new Path(tmpPath);
                        mPath.lineTo(xPrev, (int) (getSize().getHeight() * getWorldScale()));
                        mPath.lineTo(pivotX, (int) (getSize().getHeight() * getWorldScale()));
                        mPath.close();
                        fillPaths.add(mPath);
                    }
                    tmpPath.reset();
                }
            } else {
                // x scales time over xRange to the widget width. For example, width 200, xRange
                // 24, time 6 and world scale 1 give x 50.
                int newX = (int) (((((float) getSize().getWidth()) * next.time) / ((float) this.model.xRange)) * getWorldScale());
                // STATIC maps 0..maxValue onto bottom..top, so height 100, maxValue 200 and value
                // 50 give y 75. DYNAMIC maps finalMinValue..finalMaxValue the same way, so with a
                // range of 45..110, value 50 gives 100*(1-5/65), truncated to 92.
                int newY = yAxisType == YAxisType.DYNAMIC ? (int) (((((float) getSize().getHeight()) * (1.0f - ((next.value - finalMinValue) / (finalMaxValue - finalMinValue)))) * getWorldScale())) : (int) ((((((float) getSize().getHeight()) * (((float) this.model.maxValue) - next.value)) / ((float) this.model.maxValue)) * getWorldScale()));
                // The first point of a run starts a new subpath and records its x as the left edge
                // of the fill.
                if (tmpPath.isEmpty()) {
                    tmpPath.moveTo((float) newX, (float) newY);
                    pivotX = newX;
                } else {
                    tmpPath.lineTo((float) newX, (float) newY);
                }
                xPrev = newX;
            }
        }
        // Flushes the final run, because the loop only emits a run when it reaches a zero value.
        if (!tmpPath.isEmpty()) {
            Path path2 = new Path();
            path2.set(tmpPath);
            strokePaths.add(path2);
            if (this.filled) {
                Path mPath = new Path(tmpPath);
                mPath.lineTo((float) xPrev, (int) (((float) getSize().getHeight()) * getWorldScale()));
                mPath.lineTo((float)pivotX,(int) (((float) getSize().getHeight()* getWorldScale())));
                mPath.close();
                this.fillPaths.add(mPath);
            }
            tmpPath.reset();
        }

    }

    /**
     * Gradients run vertically from the top to the world-scaled height, with colours spread evenly
     * because no positions are passed. A shader is rebuilt only when its array has more than one
     * colour; otherwise the old shader stays but renderBitmap does not use it. An empty point list
     * clears both shaders.
     */
    public final void updateShaders() {
        if (!this.model.points.isEmpty()) {
            if (filled && this.model.fillColors.length > 1) {
                this.fillShader = new LinearGradient(0.0f, 0.0f, 0.0f, ((float) getSize().getHeight()) * getWorldScale(), this.model.fillColors, null, Shader.TileMode.CLAMP);
            }
            if (this.model.strokeColors.length > 1) {
                this.strokeShader = new LinearGradient(0.0f, 0.0f, 0.0f, ((float) getSize().getHeight()) * getWorldScale(), this.model.strokeColors, null, Shader.TileMode.CLAMP);
                return;
            }
            return;
        }
        this.strokeShader = null;
        this.fillShader = null;
    }

    /**
     * Stretches the cached bitmap to the geometry rectangle, then applies the world matrix after
     * that scale. For example, a 200-wide geometry over a 100-wide buffer gives an x scale of 2.
     * setScale resets scaleMatrix, so reusing it each frame does not accumulate. Requires a buffer
     * from renderBitmap.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        Rect geometryRect = getGeometryRect();
        float width = ((float) geometryRect.width()) / ((float) this.buffer.getWidth());
        float height = ((float) geometryRect.height()) / ((float) this.buffer.getHeight());
        this.scaleMatrix.setScale(width, height);
        this.scaleMatrix.postConcat(getWorldMatrix());
        canvas.drawBitmap(this.buffer, this.scaleMatrix, this.paint);
    }

    /**
     * Both shaders and paths use the world scale, so both are rebuilt whenever the transform
     * changes.
     */
    @Override
    public final void onMatrixUpdated() {
        updateShaders();
        renderBitmap();
    }
}
