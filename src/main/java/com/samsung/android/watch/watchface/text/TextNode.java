/*
 * The base for the elements of a text run. Each node can report bounds, adjust the paint for a
 * layout scale, say how much width it can fit, and draw itself along a path, returning the width
 * it used.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class TextNode {
    public RectF getBounds() {
        // Returns a new empty rectangle on each call, so nodes without their own bounds add no
        // width or height.
        return new RectF();
    }

    public void applyScale(TextPaint2 textPaint2, float scale) {
    }

    public float fitWidth(TextPaint2 textPaint2, float width) {
        // 0 counts as fitting with no width, so TextNodeArray's cut search stops at nodes that
        // never take space.
        return 0.0f;
    }

    public void setDebug(boolean debug) {
    }

    /**
     * startX is the distance along the path where drawing starts; the return value is the width
     * consumed.
     */
    public abstract float draw(Canvas canvas, Path path, float startX, float availableWidth, TextPaint2 paint);
}
