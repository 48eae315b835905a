/*
 * Renders one of two charts into an offscreen bitmap, which onDraw then scales into the widget's
 * geometry rect. Mode 1 plots a weekly score line from ChartOptions with a coloured dot for each
 * point. Mode 0 draws a sleep hypnogram: it groups stage intervals into runs of Tally bars,
 * outlines each run as a rounded band and fills that band with a vertical gradient through a mask.
 * The fields data, cache, paint and segments hold different objects in each mode, so each method
 * casts them for the mode it serves. onMatrixUpdated triggers every rebuild, and height must
 * already be set because both layouts scale by it.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.media3.session.legacy.a_2;
import androidx.work.impl.e_2;
import com.google.android.gms.internal.measurement.e1;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.DailyVitalityScore;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepCoachingMetrics;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;

public final class SleepVitalityChartWidget
extends FaceWidget {
    /**
     * 1 selects the weekly score chart and 0 the hypnogram; onDraw and onMatrixUpdated both branch
     * on it.
     */
    public final int mode;
    /**
     * Mode 1 keeps one DataPoint2 per plotted score. Mode 0 keeps a list of runs, each a List of
     * Tally bars, and after buildSegments run 0 always exists.
     */
    public final ArrayList segments;
    /**
     * ChartOptions in mode 1 and an e1 in mode 0; it is read by cast, so it must be assigned
     * before the first matrix update.
     */
    public Object data;
    /**
     * Mode 1: the CornerPathEffect that rounds the joins of the score line. Mode 0: the finished
     * hypnogram bitmap that onDraw shows.
     */
    public Object cache;
    /**
     * Mode 1: the rendered score chart. Mode 0: the gradient source that the hypnogram mask is
     * filled from.
     */
    public Bitmap chartBitmap;
    public Path path;
    /**
     * Mode 1: the dot paint. Mode 0: the SRC_IN transfer mode that clips the gradient to the drawn
     * path.
     */
    public final Object paint;
    /**
     * Strokes the score line in mode 1; in mode 0 it is the bitmap-filtering paint used to draw
     * the hypnogram.
     */
    public final Paint strokePaint;
    /**
     * Reused by onDraw so that no matrix is allocated per frame.
     */
    public final Matrix matrix;
    /**
     * Vertical extent of the score chart in mode 1; in mode 0 it scales the horizontal positions
     * of the stage intervals.
     */
    public int height;

    public SleepVitalityChartWidget(int mode) {
        super(mode == 1 ? "WeeklyVitalityScoreChartWidget" : "SleepHypnogramWidget");
        this.mode = mode;
        // The mode 1 case returns, so each final field is assigned exactly once on either path.
        switch (mode) {
            case 1: {
                this.segments = new ArrayList();
                this.matrix = new Matrix();
                this.path = new Path();
                this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                CornerPathEffect cornerPathEffect = new CornerPathEffect(5.0f);
                this.cache = cornerPathEffect;
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                this.chartBitmap = null;
                return;
            }
        }
        this.segments = new ArrayList();
        this.chartBitmap = null;
        this.cache = null;
        this.path = null;
        this.matrix = new Matrix();
        this.paint = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.height = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        block7: {
            block6: {
                // Both branches first scale the bitmap, which was drawn at world-mapped size, to
                // the geometry rect and then apply the world matrix. The bitmap must already
                // exist, so a matrix update has to come before the first draw.
                if (this.mode == 0) break block6;
                Rect rect = this.getGeometryRect();
                float scaleX = (float)rect.width() / (float)this.chartBitmap.getWidth();
                float scaleY = (float)rect.height() / (float)this.chartBitmap.getHeight();
                Matrix matrix = this.matrix;
                matrix.setScale(scaleX, scaleY);
                matrix.postConcat(this.getWorldMatrix());
                canvas.drawBitmap(this.chartBitmap, matrix, null);
                break block7;
            }
            Rect rect = this.getGeometryRect();
            float scaleX = (float)rect.width() / (float)((Bitmap)this.cache).getWidth();
            float scaleY = (float)rect.height() / (float)((Bitmap)this.cache).getHeight();
            Matrix matrix = this.matrix;
            matrix.setScale(scaleX, scaleY);
            matrix.postConcat(this.getWorldMatrix());
            // The hypnogram is drawn with strokePaint so that scaling uses bitmap filtering; the
            // weekly chart passes no paint.
            canvas.drawBitmap((Bitmap)this.cache, matrix, this.strokePaint);
        }
    }

    @Override
    public final void onMatrixUpdated() {
        // Every non-zero mode redraws from ChartOptions.
        if (this.mode != 0) {
            this.applyOptions();
            return;
        }
        // These three steps must run in this order: the rebuild reads both the gradient bitmap and
        // the runs.
        this.chartBitmap = this.createGradientBitmap();
        this.buildSegments();
        this.rebuildPathAndCache();
    }

    /**
     * Picks a bar's corner radius from its span and keeps it between 2 and 4: a span of 10 gives
     * 4, a span of 3 gives 3, and a span of 1 or 0 gives 2.
     */
    public static int cornerRadius(int start, int end) {
        int distance = Math.abs(end - start);
        if (distance >= 4) {
            return 4;
        }
        return Math.max(distance, 2);
    }

    /**
     * Outlines each run as a band, offset units tall, that follows its bars' tops: it goes right
     * along the top edge and comes back left along the bottom. It then uses that outline as a mask
     * to copy the gradient into cache. The contours are not closed explicitly; the mask paint's
     * default fill style closes them when it fills.
     */
    public void rebuildPathAndCache() {
        this.path = new Path();
        for (Object item : this.segments) {
            List list = (List)item;
            // Empty runs are skipped; run 0 stays empty when the first bar already starts after a
            // gap.
            if (list.isEmpty()) continue;
            // Each Tally is used as left x (first), right x (second) and top y (third), all in
            // world-scaled pixels.
            this.path.moveTo((float)((Tally)list.get(0)).first, (float)((Tally)list.get(0)).third);
            // Band thickness is 6 units at world scale, and it pushes every bottom-edge point
            // below the tops.
            int offset = (int)(this.getWorldScale() * 6.0f);
            // Top edge, left to right
            int index = 0;
            while (index < list.size()) {
                Tally tally = (Tally)list.get(index);
                index++;
                if (index < list.size()) {
                    Tally next = (Tally)list.get(index);
                    int top = tally.third;
                    int nextTop = next.third;
                    int end = tally.second;
                    // The next bar sits lower on screen, so this bar's top-right corner is rounded
                    // before the edge drops. Example: a bar from 10 to 30 at top 16 with the next
                    // top at 32 gives radius 4, a line to (27, 16), an arc in (27, 16, 31, 20)
                    // starting at 270° and sweeping 90°, then a line down to (31, 32).
                    if (top < nextTop) {
                        int radius = SleepVitalityChartWidget.cornerRadius(tally.first, end);
                        float left = end - radius + 1;
                        float y = top;
                        this.path.lineTo(left, y);
                        end++;
                        float right = end;
                        this.path.arcTo(left, y, right, (float)(top + radius), 270.0f, 90.0f, false);
                        this.path.lineTo(right, (float)nextTop);
                        continue;
                    }
                    // The next bar sits higher: the edge goes to one pixel before this bar's end,
                    // climbs to the next top plus its radius, and rounds the next bar's top-left
                    // corner with an arc starting at 180°.
                    if (top > nextTop) {
                        int start = next.first;
                        int radius = SleepVitalityChartWidget.cornerRadius(start, next.second);
                        end--;
                        float x = end;
                        this.path.lineTo(x, (float)top);
                        float bottom = nextTop + radius;
                        this.path.lineTo(x, bottom);
                        this.path.arcTo((float)(start - 1), (float)nextTop, (float)(start + radius - 1), bottom, 180.0f, 90.0f, false);
                    }
                    // Equal tops add nothing here, so the next segment's line runs straight
                    // across.
                    continue;
                }
                // The top edge of the final bar reaches its right end.
                this.path.lineTo((float)tally.second, (float)tally.third);
            }
            // Rounds the band's bottom-right corner with an arc starting at 0°, ending offset
            // below the tally's top.
            Tally last = (Tally)StringFormatter.g(1, list);
            int radius = SleepVitalityChartWidget.cornerRadius(last.first, last.second);
            float lastRight = last.second;
            float lastTop = last.third - radius + offset;
            this.path.lineTo(lastRight, lastTop);
            this.path.arcTo((float)(last.second - radius), lastTop, lastRight, (float)(last.third + offset), 0.0f, 90.0f, false);
            // Bottom edge, right to left
            for (int reverse = list.size() - 1; reverse >= 0; --reverse) {
                Tally current = (Tally)list.get(reverse);
                int previousIndex = reverse - 1;
                if (previousIndex >= 0) {
                    Tally previous = (Tally)list.get(previousIndex);
                    int currentTop = current.third;
                    int previousTop = previous.third;
                    int start = current.first;
                    if (currentTop < previousTop) {
                        int previousRadius = SleepVitalityChartWidget.cornerRadius(previous.first, previous.second);
                        float x = start;
                        this.path.lineTo(x, (float)(currentTop + offset));
                        float y = previousTop - previousRadius + offset;
                        this.path.lineTo(x, y);
                        this.path.arcTo((float)(start - previousRadius), y, x, (float)(previousTop + offset), 0.0f, 90.0f, false);
                    } else if (currentTop > previousTop) {
                        radius = SleepVitalityChartWidget.cornerRadius(start, current.second);
                        float right = start + radius;
                        float bottom = currentTop + offset;
                        this.path.lineTo(right, bottom);
                        float x = start;
                        this.path.arcTo(x, (float)(currentTop - radius + offset), right, bottom, 90.0f, 90.0f, false);
                        this.path.lineTo(x, (float)(previousTop + offset));
                    }
                } else {
                    radius = SleepVitalityChartWidget.cornerRadius(current.first, current.second);
                    float right = current.first + radius;
                    int currentTop = current.third;
                    float bottom = currentTop + offset;
                    this.path.lineTo(right, bottom);
                    int start = current.first;
                    float x = start;
                    this.path.arcTo(x, (float)(currentTop - radius + offset), (float)(start + radius), bottom, 90.0f, 90.0f, false);
                    this.path.lineTo(x, (float)currentTop);
                }
            }
        }
        // The previous hypnogram bitmap is recycled before a new one, sized to the world-mapped
        // widget, replaces it.
        if (this.cache != null) {
            ((Bitmap)this.cache).recycle();
        }
        RectF bounds = new RectF(0.0f, 0.0f, this.getSize().getWidth(), this.getSize().getHeight());
        this.getWorldMatrix().mapRect(bounds);
        this.cache = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas((Bitmap)this.cache);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path is drawn first as an opaque mask; SRC_IN then keeps gradient pixels only where
        // the mask was drawn, so the order of these two draws matters.
        canvas.drawPath(this.path, maskPaint);
        // Fill the path shape with the gradient
        maskPaint.setXfermode((PorterDuffXfermode)this.paint);
        canvas.drawBitmap(this.chartBitmap, 0.0f, 0.0f, maskPaint);
        maskPaint.setXfermode(null);
        this.invalidate();
    }

    public void applyOptions() {
        c.n0("WeeklyVitalityScoreChartWidget", "applyOptions");
        // The path and points are rebuilt from scratch on each call, so repeated matrix updates
        // don't pile up.
        this.path.reset();
        this.segments.clear();
        // An empty point list still produces a blank bitmap of the widget size.
        if (!((ChartOptions)this.data).points.isEmpty()) {
            for (int index = 0; index < ((ChartOptions)this.data).points.size(); ++index) {
                // x steps by step from offsetX, and y drops as the score falls, with a 4-unit top
                // margin. Example: offsetX 10, step 20, index 2, score 75 and height 40 give (50,
                // 14) before world scaling; a score of 100 puts y at 4.
                PointF pointF = new PointF((float)(((ChartOptions)this.data).offsetX + index * ((ChartOptions)this.data).step), 4.0f + (1.0f - (float)((DailyVitalityScore)((ChartOptions)this.data).points.get(index)).score / 100.0f) * (float)this.height);
                pointF.set(pointF.x * this.getWorldScale(), pointF.y * this.getWorldScale());
                if (index == 0) {
                    this.path.moveTo(pointF.x, pointF.y);
                } else {
                    this.path.lineTo(pointF.x, pointF.y);
                }
                // The points must be DailyVitalityScore; the scaled pixel position is stored with
                // the score and grade for the dot pass.
                this.segments.add(new DataPoint2((int)pointF.x, (int)pointF.y, ((DailyVitalityScore)((ChartOptions)this.data).points.get(index)).score, ((DailyVitalityScore)((ChartOptions)this.data).points.get(index)).grade));
            }
        }
        RectF bounds = new RectF(0.0f, 0.0f, this.getSize().getWidth(), this.getSize().getHeight());
        this.getWorldMatrix().mapRect(bounds);
        // A new bitmap, sized to the world-mapped widget, is allocated on each call and replaces
        // the previous chart.
        this.chartBitmap = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.chartBitmap;
        Canvas canvas = new Canvas(bitmap);
        Paint paint = this.strokePaint;
        // The corner effect rounds the line's joins with radius 5; the stroke width of 3 is in
        // bitmap pixels and is not scaled by the world scale.
        paint.setPathEffect((CornerPathEffect)this.cache);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(((ChartOptions)this.data).lineColor);
        canvas.drawPath(this.path, paint);
        Paint dotPaint = (Paint)this.paint;
        dotPaint.setStyle(Paint.Style.FILL);
        for (int index = 0; index < this.segments.size(); ++index) {
            DataPoint2 point = (DataPoint2)this.segments.get(index);
            int score = point.score;
            // Negative scores still shape the line but get no dot.
            if (score >= 0) {
                // A given grade indexes colors directly; for derived grades colors needs at least
                // four entries. Example: score 80 with grade -1 falls to colors[1], and score 59
                // to colors[3].
                int grade = point.grade;
                // Use the given grade, otherwise derive it from the score
                int color = grade != -1 ? ((ChartOptions)this.data).colors[grade] : (score >= 85 ? ((ChartOptions)this.data).colors[0] : (score >= 75 ? ((ChartOptions)this.data).colors[1] : (score >= 60 ? ((ChartOptions)this.data).colors[2] : ((ChartOptions)this.data).colors[3])));
                dotPaint.setColor(color);
                // The dot radius comes from ChartOptions and is in bitmap pixels.
                canvas.drawCircle(point.x, point.y, ((ChartOptions)this.data).radius, dotPaint);
            }
        }
        this.invalidate();
    }

    /**
     * The gradient runs over the whole height of the world-scaled bitmap.
     */
    public Bitmap createGradientBitmap() {
        // The bitmap is sized from the widget size mapped through the world matrix, so it matches
        // the cache it is later drawn into at the origin.
        RectF bounds = new RectF(0.0f, 0.0f, this.getSize().getWidth(), this.getSize().getHeight());
        this.getWorldMatrix().mapRect(bounds);
        Bitmap bitmap = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = a_2.g(true);
        // The four colours are spread evenly because positions is null, and CLAMP holds the end
        // colours beyond the range.
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, bounds.height(), new int[]{-34756, -10764801, -10454544, -13154067}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, bounds.width(), bounds.height(), paint);
        return bitmap;
    }

    public void buildSegments() {
        ArrayList segments = this.segments;
        // Starting with an empty run 0 guarantees that segments.get(0) exists for the first bar.
        segments.clear();
        segments.add(0, new ArrayList());
        e1 sleepData = (e1)this.data;
        SleepCoachingMetrics[] stages = (SleepCoachingMetrics[])sleepData.c_3;
        if (stages != null && stages.length != 0) {
            // previousEnd starts at the world-scaled origin x, so a first bar that starts more
            // than one pixel to the right of it opens run 1.
            int previousEnd = (int)(this.getWorldScale() * (float)((Point)sleepData.b).x);
            int segmentIndex = 0;
            for (SleepCoachingMetrics metrics : (SleepCoachingMetrics[])((e1)this.data).c_3) {
                float originX = ((Point)((e1)this.data).b).x;
                float offset = metrics.d;
                // x = world scale * (clamp(a + d, 0, 1) * height + origin x). For example,
                // scale 1, height 200, fraction 0.25 and origin 10 give 60.
                int start = (int)(this.getWorldScale() * (WatchUtils.clampToRange(0.0f, 1.0f, metrics.a + offset) * (float)this.height + originX));
                float endOriginX = ((Point)((e1)this.data).b).x;
                int end = (int)(this.getWorldScale() * (WatchUtils.clampToRange(0.0f, 1.0f, metrics.b + offset) * (float)this.height + endOriginX));
                // e picks the level: 1 gives 32, 2 gives 48, 3 gives 16 and any other value 0,
                // before world scaling.
                int stage = metrics.e;
                // Vertical position of each sleep stage
                float level = stage != 1 ? stage != 2 ? stage != 3 ? 0 : 16 : 48 : 32;
                int top = (int)(this.getWorldScale() * level);
                // Bars with e of 0 that are narrower than 2 pixels are dropped.
                if (stage != 0 || Math.abs(end - start) >= 2) {
                    // A gap starts a new run
                    if (start - previousEnd > 1) {
                        // Example: previousEnd 60 with start 62 opens a new run, while start 61
                        // joins the current run.
                        segmentIndex++;
                        segments.add(segmentIndex, new ArrayList());
                    }
                    List list = (List)segments.get(segmentIndex);
                    Tally tally = new Tally();
                    tally.first = start;
                    tally.second = end;
                    tally.third = top;
                    list.add(tally);
                    c.A("SleepHypnogramWidget", e_2.p(new StringBuilder().append(segmentIndex).append(":").append(start), end, "~", top, ","));
                    // previousEnd tracks only kept bars, so dropped bars don't affect gap
                    // detection.
                    previousEnd = end;
                }
            }
        }
    }
}
