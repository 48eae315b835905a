/*
 * Draws a straight progress bar between two points: a full-length base outline, plus an active
 * outline or a dot that covers part of it. setOptions stores the geometry and colors, builds the
 * base outline and sets up the paints, then calls updatePaths. setValue stores a start and end
 * fraction and, when either changed, calls updatePaths to rebuild the active outline or dot.
 * Outlines stay in local coordinates and are mapped through the world matrix on every draw.
 * Gradients follow that matrix through their local matrix, which onMatrixUpdated refreshes.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.util.WatchUtils;

import unnamed.StringFormatter;

public class GraphWidget extends FaceWidget {

    /**
     * Picks how setOptions and updatePaths build the active part. Only NORMAL_FILL,
     * NORMAL_FILL_GRADIENT and DOT have branches in those methods; DASH_FILL and NONE get a base
     * outline but no active geometry or active paint setup.
     */
    public enum GraphType {
        NORMAL_FILL,
        NORMAL_FILL_GRADIENT,
        DASH_FILL,
        DOT,
        NONE;
    }

    /**
     * Shadow settings for the dot. setOptions passes them field by field to Paint.setShadowLayer,
     * only for DOT graphs and only when the object is not null.
     */
    public static class DotShadowOption {
        public float radius = 0.0f;
        public float dx = 0.0f;
        public float dy = 0.0f;
        public int color = 0;
    }

    /**
     * Geometry and colors read by setOptions and updatePaths. start and end are local coordinates
     * of the bar's two ends. In baseColor and activeColor, one entry gives a solid color and more
     * entries give a gradient, depending on graphType. setOptions keeps this object itself, so
     * later field changes are picked up only by the next updatePaths or setOptions.
     */
    public static class Options {
        public GraphType graphType;
        public PointF start;
        public PointF end;
        public float thickness;
        public float dotRadius;
        public int dotColor;
        public DotShadowOption dotShadowOption;
        public int[] baseColor;
        public int[] activeColor;
        public boolean defaultVisibleOption;

        /**
         * graphType and activeColor stay null here. graphType must be set to select any branch,
         * and activeColor must be set for each type whose branch reads it.
         */
        public Options() {
            this.start = new PointF();
            this.end = new PointF();
            this.thickness = 0.0f;
            this.dotRadius = 0.0f;
            this.dotColor = -1;
            this.dotShadowOption = null;
            this.baseColor = new int[]{-7829368};
            this.defaultVisibleOption = true;
        }


        /**
         * start and end are the caller's own PointF objects, stored without copying.
         */
        public Options(GraphType graphType, PointF start, PointF end, float thickness, float dotRadius, int dotColor, DotShadowOption dotShadowOption, int[] baseColor, int[] activeColor, boolean defaultVisibleOption) {
            this.start = new PointF();
            this.graphType = graphType;
            this.start = start;
            this.end = end;
            this.thickness = thickness;
            this.dotRadius = dotRadius;
            this.dotColor = dotColor;
            this.dotShadowOption = dotShadowOption;
            this.baseColor = baseColor;
            this.activeColor = activeColor;
            this.defaultVisibleOption = defaultVisibleOption;
        }
    }

    public Options mOptions;
    public GraphType mGraphType;
    public LinearGradient mBaseGradient;

    /**
     * Start and end fractions of the active part along the bar, stored after clamping. For DOT,
     * only mTargetValue positions the dot.
     */
    public @FloatRange(from = 0.0, to = 1.0) float mValue = 0.0f;

    public @FloatRange(from = 0.0, to = 1.0) float mTargetValue = 0.0f;

    /**
     * Never drawn directly. Its stroke width and round caps turn center lines into the filled
     * outlines stored in mLinePath and mActivePath through getFillPath.
     */
    public final Paint mLinePaint;

    /**
     * Filled outline of the whole bar from start to end, built in setOptions and drawn with
     * mBasePaint.
     */
    public final Path mLinePath;

    /**
     * Scratch path refilled and transformed to world coordinates on every draw, so mLinePath
     * itself stays in local coordinates.
     */
    public final Path mTransformedLinePath;

    public final Paint mBasePaint;

    /**
     * Filled outline of the active part. updatePaths rebuilds it for the fill types; for DOT,
     * setOptions sets it once to the whole bar.
     */
    public final Path mActivePath;

    public final Path mTransformedActivePath;

    public final Paint mActivePaint;
    public LinearGradient mActiveGradient;

    /**
     * When true, onDraw skips both the active outline and the dot but still draws the base.
     */
    public boolean mActiveGraphHidden;

    /**
     * Circle at the end fraction for DOT graphs, in local coordinates.
     */
    public final Path mDotPath;

    public final Path mTransformedDotPath;

    public final Paint mDotPaint;

    /**
     * The active part starts at fraction 0, so only its end moves.
     */
    public void setValue(@FloatRange(from = 0.0f, to = 1.0f) float value) {
        setValue(0.0f, value);
    }

    /**
     * Both inputs pass through WatchUtils.clampToRange with bounds 0 and 1. Paths are rebuilt only
     * when a stored value changes, so repeating the same pair costs nothing. setOptions must run
     * before any call that changes a value, because updatePaths reads mOptions.
     */
    public void setValue(@FloatRange(from = 0.0, to = 1.0) float startValue, @FloatRange(from = 0.0, to = 1.0) float endValue) {
        float mValue2 = WatchUtils.clampToRange(0.0f, 1.0f, startValue);
        float mTargetValue2 = WatchUtils.clampToRange(0.0f, 1.0f, endValue);
        if (this.mValue != mValue2 || this.mTargetValue != mTargetValue2) {
            this.mValue = mValue2;
            this.mTargetValue = mTargetValue2;
            updatePaths(mValue2, mTargetValue2);
        }
    }

    /**
     * Every paint except mLinePaint fills. The graph type stays NORMAL_FILL until setOptions
     * copies it from the options.
     */
    public GraphWidget() {
        super("GraphWidget");
        this.mGraphType = GraphType.NORMAL_FILL;
        this.mValue = 0.0f;
        this.mTargetValue = 0.0f;
        this.mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLinePath = new Path();
        this.mTransformedLinePath = new Path();
        this.mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mActivePath = new Path();
        this.mTransformedActivePath = new Path();
        this.mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mActiveGraphHidden = false;
        this.mDotPath = new Path();
        this.mTransformedDotPath = new Path();
        this.mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.mBasePaint.setStyle(Paint.Style.FILL);
        this.mActivePaint.setStyle(Paint.Style.FILL);
        this.mDotPaint.setStyle(Paint.Style.FILL);
        // Round caps extend each stroked outline by half the thickness past both ends of its
        // center line.
        this.mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only toggles visibility. The active outline is kept, so showing it again needs no rebuild.
     */
    public void hideActiveGraph(boolean hidden) {
        this.mActiveGraphHidden = hidden;
        invalidate();
    }

    /**
     * Decides whether the active part appears at all. With defaultVisibleOption true it always
     * does. Otherwise only an empty range resting at an end is suppressed: (0,0) and (1,1) give
     * false, while (0.5,0.5) and (0.2,0.6) give true.
     */
    public final boolean isDrawable(float startValue, float endValue) {
        return this.mOptions.defaultVisibleOption || startValue != endValue || !(endValue == 0.0f || endValue == 1.0f);
    }

    /**
     * Colors are given in local coordinates, and the world matrix is set as the gradient's local
     * matrix, so it lines up with outlines transformed by that matrix in onDraw. With null
     * positions the colors are spaced evenly; three colors fall at 0, 0.5 and 1 of the way from
     * startPoint to endPoint. CLAMP repeats the end colors beyond those points.
     */
    public final LinearGradient createGradient(PointF startPoint, PointF endPoint, int[] colors) {
        LinearGradient linearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, null, Shader.TileMode.CLAMP);
        linearGradient.setLocalMatrix(getWorldMatrix());
        return linearGradient;
    }

    /**
     * Rebuilds the active geometry for the given fractions according to mGraphType, then
     * invalidates. The fill types stroke the center line between the two fraction points into
     * mActivePath. When isDrawable is false that line is empty, so mActivePath ends up empty too.
     * DOT only moves the circle. DASH_FILL and NONE change nothing but still invalidate.
     */
    public final void updatePaths(float startValue, float endValue) {
        GraphType graphType = this.mGraphType;
        if (graphType == GraphType.NORMAL_FILL) {
            Path path = new Path();
            if (isDrawable(startValue, endValue)) {
                Options options = this.mOptions;
                PointF start = options.start;
                float startX = start.x;
                // The segment's first point comes from StringFormatter.interpolate on the end and
                // start coordinates with startValue; the second point uses endValue.
                path.moveTo(StringFormatter.interpolate(options.end.x, startX, startValue, startX), StringFormatter.interpolate(options.end.y, start.y, startValue, start.y));
                Options options2 = this.mOptions;
                PointF start2 = options2.start;
                float startX2 = start2.x;
                path.lineTo(StringFormatter.interpolate(options2.end.x, startX2, endValue, startX2), StringFormatter.interpolate(options2.end.y, start2.y, endValue, start2.y));
            }
            // The width must be set before getFillPath, which writes the stroked outline of the
            // segment into mActivePath.
            this.mLinePaint.setStrokeWidth(this.mOptions.thickness);
            this.mLinePaint.getFillPath(path, this.mActivePath);
        } else if (graphType == GraphType.NORMAL_FILL_GRADIENT) {
            Path path2 = new Path();
            if (isDrawable(startValue, endValue)) {
                Options options = this.mOptions;
                PointF start = options.start;
                float startX = start.x;
                float interpolate = StringFormatter.interpolate(options.end.x, startX, startValue, startX);
                float startY = start.y;
                PointF fromPoint = new PointF(interpolate, StringFormatter.interpolate(options.end.y, startY, startValue, startY));
                Options options2 = this.mOptions;
                PointF start2 = options2.start;
                float startX2 = start2.x;
                float interpolate2 = StringFormatter.interpolate(options2.end.x, startX2, endValue, startX2);
                float startY2 = start2.y;
                PointF toPoint = new PointF(interpolate2, StringFormatter.interpolate(options2.end.y, startY2, endValue, startY2));
                path2.moveTo(fromPoint.x, fromPoint.y);
                path2.lineTo(toPoint.x, toPoint.y);
                // The gradient spans only the visible segment, so the full activeColor sequence
                // always appears between the two points, however short the segment. When
                // isDrawable is false the old shader stays on mActivePaint, but the active outline
                // is empty.
                LinearGradient createGradient = createGradient(fromPoint, toPoint, this.mOptions.activeColor);
                this.mActiveGradient = createGradient;
                this.mActivePaint.setShader(createGradient);
                this.mActivePaint.setColor(-1);
            }
            this.mLinePaint.setStrokeWidth(this.mOptions.thickness);
            this.mLinePaint.getFillPath(path2, this.mActivePath);
        } else if (graphType != GraphType.DASH_FILL && graphType == GraphType.DOT) {
            // The circle sits at the endValue point. startValue only takes part in the isDrawable
            // check.
            this.mDotPath.reset();
            if (isDrawable(startValue, endValue)) {
                Options options = this.mOptions;
                float dotRadius = options.dotRadius;
                PointF end = options.end;
                float endX = end.x;
                PointF start = options.start;
                this.mDotPath.addCircle(StringFormatter.interpolate(endX, start.x, endValue, start.x), StringFormatter.interpolate(end.y, start.y, endValue, start.y), dotRadius, Path.Direction.CW);
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Each outline is copied into its scratch path and transformed there, which keeps the
        // local versions intact for updatePaths and later frames.
        this.mTransformedLinePath.reset();
        this.mTransformedLinePath.addPath(this.mLinePath);
        this.mTransformedLinePath.transform(getWorldMatrix());
        this.mBasePaint.setColorFilter(this.colorFilter);
        canvas.drawPath(this.mTransformedLinePath, this.mBasePaint);
        if (!this.mActiveGraphHidden) {
            this.mTransformedActivePath.reset();
            this.mTransformedActivePath.addPath(this.mActivePath);
            this.mTransformedActivePath.transform(getWorldMatrix());
            this.mActivePaint.setColorFilter(this.colorFilter);
            canvas.drawPath(this.mTransformedActivePath, this.mActivePaint);
            // The dot is drawn only for DOT graphs and only together with the active outline, so
            // hideActiveGraph hides both.
            if (this.mGraphType == GraphType.DOT) {
                this.mTransformedDotPath.reset();
                this.mTransformedDotPath.addPath(this.mDotPath);
                this.mTransformedDotPath.transform(getWorldMatrix());
                canvas.drawPath(this.mTransformedDotPath, this.mDotPaint);
            }
        }
    }

    @Override
    public final void onMatrixUpdated() {
        // Gradients hold the world matrix as their local matrix, so every matrix change has to be
        // pushed into them. Paths need nothing here because onDraw transforms them on each frame.
        LinearGradient linearGradient = this.mBaseGradient;
        if (linearGradient != null) {
            linearGradient.setLocalMatrix(getWorldMatrix());
            this.mBasePaint.setShader(this.mBaseGradient);
            this.mBasePaint.setColor(-1);
        }
        LinearGradient linearGradient2 = this.mActiveGradient;
        if (linearGradient2 != null) {
            linearGradient2.setLocalMatrix(getWorldMatrix());
            this.mActivePaint.setShader(this.mActiveGradient);
            this.mActivePaint.setColor(-1);
        }
    }

    /**
     * Installs options and rebuilds everything derived from them: the base outline, each paint's
     * color or gradient, the DOT stroke and dot styling, and finally the active part for the
     * current values. Both stored gradients are cleared first, so onMatrixUpdated touches only
     * gradients created for the new options.
     */
    public void setOptions(@NonNull Options options) {
        this.mOptions = options;
        Path path = new Path();
        PointF start = options.start;
        path.moveTo(start.x, start.y);
        PointF end = this.mOptions.end;
        path.lineTo(end.x, end.y);
        this.mLinePaint.setStrokeWidth(this.mOptions.thickness);
        this.mLinePaint.getFillPath(path, this.mLinePath);
        Options options2 = this.mOptions;
        GraphType graphType = options2.graphType;
        this.mGraphType = graphType;
        this.mBaseGradient = null;
        this.mActiveGradient = null;
        if (graphType == GraphType.NORMAL_FILL) {
            // NORMAL_FILL uses only the first entry of each color array.
            this.mBasePaint.setColor(options2.baseColor[0]);
            this.mBasePaint.setShader(null);
            this.mActivePaint.setColor(this.mOptions.activeColor[0]);
            this.mActivePaint.setShader(null);
        } else if (graphType == GraphType.NORMAL_FILL_GRADIENT) {
            int[] baseColors = options2.baseColor;
            // A single base color becomes a solid paint, and two or more become a gradient over
            // the whole bar. The active gradient for this type is built per segment in
            // updatePaths.
            if (baseColors.length == 1) {
                this.mBasePaint.setColor(baseColors[0]);
                this.mBasePaint.setShader(null);
            } else {
                LinearGradient createGradient = createGradient(options2.start, options2.end, baseColors);
                this.mBaseGradient = createGradient;
                this.mBasePaint.setShader(createGradient);
                this.mBasePaint.setColor(-1);
            }
        } else if (graphType != GraphType.DASH_FILL && graphType == GraphType.DOT) {
            // The base outline gets color 0, fully transparent, so a DOT graph shows only the
            // active stroke and the dot.
            this.mBasePaint.setColor(0);
            Options options3 = this.mOptions;
            int[] activeColors = options3.activeColor;
            if (activeColors.length > 1) {
                LinearGradient createGradient2 = createGradient(options3.start, options3.end, activeColors);
                this.mActiveGradient = createGradient2;
                this.mActivePaint.setShader(createGradient2);
                this.mActivePaint.setColor(-1);
            } else {
                this.mActivePaint.setColor(activeColors[0]);
                this.mActivePaint.setShader(null);
            }
            this.mLinePaint.setStrokeWidth(this.mOptions.thickness);
            // For DOT the active outline is the whole bar, reusing the start-to-end line built
            // above. updatePaths never changes it for this type; it only moves the dot.
            this.mLinePaint.getFillPath(path, this.mActivePath);
            // A dotColor of 0 leaves the dot paint's current color in place.
            if (this.mOptions.dotColor != 0) {
                this.mDotPaint.setColor(this.mOptions.dotColor);
            }
            DotShadowOption dotShadowOption = this.mOptions.dotShadowOption;
            if (dotShadowOption != null) {
                this.mDotPaint.setShadowLayer(dotShadowOption.radius, dotShadowOption.dx, dotShadowOption.dy, dotShadowOption.color);
            }
        }
        // Uses the stored fractions, so new options show the current progress without a setValue
        // call.
        updatePaths(this.mValue, this.mTargetValue);
    }
}
