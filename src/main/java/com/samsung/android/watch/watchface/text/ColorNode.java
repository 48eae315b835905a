/*
 * Sets the shared paint's color when the run is drawn, from a ColorSource when one is attached and
 * from the fixed color otherwise; it adds no width.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;

public class ColorNode extends TextNode {
    public int color;
    public ColorSource colorSource;

    public ColorNode() {
    }

    /**
     * A copy shares the same ColorSource object.
     */
    public ColorNode(ColorNode node) {
        this.color = node.color;
        this.colorSource = node.colorSource;
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        ColorSource colorSource2 = this.colorSource;
        textPaint2.setColor(colorSource2 == null ? this.color : colorSource2.getColor());
        return 0.0f;
    }
}
