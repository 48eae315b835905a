/*
 * Paints a ten-color ball on a 360-by-360 square: a background and four nested ovals, each layer
 * split into two halves by the inherited clip[0] and clip[1]. The first half takes colors 0 to 4
 * from outside in, and the second mirrors them as 9 down to 5, so the color set must hold at least
 * ten entries. The innermost oval is cut into its two halves once, when the class loads, instead
 * of by clipping at draw time.
 */
package com.samsung.android.watchfaces.bespoke;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

public class BespokeBallTenSegItem extends BespokeBallBaseItem {
    private static final String TAG = "BespokeBallTenSegItem";
    private static final String ID = TAG;

    private static final int SEGMENT_COUNT = 10;
    private static final Path[] circle = new Path[SEGMENT_COUNT - 4];

    static {
        circle[0] = new Path();
        circle[0].addRect(0, 0, 360, 360, Path.Direction.CW);
        circle[1] = new Path();
        circle[1].addOval(30, 0, 330, 360, Path.Direction.CW);
        circle[2] = new Path();
        circle[2].addOval(60, 0, 300, 360, Path.Direction.CW);
        circle[3] = new Path();
        circle[3].addOval(100, 0, 260, 360, Path.Direction.CW);
        // Innermost oval split into the part inside and the part outside the first clip
        circle[4] = new Path();
        circle[4].addOval(140, 0, 220, 360, Path.Direction.CW);
        // clip is read in this static block, so it is a static field of the base class, and the
        // superclass is initialized before this block runs.
        circle[4].op(clip[0], Path.Op.INTERSECT);
        circle[5] = new Path();
        circle[5].addOval(140, 0, 220, 360, Path.Direction.CW);
        circle[5].op(clip[0], Path.Op.DIFFERENCE);
    }

    public BespokeBallTenSegItem(@NonNull InstanceContext instanceContext, Target tapAwareRect, ColorStorage colorStorage) {
        super(instanceContext, ID, tapAwareRect, colorStorage);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AppLog.v0(TAG, "onDraw()");
        ColorStorage.BallColorSet set = colorStorage.getBallColorSet();

        // Segments drawn within the first clip half
        canvas.save();
        canvas.clipPath(clip[0]);
        // With SEGMENT_COUNT 10, seg runs 0 to 3, painting the square and three ovals outermost
        // first so each one covers the last.
        for (int seg = 0; seg < SEGMENT_COUNT - 6; ++seg) {
            circlePaint.setColor(set.color[seg]);
            canvas.drawPath(circle[seg], circlePaint);
        }
        canvas.restore();

        // Segments drawn within the second clip half, in reverse color order
        canvas.save();
        canvas.clipPath(clip[1]);
        for (int seg = SEGMENT_COUNT - 1; seg > SEGMENT_COUNT - 5; --seg) {
            circlePaint.setColor(set.color[seg]);
            canvas.drawPath(circle[SEGMENT_COUNT - 1 - seg], circlePaint);
        }
        canvas.restore();

        // No clip is set here because circle[4] and circle[5] are already cut to their halves.
        circlePaint.setColor(set.color[SEGMENT_COUNT - 6]);
        canvas.drawPath(circle[SEGMENT_COUNT - 6], circlePaint);

        circlePaint.setColor(set.color[SEGMENT_COUNT - 5]);
        canvas.drawPath(circle[SEGMENT_COUNT - 5], circlePaint);
    }
}
