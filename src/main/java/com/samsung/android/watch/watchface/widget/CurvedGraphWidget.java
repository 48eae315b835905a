/*
 * Draws a circular gauge: a base track plus an active part whose extent follows a progress value
 * from 0 to 1. setOptions copies the options, builds the square around the circle and precomputes
 * the track outline for the chosen graph type. It then calls updateBasePaint and updateFillPath;
 * setValue and setColor later rerun the fill and paint updates. Both outlines are kept in local
 * coordinates and mapped through the world matrix in onDraw, and onMatrixUpdated reapplies that
 * matrix to any sweep gradients. setOptions must run before drawing, because onDraw reads options
 * without a null check.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.util.BaseStateHolder;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.util.Arrays;
import java.util.Objects;

public class CurvedGraphWidget extends FaceWidget {
    /**
     * The paired plain and GRADIENT constants take the same branches in every method below; a
     * gradient appears whenever more than one color is given. NONE builds no track and no fill and
     * leaves both paints untouched.
     */
    public enum GraphType {
        NORMAL_FILL,
        NORMAL_FILL_GRADIENT,
        DASH_FILL,
        DOT,
        NORMAL_FILL_W_BUTTCAP,
        NORMAL_FILL_GRADIENT_W_BUTTCAP,
        NONE
    }

    // this parameters for DotGraph
    public static class DotShadowOption {
        /**
         * These values are passed to Paint.setShadowLayer on the active paint in DOT mode, and a
         * non-null option also makes onDraw clip the dot to the track.
         */
        public float radius = 0.f;
        public float dx     = 0.f;
        public float dy     = 0.f;
        public int   color  = 0;
        public DotShadowOption() {

        }
        public DotShadowOption(@NonNull final DotShadowOption other) {
            this.radius = other.radius;
            this.dx     = other.dx;
            this.dy     = other.dy;
            this.color  = other.color;
        }
    }
    /**
     * setOptions stores its own copy, so later edits to the caller's instance do not reach the
     * widget.
     */
    public static class Options {
        public GraphType    graphType  = GraphType.NONE;
        public Point        center     = new Point();
        public float        radius     = 0.f;
        /**
         * Angles are in degrees as Path.addArc takes them: 0 points right and positive values turn
         * clockwise on screen.
         */
        public float        startAngle = 0.f;
        public float        sweepAngle = 0.f;
        public float        width      = 0.f;
        public float        dotRadius  = 0.f;
        public DotShadowOption dotShadowOption = null;

        public Bitmap activeGraphImage = null;

        // gradient to editable parameters.
        public float gradientRotationAngle  = 0.f;
        /**
         * Scale factors applied about the center to both gradients before the rotation, in
         * createGradient and in onMatrixUpdated.
         */
        public Point gradientScalePoint     = new Point(1, 1);
        /**
         * One entry gives a solid color; more than one gives a sweep gradient, but only for the
         * NORMAL_FILL types.
         */
        public int[] baseColor              = { Color.GRAY };
        public int[] activeColor            = { Color.WHITE };

        public Options() {

        }

        /**
         * Deep-copies the points, the shadow option and the color arrays; the bitmap reference is
         * shared.
         */
        public Options(@NonNull final Options other) {
            graphType               = other.graphType;
            center                  = new Point(other.center);
            radius                  = other.radius;
            startAngle              = other.startAngle;
            sweepAngle              = other.sweepAngle;
            width                   = other.width;
            dotRadius               = other.dotRadius;
            dotShadowOption         = (other.dotShadowOption != null)
                                    ? new DotShadowOption(other.dotShadowOption)
                                    : null;
            activeGraphImage        = other.activeGraphImage;
            gradientRotationAngle   = other.gradientRotationAngle;
            gradientScalePoint      = new Point(other.gradientScalePoint);
            baseColor               = new int[other.baseColor.length];
            System.arraycopy(other.baseColor, 0, baseColor, 0, other.baseColor.length);
            activeColor             = new int[other.activeColor.length];
            System.arraycopy(other.activeColor, 0, activeColor, 0, other.activeColor.length);
        }
    }

    /**
     * Fraction of sweepAngle that is filled, kept in 0..1.
     */
    public float            progress    = 0.f;
    public Options          options     = null;
    /**
     * Square around the circle; in DASH_FILL it is enlarged by twice the width on each side after
     * the track is built.
     */
    public RectF            bounds      = null;
    public final Paint      roundCapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint      buttCapPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled outline of the track in local coordinates; baseDrawPath is its world-space copy,
     * rebuilt on every draw.
     */
    public final Path       baseArcPath = new Path();
    public final Path       baseDrawPath = new Path();
    public final Paint      basePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SweepGradient    baseGradient = null;
    public final Path       fillPath    = new Path();
    public final Path       activeDrawPath = new Path();
    public final Paint      activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SweepGradient    activeGradient = null;
    /**
     * Dot outline sitting at the start angle; it exists only in DOT mode and is never moved
     * itself.
     */
    public Path             dotPath     = null;

    /**
     * All drawing is done as filled paths; the two stroke paints are used only through getFillPath
     * to turn arcs into outlines.
     */
    public CurvedGraphWidget() {
        super("CurvedGraphWidget");
        activePaint.setStyle(Paint.Style.FILL);
        basePaint.setStyle(Paint.Style.FILL);
        roundCapPaint.setStyle(Paint.Style.STROKE);
        roundCapPaint.setStrokeCap(Paint.Cap.ROUND);
        buttCapPaint.setStyle(Paint.Style.STROKE);
        buttCapPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * The value goes through WatchUtils.clampToRange with bounds 0 and 1, and the path is rebuilt
     * only when the stored value changes. Before setOptions, updateFillPath returns at once
     * because bounds is still null.
     */
    public void setValue(@FloatRange(from=0.f, to=1.f) final float v) {
        final float nv = WatchUtils.clampToRange(0.f, 1.f, v);
        if (progress != nv) {
            progress = nv;
            updateFillPath();
        }
    }

    public void setOptions(@NonNull final Options o) {
        options = new Options(o);
        // Example: center (180, 180) and radius 150 give a square from (0, 0, 300, 300), which
        // offsetTo moves to (30, 30, 330, 330).
        bounds = new RectF(0.f, 0.f, (options.radius * 2.f), (options.radius * 2.f));
        bounds.offsetTo((options.center.x - options.radius),
                            (options.center.y - options.radius));

        if (options.graphType == GraphType.DASH_FILL) {
            final Path p = new Path();
            // The track runs 3 degrees past each end of the sweep and uses butt caps, so its ends
            // are cut square.
            p.addArc(bounds, options.startAngle - 3.f, (options.sweepAngle + 6.f));
            buttCapPaint.setStrokeWidth(options.width);
            buttCapPaint.getFillPath(p, baseArcPath);

            // Growing the square moves the radius of the arc p outward. It does not matter for the
            // dashes, which are already built from p, but the larger square is kept for the wedge
            // in updateFillPath. Example: width 10 gives offset 20, so (30, 30, 330, 330) becomes
            // (10, 10, 350, 350) with the same center.
            final float offset = options.width * 2;
            bounds.offset(-offset, -offset);
            bounds.right += (offset * 2);
            bounds.bottom += (offset * 2);

            final Paint dashEffectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashEffectPaint.setStrokeCap(Paint.Cap.BUTT);
            dashEffectPaint.setStyle(Paint.Style.STROKE);
            // The dashes are twice the track width, so each one cuts fully across the track. The
            // pattern is 6 pixels on and 3.1 off along the arc, and subtracting the dashes leaves
            // only the 3.1-pixel pieces of the track.
            dashEffectPaint.setStrokeWidth(options.width * 2);
            dashEffectPaint.setPathEffect(new DashPathEffect(new float[] { 6.f, 3.1f }, 0.f));
            dashEffectPaint.getFillPath(p, p);
            baseArcPath.op(p, Path.Op.DIFFERENCE);
        }
        else if (options.graphType == GraphType.DOT) {
            final Path p = new Path();
            p.addArc(bounds, options.startAngle, options.sweepAngle);
            roundCapPaint.setStrokeWidth(options.width);
            // The base track uses round caps; updateBasePaint later makes it transparent, but
            // onDraw still uses it as the clip for a shadowed dot.
            roundCapPaint.getFillPath(p, baseArcPath);

            dotPath = new Path();
            dotPath.addCircle(
                bounds.centerX(), bounds.centerY(),
                options.dotRadius, Path.Direction.CW
            );

            // The circle is built at the center, moved right by the radius to the angle-0 point of
            // the arc, then rotated about the center to the start angle.
            final Matrix transform = new Matrix();
            transform.setTranslate(options.radius, 0.f);
            transform.postRotate(options.startAngle, options.center.x, options.center.y);
            dotPath.transform(transform);

            if (options.dotShadowOption != null) {
                activePaint.setShadowLayer(
                    options.dotShadowOption.radius,
                    options.dotShadowOption.dx, options.dotShadowOption.dy,
                    options.dotShadowOption.color
                );
            }
        }
        else if (options.graphType == GraphType.NORMAL_FILL ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT) {
            final Path p = new Path();
            p.addArc(bounds, options.startAngle, options.sweepAngle);
            roundCapPaint.setStrokeWidth(options.width);
            roundCapPaint.getFillPath(p, baseArcPath);
        }
        else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            final Path p = new Path();
            p.addArc(bounds, options.startAngle, options.sweepAngle);
            buttCapPaint.setStrokeWidth(options.width);
            buttCapPaint.getFillPath(p, baseArcPath);
        }
        // updateFillPath also refreshes the active paint, so both paints are current before the
        // next draw.
        updateBasePaint();
        updateFillPath();
    }

    /**
     * A null array leaves that color unchanged, and arrays are compared by content so equal colors
     * cause no rebuild. The call does nothing before setOptions.
     */
    public void setColor(int [] baseColor, int [] activeColor) {
        if (options == null) {
            return;
        }
        if (baseColor != null && !Arrays.equals(options.baseColor, baseColor)) {
            options.baseColor = new int[baseColor.length];
            System.arraycopy(baseColor, 0, options.baseColor, 0, baseColor.length);
            updateBasePaint();
            invalidate();
        }
        if (activeColor != null && !Arrays.equals(options.activeColor, activeColor)) {
            options.activeColor = new int[activeColor.length];
            System.arraycopy(activeColor, 0, options.activeColor, 0, activeColor.length);
            updateActivePaint();
            invalidate();
        }
    }

    @Override
    public final void onDump(@NonNull final BaseStateHolder sh) {
        if (options != null) {
            Objects.toString(options.graphType);
            throw null;
        }
    }//end of onDump() {

    /**
     * Rebuilds fillPath, the local outline of the active part, from the current progress, then
     * refreshes the active paint. For NONE, fillPath is left as it was.
     */
    public final void updateFillPath() {
        if (bounds == null) {
            return;
        }

        if (options.graphType == GraphType.NORMAL_FILL ||
            options.graphType == GraphType.NORMAL_FILL_GRADIENT) {
            final Path p = new Path();
            // Example: sweep 240 with progress 0.25 fills a 60-degree arc from startAngle.
            p.addArc(bounds, options.startAngle, (options.sweepAngle * progress));
            roundCapPaint.setStrokeWidth(options.width);
            roundCapPaint.getFillPath(p, fillPath);
        }
        else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            final Path p = new Path();
            p.addArc(bounds, options.startAngle, (options.sweepAngle * progress));
            buttCapPaint.setStrokeWidth(options.width);
            buttCapPaint.getFillPath(p, fillPath);
        }
        else if (options.graphType == GraphType.DASH_FILL) {
            // Builds a pie wedge from the center over the extended span scaled by progress, using
            // the enlarged square so the wedge reaches past the outer edge of the track.
            // Intersecting it with the dashed track keeps only the whole or cut pieces inside it.
            // Example: sweep 240 at progress 0.5 gives a 123-degree wedge starting 3 degrees
            // before startAngle.
            final Path p = new Path();
            p.moveTo(bounds.centerX(), bounds.centerY());
            p.addArc(
                bounds,
                (options.startAngle - 3.0f),
                ((options.sweepAngle + 6.0f) * progress)
            );
            p.lineTo(bounds.centerX(), bounds.centerY());
            p.close();
            fillPath.op(baseArcPath, p, Path.Op.INTERSECT);
        }
        else if (options.graphType == GraphType.DOT && dotPath != null) {
            // The rotated copy goes into fillPath and dotPath stays at the start, so repeated
            // updates do not add up. Example: sweep 270 at progress 0.5 turns the dot 135 degrees.
            final Matrix transform = new Matrix();
            transform.setRotate((options.sweepAngle * progress), options.center.x, options.center.y);
            dotPath.transform(transform, fillPath);
        }
        updateActivePaint();
        invalidate();
    }

    /**
     * The stops spread the colors over the share of a full turn covered by sweepAngle times ratio.
     * With round caps, the span is widened by the angle that half the stroke width covers at the
     * radius, so the gradient also covers the cap past the arc end. The shown callers always pass
     * more than one color.
     */
    public final SweepGradient createGradient(@NonNull final int[] colors, final float ratio) {
        float gradientBlurWidth = 0.f;
        if ((options.graphType == GraphType.DASH_FILL) ||
            (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP) ||
            (options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP)) {
            ;
        }
        else {
            // Example: width 20 and radius 150 give 10 / 150 radians, about 3.82 degrees.
            gradientBlurWidth = (float)((options.width / 2) / options.radius * 180.f / Math.PI);
        }
        // Example: sweep 240, ratio 1 and 3.82 degrees of blur give about 0.677 of a turn. With
        // three colors the offset is about 0.339, so the stops are 0, 0.339 and 0.677.
        final float unitAngle = (((Math.abs(options.sweepAngle) / 360.f) * ratio) + (gradientBlurWidth / 360.f));
        final float gradientOffset = unitAngle / (float)(colors.length - 1);
        final float [] stops = new float[colors.length];

        for (int i = 0; i < colors.length; i++) {
            stops[i] = ((float)i * gradientOffset);
        }//end of for(...) {

        final Shader shader = new SweepGradient(
            options.center.x,
            options.center.y,
            colors, stops // positions
        );

        // The gradient starts at angle 0 and gets the same world matrix as the drawn paths, so it
        // follows the widget. It is not turned to startAngle; only gradientRotationAngle moves
        // where it begins.
        final Matrix mat = new Matrix(getWorldMatrix());
        mat.preScale(
            options.gradientScalePoint.x, options.gradientScalePoint.y,
            options.center.x, options.center.y
        );
        mat.preRotate(options.gradientRotationAngle, options.center.x, options.center.y);
        shader.setLocalMatrix(mat);

        return (SweepGradient)shader;
    }

    /**
     * Only the round-cap NORMAL_FILL types can use a gradient on the track. The butt-cap types
     * always use the first base color, and DOT draws the track transparent.
     */
    public final void updateBasePaint() {
        if (options.graphType == GraphType.DASH_FILL) {
            basePaint.setColor(options.baseColor[0]);
            basePaint.setShader(null);
            baseGradient = null;
        }
        else if (options.graphType == GraphType.DOT) {
            basePaint.setColor(Color.TRANSPARENT);
            basePaint.setShader(null);
            baseGradient = null;
        }
        else if (options.graphType == GraphType.NORMAL_FILL ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT) {
            if (options.baseColor.length > 1) {
                baseGradient = createGradient(options.baseColor, 1.0f);
                basePaint.setShader(baseGradient);
                basePaint.setColor(Color.WHITE);
            }
            else {
                basePaint.setColor(options.baseColor[0]);
                basePaint.setShader(null);
                baseGradient = null;
            }
        }
        else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            basePaint.setColor(options.baseColor[0]);
            basePaint.setShader(null);
            baseGradient = null;
        }
    }

    /**
     * For round caps the gradient span is scaled by progress, so all colors always fit within the
     * filled part. For butt caps the span uses ratio 1 and covers the whole sweep, so the fill
     * shows only the part of a fixed gradient up to progress.
     */
    public final void updateActivePaint() {
        if (options.graphType == GraphType.NORMAL_FILL ||
            options.graphType == GraphType.NORMAL_FILL_GRADIENT) {
            if (options.activeColor.length > 1) {
                activeGradient = createGradient(options.activeColor, progress);
                activePaint.setShader(activeGradient);
                activePaint.setColor(Color.WHITE);
            }
            else {
                activePaint.setColor(options.activeColor[0]);
                activePaint.setShader(null);
                activeGradient = null;
            }
        }
        else if (options.graphType == GraphType.DASH_FILL ||
                 options.graphType == GraphType.DOT) {
            activePaint.setColor(options.activeColor[0]);
            activePaint.setShader(null);
            activeGradient = null;
        }
        else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP ||
                 options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            if (options.activeColor.length > 1) {
                activeGradient = createGradient(options.activeColor, 1.0f);
                activePaint.setShader(activeGradient);
                activePaint.setColor(Color.WHITE);
            }
            else {
                activePaint.setColor(options.activeColor[0]);
                activePaint.setShader(null);
                activeGradient = null;
            }
        }
    }

    /**
     * Rebuilds the local matrix the same way createGradient does, so the gradients follow a new
     * world matrix without being recreated. White paint lets the shader colors show unchanged.
     */
    @Override
    public final void onMatrixUpdated() {
        if (options != null &&
            (options.baseColor.length > 1 || options.activeColor.length > 1)) {
            final Matrix mat = new Matrix(getWorldMatrix());
            mat.preScale(
                options.gradientScalePoint.x, options.gradientScalePoint.y,
                options.center.x, options.center.y
            );
            mat.preRotate(options.gradientRotationAngle, options.center.x, options.center.y);
            if (baseGradient != null) {
                baseGradient.setLocalMatrix(mat);
                basePaint.setShader(baseGradient);
                basePaint.setColor(Color.WHITE);
            }
            if (activeGradient != null) {
                activeGradient.setLocalMatrix(mat);
                activePaint.setShader(activeGradient);
                activePaint.setColor(Color.WHITE);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull final Canvas canvas) {
        // Both outlines are copied into reused paths and mapped through the current world matrix
        // on each draw, so the stored local outlines stay untransformed.
        baseDrawPath.reset();
        baseDrawPath.addPath(baseArcPath);
        baseDrawPath.transform(getWorldMatrix());
        basePaint.setColorFilter(colorFilter);
        canvas.drawPath(baseDrawPath, basePaint);

        activeDrawPath.reset();
        activeDrawPath.addPath(fillPath);
        activeDrawPath.transform(getWorldMatrix());

        // With a shadow, the dot and its shadow are clipped to the track outline; the save is
        // matched by the restore after drawing.
        if ((options.graphType == GraphType.DOT) &&
            (options.dotShadowOption != null)) {
            canvas.save();
            canvas.clipPath(baseDrawPath);
        }
        activePaint.setColorFilter(colorFilter);
        canvas.drawPath(activeDrawPath, activePaint);
        if ((options.graphType == GraphType.DOT) &&
            (options.dotShadowOption != null)) {
            canvas.restore();
        }
    }
}
