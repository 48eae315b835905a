/*
 * Decides whether a touch lands on the gauge's ring-shaped band rather than anywhere else in the
 * complication bounds. The band outline is built from the bounds on the first hitTest and then
 * cached in path. Later calls reuse that cached path even if the bounds differ.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.wear.watchface.ComplicationSlot;
import androidx.wear.watchface.ComplicationTapFilter;

import com.samsung.android.watchfaces.util.WFLog;

public class GaugeComplicationTapFilter implements ComplicationTapFilter {
    private static final String TAG = "GaugeComplicationTapFilter";

    private Path path = null;

    @Override
    public boolean hitTest(@NonNull ComplicationSlot complicationSlot, @NonNull Rect complicationBoundRect, int x, int y) {
        WFLog.i(TAG, c.b(x, y, "hitTest position: at (", ",", ")"));

        // The path depends only on the bounds seen on the first call.
        if (path == null) {
            generatePath(complicationBoundRect);
        }

        // Subtracts the gauge band from a 2x2 square around the touch point. An empty remainder
        // means the whole square lies inside the band, so a touch right on the band's edge is
        // rejected.
        Path touchPath = new Path();
        touchPath.moveTo(x, y);
        touchPath.addRect(new RectF(x - 1, y - 1, x + 1, y + 1), Path.Direction.CW);
        touchPath.op(path, Path.Op.DIFFERENCE);

        if (touchPath.isEmpty()) {
            WFLog.i(TAG, c.b(x, y, "tap detected!! position: at (", ",", ")"));
            return true;
        }
        return false;
    }

    private void generatePath(@NonNull Rect rect) {
        RectF outer = new RectF(54, 54, 306, 306);
        float strokeWidth = 34f;
        // For the 54..306 outer box, the inner box is 88..272, one 34-pixel stroke in from each
        // side.
        RectF inner = new RectF(outer.left+strokeWidth, outer.top+strokeWidth, outer.right-strokeWidth, outer.bottom-strokeWidth);

        // Layout values are for a 360px face; scale to the actual bounds.
        float scale = rect.width() / 360.0f;

        // A 450-pixel-wide bound gives a scale of 1.25, so the outer box becomes 67.5..382.5. Only
        // the width is used, so both axes scale by width.
        outer.set(outer.left * scale, outer.top * scale, outer.right * scale, outer.bottom * scale);
        inner.set(inner.left * scale, inner.top * scale, inner.right * scale, inner.bottom * scale);
        float stroke = strokeWidth * scale;

        path = new Path();
        path.addArc(outer, -29 + (-209), 238);
        // Steps straight inward by one stroke, from the outer arc's end at 0 degrees to the start
        // of the inner arc.
        path.lineTo(outer.right - stroke, outer.centerY());
        path.arcTo(inner, 0, -238, false);
        path.close();

        Matrix matrix = new Matrix();
        // Rotating 29 degrees about the centre makes the band span -209 to 29 degrees, the same
        // shape as GaugeComplicationItem.getGaugePath.
        matrix.setRotate(29, outer.centerX(), outer.centerY());
        path.transform(matrix);
    }
}
