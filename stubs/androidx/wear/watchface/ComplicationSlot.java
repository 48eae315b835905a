// Stand-in for androidx.wear.watchface's ComplicationSlot (the wear watch-face library is not
// served by any registry): a slot placed by bounds given as fractions of the screen.
package androidx.wear.watchface;

import android.graphics.Rect;
import android.graphics.RectF;

public class ComplicationSlot {
    private final RectF fractionalBounds;
    private final CanvasComplication renderer;

    public ComplicationSlot(RectF fractionalBounds) {
        this(fractionalBounds, null);
    }

    public ComplicationSlot(RectF fractionalBounds, CanvasComplication renderer) {
        this.fractionalBounds = new RectF(fractionalBounds);
        this.renderer = renderer;
    }

    /** The complication that draws this slot. */
    public CanvasComplication getRenderer() {
        return renderer;
    }

    /** The slot's bounds in the pixels of screen. */
    public Rect computeBounds(Rect screen) {
        int width = screen.width();
        int height = screen.height();
        return new Rect(
                screen.left + Math.round(fractionalBounds.left * width),
                screen.top + Math.round(fractionalBounds.top * height),
                screen.left + Math.round(fractionalBounds.right * width),
                screen.top + Math.round(fractionalBounds.bottom * height));
    }
}
