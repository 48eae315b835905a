/*
 * Sets a typeface and text size on the shared paint. The size is multiplied by the scale stored in
 * applyScale, so layout and drawing measure text alike. It consumes no width itself.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;

public class TypefaceNode extends TextNode {
    public float scale = 1.0f;
    public final float textSize;
    public final Typeface typeface;

    public TypefaceNode(TypefaceNode node) {
        this.textSize = node.textSize;
        this.typeface = node.typeface;
        // A copy keeps the source's current scale.
        this.scale = node.scale;
    }

    public TypefaceNode(Typeface typeface2, float textSize2) {
        this.typeface = typeface2;
        this.textSize = textSize2;
    }

    public TypefaceNode(float textSize2) {
        this.textSize = textSize2;
        // This constructor uses the "sec-medium" family from TypefaceLoader.
        this.typeface = TypefaceLoader.createTypeface("sec-medium");
    }

    @Override
    public final float draw(Canvas canvas, Path path, float advance, float availableWidth, TextPaint2 textPaint2) {
        textPaint2.setTypeface(this.typeface);
        // textSize 20 at scale 1.5 gives a paint size of 30.
        textPaint2.setTextSize(this.textSize * this.scale);
        return 0.0f;
    }

    @Override
    public final void applyScale(TextPaint2 textPaint2, float scale2) {
        // The scale is stored so draw later uses the same size as layout.
        this.scale = scale2;
        textPaint2.setTypeface(this.typeface);
        textPaint2.setTextSize(this.textSize * scale2);
    }
}
