/*
 * A Paint that also carries savedColor, which BitmapNode uses as a tint factor, and a readable
 * copy of the last shadow layer set. Both copy paths and the overridden setShadowLayer keep that
 * copy in step with the paint.
 */
package com.samsung.android.watch.watchface.text;

import android.graphics.Paint;

public final class TextPaint2 extends Paint {
    /**
     * The default is -1, opaque white.
     */
    public int savedColor = -1;
    public final ShadowParams shadow = new ShadowParams();

    public TextPaint2() {
    }

    public TextPaint2(TextPaint2 paint) {
        super(paint);
        this.savedColor = paint.savedColor;
        copyShadow(paint.shadow);
    }

    public TextPaint2(int i) {
        super(3);
    }

    public final float measureWidth(String text) {
        float[] pWidth = new float[1];
        // A limit of Float.MAX_VALUE lets breakText keep every character, so pWidth holds the
        // width of the whole string.
        breakText(text, true, Float.MAX_VALUE, pWidth);
        return pWidth[0];
    }

    public final void copyFrom(TextPaint2 paint) {
        // The overridden set resets savedColor to -1 before it is copied below.
        super.set(paint);
        setColorFilter(null);
        setColorFilter(paint.getColorFilter());
        this.savedColor = paint.savedColor;
        copyShadow(paint.shadow);
    }

    private void copyShadow(ShadowParams from) {
        this.shadow.shadowRadius = from.shadowRadius;
        this.shadow.shadowDx = from.shadowDx;
        this.shadow.shadowDy = from.shadowDy;
        this.shadow.shadowColor = from.shadowColor;
    }

    @Override
    public final void set(Paint src) {
        super.set(src);
        // A plain Paint has no savedColor, so set falls back to the default.
        this.savedColor = -1;
    }

    @Override
    public final void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        // The paint and the shadow copy are updated together.
        super.setShadowLayer(radius, dx, dy, shadowColor);
        this.shadow.shadowRadius = radius;
        this.shadow.shadowDx = dx;
        this.shadow.shadowDy = dy;
        this.shadow.shadowColor = shadowColor;
    }
}
