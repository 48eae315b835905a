/*
 * Reserves blank space of a fixed width and height in a text run; it is sized at layout and draws
 * nothing.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public final class SpacerNode extends TextNode {
    public final RectF bounds = new RectF();
    public final int height;
    public final int width;

    public SpacerNode(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        float width2 = this.bounds.width();
        // Consumes its width only when it fits whole; otherwise it returns 0 and takes no space.
        if (Float.compare(availableWidth, width2) < 0) {
            return 0.0f;
        }
        return width2;
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale) {
        // Bounds grow up from the path and left and bottom stay 0. Width 10 and height 8 at scale
        // 1.25 give right ceil(12.5) = 13 and top floor(-10) = -10.
        this.bounds.top = (float) Math.floor(-this.height * scale);
        this.bounds.right = (float) Math.ceil(this.width * scale);
    }

    @Override
    public final float fitWidth(TextPaint2 textPaint2, float width) {
        // A spacer cannot be cut, so it either fits whole or returns -1.
        if (Float.compare(this.bounds.width(), width) <= 0) {
            return this.bounds.width();
        }
        return -1.0f;
    }
}
