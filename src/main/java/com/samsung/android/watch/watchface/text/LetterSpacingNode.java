/*
 * Sets letter spacing on the shared paint, multiplied by the scale recorded at layout, both while
 * laying out and while drawing; it consumes no width.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;

public class LetterSpacingNode extends TextNode {
    public float scale = 1.0f;
    public final float spacing;

    public LetterSpacingNode(LetterSpacingNode node) {
        // The copy takes the source's current scale as well as its spacing.
        this(node.spacing);
        this.scale = node.scale;
    }

    public LetterSpacingNode(float spacing2) {
        this.spacing = spacing2;
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        // Spacing 0.1 at scale 2 sets 0.2 on the paint.
        textPaint2.setLetterSpacing(this.spacing * this.scale);
        return 0.0f;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale2) {
        this.scale = scale2;
        textPaint2.setLetterSpacing(this.spacing * scale2);
    }
}
