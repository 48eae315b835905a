/*
 * Keeps a RenderNode, created through SystemCompat under cacheKey, sized to the widget's bounds
 * after the world matrix. Each matrix update recomputes those bounds. Only when they differ from
 * the last ones does it create the node, or discard the node's recorded display list and
 * invalidate, and then reposition the node.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.util.Size;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public class RenderCacheWidget extends FaceWidget {

    public final String cacheKey;

    public RenderNode renderNode;

    public Rect lastRect;

    public RenderCacheWidget(String cacheKey) {
        super("RenderCacheWidget");
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onMatrixUpdated() {
        super.onMatrixUpdated();
        Size size = getSize();
        PointF position = getPosition();
        RectF rectF = new RectF(position.x, position.y, position.x + ((float) size.getWidth()), position.y + ((float) size.getHeight()));
        getWorldMatrix().mapRect(rectF);
        // The rect runs from 0,0 to the rounded-up right and bottom of the mapped bounds. Example:
        // position (10, 20) and size 100 by 50, with a world matrix that shifts by 0.5, map to
        // 10.5..110.5 and 20.5..70.5, giving the rect 0,0,111,71.
        Rect rect = new Rect(0, 0, (int) Math.ceil((double) rectF.right), (int) Math.ceil((double) rectF.bottom));
        Rect rect2 = this.lastRect;
        if (rect2 == null || !rect2.equals(rect)) {
            this.lastRect = rect;
            RenderNode renderNode2 = this.renderNode;
            if (renderNode2 == null) {
                SystemCompat.noOp();
                this.renderNode = SystemCompat.createRenderNode(this.cacheKey);
            } else {
                // When the node is resized, its old recording is dropped and the widget is
                // invalidated so it gets recorded again.
                renderNode2.discardDisplayList();
                invalidate();
            }
            SystemCompat.setNodePosition(this.renderNode, rect);
            AppLog.log("RenderCacheWidget", "renderNode rect:" + rect);
        }
    }
}
