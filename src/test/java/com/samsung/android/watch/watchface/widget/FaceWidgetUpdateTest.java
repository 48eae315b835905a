/*
 * Builds small FaceWidget trees and checks three things. Position and alpha changes reach the
 * world matrix and world alpha only after the main looper is idled. A pending alpha change can be
 * withdrawn through the update helper. raiseAbove reorders a parent's children right away.
 */
package com.samsung.android.watch.watchface.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

/** A face's widget tree: moves and fades are applied on the main looper, parents before children. */
@RunWith(AppTestRunner.class)
public class FaceWidgetUpdateTest {

    /**
     * Maps the point (0, 0) through the matrix to find where the widget's own origin lands in
     * world space.
     */
    private static float[] origin(Matrix matrix) {
        float[] point = {0.0f, 0.0f};
        matrix.mapPoints(point);
        return point;
    }

    @Test
    public void movesAndFadesReachTheChildrenWhenTheLooperRuns() {
        FaceWidget root = new FaceWidget();
        FaceWidget child = new FaceWidget();
        root.add(child);
        // Draining the looper after add leaves only the later moves and fade for the next idle.
        shadowOf(Looper.getMainLooper()).idle();

        root.setPosition(10, 20);
        child.setPosition(5, 5);
        root.setAlpha(0.5f);
        // Nothing is applied until the update helper's messages run.
        assertEquals(1.0f, child.getWorldAlpha(), 0.0f);

        shadowOf(Looper.getMainLooper()).idle();

        float[] childOrigin = origin(child.getWorldMatrix());
        // The child's origin is its parent's position plus its own: 10 + 5 = 15 and 20 + 5 = 25.
        assertEquals(15.0f, childOrigin[0], 0.001f);
        assertEquals(25.0f, childOrigin[1], 0.001f);
        assertEquals(0.5f, child.getWorldAlpha(), 0.0f);
    }

    @Test
    public void aFadeWithdrawnBeforeTheLooperRunsLeavesTheTreeAsItWas() {
        FaceWidget root = new FaceWidget();
        shadowOf(Looper.getMainLooper()).idle();

        root.setAlpha(0.25f);
        // Cancelling the pending alpha for root leaves the idle below with no fade to apply.
        FaceWidget.UpdateHelper.getInstance().cancelUpdateAlpha(root);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1.0f, root.getWorldAlpha(), 0.0f);
    }

    @Test
    public void theBottomWidgetRaisedAboveItsNeighbourMovesUp() {
        FaceWidget root = new FaceWidget();
        FaceWidget bottom = new FaceWidget();
        FaceWidget middle = new FaceWidget();
        FaceWidget top = new FaceWidget();
        root.add(bottom);
        root.add(middle);
        root.add(top);

        bottom.raiseAbove(middle);

        // bottom moves to just after middle, and top keeps its place at the end.
        assertEquals(Arrays.asList(middle, bottom, top), root.getChildren());
    }
}
