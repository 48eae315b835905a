/*
 * Draws its children clipped to a path. The source path is given in local coordinates, and a
 * world-space copy is made whenever the matrix updates or a new path is set. onDraw applies that
 * copy as the canvas clip, draws every non-null child, then restores the canvas. setClip turns
 * clipping off, and debug mode outlines the clip path.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class RenderClipWidget extends FaceWidget {
    public Path sourceClipPath;

    public Path worldClipPath;

    /**
     * Read only at draw time; changing it does not invalidate.
     */
    public boolean clipEnabled;

    public Paint debugPaint;

    public boolean getClip() {
        return this.clipEnabled;
    }

    public void setClip(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    /**
     * Returns false because onDraw draws the children itself, inside the clip.
     */
    @Override
    public final boolean drawChildren() {
        return false;
    }

    public void setClipPath(Path path) {
        // The world copy is rebuilt at once, so a path set after the matrix is final still maps
        // correctly. A null path removes clipping.
        this.sourceClipPath = path;
        onMatrixUpdated();
    }

    @Override
    public final void onDebugChanged(boolean debug) {
        // Entering debug mode creates a stroke paint for the outline, and leaving it drops the
        // paint; onDraw checks for that paint.
        if (debug) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.debugPaint = paint;
            paint.setColor(-256);
            this.debugPaint.setStyle(Paint.Style.STROKE);
            this.debugPaint.setStrokeWidth(1.0f);
            return;
        }
        this.debugPaint = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The saved count lets restoreToCount undo the clip even if children leave their own saves
        // unbalanced.
        int save = canvas.save();
        if (this.clipEnabled && this.worldClipPath != null) {
            if (this.debugPaint != null) {
                canvas.drawPath(this.worldClipPath, this.debugPaint);
            }
            canvas.clipPath(this.worldClipPath);
        }
        List<FaceWidget> children = getChildren();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            FaceWidget faceWidget = children.get(i);
            if (faceWidget != null) {
                faceWidget.draw(canvas);
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public final void onMatrixUpdated() {
        super.onMatrixUpdated();
        if (this.sourceClipPath == null) {
            this.worldClipPath = null;
            return;
        }
        Path path = new Path();
        this.worldClipPath = path;
        // transform with a destination writes into the new path and leaves sourceClipPath in local
        // coordinates, so repeated matrix updates do not stack.
        this.sourceClipPath.transform(getWorldMatrix(), this.worldClipPath);
    }

    public RenderClipWidget() {
        this((Path) null);
    }

    public RenderClipWidget(Path path) {
        super("RenderClipWidget");
        this.worldClipPath = null;
        this.clipEnabled = true;
        this.debugPaint = null;
        this.sourceClipPath = path;
    }
}
