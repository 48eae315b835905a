/*
 * A widget that turns repeated invalidations into a single onNeedToUpdate call and draws its
 * children only during drawDirect. The invalidate flag stays set until a drawDirect pass reaches
 * onDraw, so all invalidations between passes trigger one callback. onDraw returns early on any
 * other pass.
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.graphics.Canvas;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.List;

public class RenderRedirectWidget extends FaceWidget {
    private static final String TAG = "RenderRedirectWidget";

    private WatchfaceUpdateListener updateListener;
    private boolean invalidate = false;
    private boolean render = false;

    public RenderRedirectWidget(WatchfaceUpdateListener listener) {
        super("RenderRedirectWidget");
        updateListener = listener;
    }

    @Override
    public final void invalidate() {
        if (!invalidate) {
            invalidate = true;
            updateListener.onNeedToUpdate();
        }
    }

    public void drawDirect(Canvas canvas) {
        // The flag is set only for the length of draw, so onDraw can tell a direct pass from any
        // other.
        render = true;
        draw(canvas);
        render = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!render)
            return;

        // Cleared here, so the next invalidate notifies the listener again.
        invalidate = false;

        List<FaceWidget> childs = getChildren();
        int size = childs.size();

        for(int i=0;i<size;i++) {
            FaceWidget child = childs.get(i);
            if (child != null)
                child.draw(canvas);
        }
    }

    @Override
    public boolean drawChildren() {
        // Skip draw children code when drawing
        return false;
    }
}
