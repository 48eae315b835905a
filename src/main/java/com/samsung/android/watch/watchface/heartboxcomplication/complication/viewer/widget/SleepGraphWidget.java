/*
 * Draws the fill of basePath, then coloured straight segments laid along a line taken from the
 * layout object. setSegments turns each metrics entry into a Path and a stroke Paint in local
 * coordinates. onDraw copies each path, maps the copy through the world matrix, and draws it with
 * the widget's colour filter. segmentPaths and segmentPaints stay index-aligned, and the layout
 * must be set before setSegments runs.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.fasterxml.jackson.core.j_2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepCoachingMetrics;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class SleepGraphWidget extends FaceWidget {
    public final Path basePath;
    public final Paint fillPaint;
    public j_2 layout;
    public Path[] segmentPaths;
    public Paint[] segmentPaints;
    public final Paint strokePaint;

    public SleepGraphWidget() {
        super("SleepGraphWidget");
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.basePath = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.segmentPaths = new Path[0];
        this.segmentPaints = new Paint[0];
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Requires layout to be set. Replaces all segments, and an empty array leaves none and only
     * invalidates. Each segment runs from its start (a) to its end (b) in its colour (c); the offset (d) shifts both ends before clamping to 0..1, so a segment pushed past
     * an end collapses toward it.
     */
    public final void setSegments(SleepCoachingMetrics[] segments) {
        // New arrays replace the old ones, so both always match the input length. A null array
        // throws NullPointerException.
        this.segmentPaths = new Path[segments.length];
        this.segmentPaints = new Paint[segments.length];
        // length holds the last index. The loop exits right after handling that index rather than
        // through a loop condition.
        int length = segments.length - 1;
        int i = 0;
        if (length >= 0) {
            while (true) {
                SleepCoachingMetrics sleepCoachingMetrics = segments[i];
                // Start and end are fractions along the line between the layout's two points.
                float startFraction = WatchUtils.clampToRange(0.0f, 1.0f, sleepCoachingMetrics.a + sleepCoachingMetrics.d);
                float endFraction = WatchUtils.clampToRange(0.0f, 1.0f, sleepCoachingMetrics.b + sleepCoachingMetrics.d);
                this.segmentPaths[i] = new Path();
                // Each end is computed per axis as c + (d_3 - c) * fraction. With points (10,20)
                // and (110,60), a fraction of 0.25 gives (35,30).
                this.segmentPaths[i].moveTo(((float) ((Point) this.layout.c).x) + (((float) (((Point) this.layout.d_3).x - ((Point) this.layout.c).x)) * startFraction), ((float) ((Point) this.layout.c).y) + (((float) (((Point) this.layout.d_3).y - ((Point) this.layout.c).y)) * startFraction));
                this.segmentPaths[i].lineTo(((float) ((Point) this.layout.c).x) + (((float) (((Point) this.layout.d_3).x - ((Point) this.layout.c).x)) * endFraction), ((float) ((Point) this.layout.c).y) + (((float) (((Point) this.layout.d_3).y - ((Point) this.layout.c).y)) * endFraction));
                // Each segment gets its own Paint so that its colour is kept separately. The int
                // stroke width from the layout is widened to float.
                this.segmentPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.segmentPaints[i].setStyle(Paint.Style.STROKE);
                this.segmentPaints[i].setColor(sleepCoachingMetrics.c);
                this.segmentPaints[i].setStrokeWidth(((float) this.layout.a));
                if (i != length) {
                    i++;
                } else {
                    invalidate();
                    return;
                }
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Transforming a copy keeps the stored paths in local coordinates, so a change to the
        // world matrix needs no rebuild of the segments.
        Path path = new Path(this.basePath);
        path.transform(getWorldMatrix());
        // The colour filter is set on each draw, so a changed colorFilter takes effect on the next
        // frame without touching the segments.
        this.fillPaint.setColorFilter(colorFilter);
        canvas.drawPath(path, this.fillPaint);
        int length = this.segmentPaths.length - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                Path path2 = new Path(this.segmentPaths[i]);
                path2.transform(getWorldMatrix());
                this.segmentPaints[i].setColorFilter(colorFilter);
                canvas.drawPath(path2, this.segmentPaints[i]);
                if (i != length) {
                    i++;
                } else {
                    return;
                }
            }
        }
    }
}
