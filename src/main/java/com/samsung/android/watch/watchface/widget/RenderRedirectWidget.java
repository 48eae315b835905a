/*
 * Moves its subtree's drawing to an explicit drawDirect call and reports invalidation to a
 * listener. invalidate notifies the listener once, then ignores repeats until a direct draw clears
 * the flag. An ordinary draw pass runs onDraw without drawing any children.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;

import java.util.List;

public class RenderRedirectWidget extends FaceWidget {
    public final InvalidateListener listener;

    public boolean invalidated;
    public boolean drawingDirect;

    public interface InvalidateListener {
        void onInvalidate();
    }

    public RenderRedirectWidget(InvalidateListener invalidateListener) {
        super("RenderRedirectWidget");
        this.invalidated = false;
        this.drawingDirect = false;
        this.listener = invalidateListener;
    }

    /**
     * drawingDirect is true only during this draw call, and that is what lets onDraw draw the
     * children.
     */
    public void drawDirect(Canvas canvas) {
        this.drawingDirect = true;
        draw(canvas);
        this.drawingDirect = false;
    }

    @Override
    public final boolean drawChildren() {
        return false;
    }

    @Override
    public final void invalidate() {
        if (!this.invalidated) {
            this.invalidated = true;
            this.listener.onInvalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawingDirect) {
            // Cleared before the children draw, so an invalidate raised while they draw notifies
            // the listener again.
            this.invalidated = false;
            List<FaceWidget> children = getChildren();
            int size = children.size();
            for (int i = 0; i < size; i++) {
                FaceWidget faceWidget = children.get(i);
                if (faceWidget != null) {
                    faceWidget.draw(canvas);
                }
            }
        }
    }
}
