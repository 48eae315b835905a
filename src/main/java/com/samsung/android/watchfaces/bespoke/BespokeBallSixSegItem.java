/*
 * Paints a ball of six flat colors: a 360-by-360 square background, a wider oval and a narrow
 * center oval, each split into two halves by the inherited clip[0] and clip[1]. onDraw reads the
 * current color set from colorStorage on every call, so its color array needs at least six
 * entries. The first half uses indices 0, 1 and 2 from outside in, and the second half mirrors
 * them as 5, 4 and 3.
 */
package com.samsung.android.watchfaces.bespoke;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

public class BespokeBallSixSegItem extends BespokeBallBaseItem {
    private static final String TAG = "BespokeBallSixSegItem";
    private static final String ID = TAG;

    private static final int SEGMENT_COUNT = 6;
    /**
     * Four shapes serve six colors: indices 0 and 1 are shared by both halves, while 2 and 3 are
     * the same oval so that each half's center gets its own pass.
     */
    private static final Path[] circle = new Path[SEGMENT_COUNT - 2];

    static {
        circle[0] = new Path();
        circle[0].addRect(0, 0, 360, 360, Path.Direction.CW);
        circle[1] = new Path();
        circle[1].addOval(52, 0, 308, 360, Path.Direction.CW);
        circle[2] = new Path();
        circle[2].addOval(113, 0, 247, 360, Path.Direction.CW);
        circle[3] = new Path();
        circle[3].addOval(113, 0, 247, 360, Path.Direction.CW);
    }

    public BespokeBallSixSegItem(@NonNull InstanceContext instanceContext, Target tapAwareRect, ColorStorage colorStorage) {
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
        // With SEGMENT_COUNT 6, seg runs 0 then 1, so the square is painted before the wider oval,
        // which then covers it.
        for (int seg = 0; seg < SEGMENT_COUNT - 4; ++seg) {
            circlePaint.setColor(set.color[seg]);
            canvas.drawPath(circle[seg], circlePaint);
        }
        canvas.restore();

        // Segments drawn within the second clip half, in reverse color order
        canvas.save();
        canvas.clipPath(clip[1]);
        // seg runs 5 then 4 and maps to circle 0 then 1, so color 5 fills this half's background
        // and color 4 its wider oval.
        for (int seg = SEGMENT_COUNT - 1; seg > SEGMENT_COUNT - 3; --seg) {
            circlePaint.setColor(set.color[seg]);
            canvas.drawPath(circle[SEGMENT_COUNT - 1 - seg], circlePaint);
        }
        canvas.restore();

        // Drawn after both halves, each center oval within its own clip half.
        canvas.save();
        canvas.clipPath(clip[0]);
        circlePaint.setColor(set.color[SEGMENT_COUNT - 4]);
        canvas.drawPath(circle[SEGMENT_COUNT - 4], circlePaint);
        canvas.restore();

        canvas.save();
        canvas.clipPath(clip[1]);
        circlePaint.setColor(set.color[SEGMENT_COUNT - 3]);
        canvas.drawPath(circle[SEGMENT_COUNT - 3], circlePaint);
        canvas.restore();
    }
}
