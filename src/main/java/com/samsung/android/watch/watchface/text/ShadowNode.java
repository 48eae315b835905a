/*
 * Sets a shadow layer with no horizontal offset on the shared paint, holding radius, vertical
 * offset and color plus the scale recorded at layout. draw multiplies radius and offset by that
 * scale. applyScale stores the scale but sets the unscaled values on the layout paint.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;

public class ShadowNode extends TextNode {
    public float scale;
    public int color;
    public float dy;
    public float radius;

    public ShadowNode() {
    }

    public ShadowNode(float radius2, float dy2, int color2) {
        this.scale = 1.0f;
        this.radius = radius2;
        this.dy = dy2;
        this.color = color2;
    }

    public ShadowNode(ShadowNode node) {
        // A copy also takes over the source's current scale.
        this(node.radius, node.dy, node.color);
        this.scale = node.scale;
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        // Radius 4 and dy 2 at scale 1.5 become 6 and 3.
        textPaint2.setShadowLayer(this.radius * this.scale, 0.0f * this.scale, this.dy * this.scale, this.color);
        return 0.0f;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale2) {
        this.scale = scale2;
        float r = this.radius;
        float dy2 = this.dy;
        int c = this.color;
        textPaint2.setShadowLayer(r, 0.0f, dy2, c);
    }
}
