/*
 * Ball variant drawn on a canvas rather than with image strips. It turns the base class's strip
 * building and coloring into no-ops and paints nested shapes in onDraw from the first six colors
 * of the current color set. The left half is clipped and painted with colors 0 and 1, the right
 * half with colors 5 and 4, and a central oval then spans both halves.
 */
package com.samsung.android.watchfaces.bespoke;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watchfaces.bespoke.utility.BespokeBallGradientBitmap;

import java.util.ArrayList;

public class BespokeBallGradientItem extends BespokeBallBaseItem {

    private static final String ID = "BespokeBallGradientItem";
    private static final String TAG = "BespokeBallGradientItem";
    private final static int SEGMENT_COUNT = 6;

    /**
     * circle[0] covers the whole square, circle[1] is a wide oval from x 52 to 308, and circle[2]
     * and circle[3] are the same narrow oval from x 113 to 247.
     */
    private static final Path[] circle = new Path[4];

    static {
        circle[0] = new Path();
        circle[0].addRect(0f, 0f, 360f, 360f, Path.Direction.CW);

        circle[1] = new Path();
        circle[1].addOval(52f, 0f, 308f, 360f, Path.Direction.CW);

        circle[2] = new Path();
        circle[2].addOval(113f, 0f, 247f, 360f, Path.Direction.CW);

        circle[3] = new Path();
        circle[3].addOval(113f, 0f, 247f, 360f, Path.Direction.CW);

    }




    public BespokeBallGradientItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage) {
        super(instanceContext, ID, target, colorStorage);
        // The gradient item installs its own resource-ready listener.
        resourceReadyListener = new BespokeResourceReadyListener();
    }

    public static void onWidgetReady(FaceWidget widget){
        handleWidgetReady(widget);
    }

    private static void handleWidgetReady(FaceWidget widget){

    }

    @Override
    public void applyBallImageColor() {
        AppLog.info(TAG, "applyBallImageColor()");
        //no op for GradientItem
    }

    @Override
    public void initBallImageWidget() {
        //no op GradientItem
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean animationAvailable, ArrayList<Animator> animations) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AppLog.info(TAG, "onDraw()");
        ColorStorage.BallColorSet colorSet = colorStorage.getBallColorSet();
        int i = 0;
        // This relies on the paint from createBallCanvas, which the base class creates only for
        // targets other than NORMAL.
        final Paint circlePaint=this.circlePaint;
        canvas.save();
        canvas.clipPath(clip[0]);
        // i=0 fills the left half of the square with color 0, and i=1 fills the wide oval with
        // color 1 plus the bluish gradient shader. The shader is cleared after each draw so that
        // later fills do not inherit it.
        for (i = 0; i < 2; i++) {
            circlePaint.setColor(colorSet.color[i]);
            if (i == 1) {
                circlePaint.setShader(BespokeBallGradientBitmap.getLinearGradientBluish());
            }
            canvas.drawPath(circle[i], circlePaint);
            circlePaint.setShader(null);
        }
        canvas.restore();

        canvas.save();
        canvas.clipPath(clip[1]);
        // This mirrors the left side: i=5 draws circle[0] with color 5, and i=4 draws circle[1]
        // with color 4 plus the reddish gradient.
        for (i = 5; i > 3; i--) {
            circlePaint.setColor(colorSet.color[i]);
            if (i == 4) {
                circlePaint.setShader(BespokeBallGradientBitmap.getLinearGradientRedish());
            }
            canvas.drawPath(circle[5 - i], circlePaint);
            circlePaint.setShader(null);
        }
        canvas.restore();

        // The central oval is drawn after restore, so it is unclipped and crosses both halves.
        circlePaint.setColor(colorSet.color[2]);
        canvas.drawPath(circle[2], circlePaint);

        circlePaint.setColor(colorSet.color[3]);
        canvas.drawPath(circle[3], circlePaint);
    }
}
