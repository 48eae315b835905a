// Stand-in for androidx.wear.watchface's ComplicationSlotBounds (the wear watch-face library is not
// served by any registry): where a complication slot sits on the face, as fractions of its size.
package androidx.wear.watchface.complications;

import android.graphics.RectF;

public final class ComplicationSlotBounds {
    private final RectF bounds;

    public ComplicationSlotBounds(RectF bounds) {
        this.bounds = new RectF(bounds);
    }

    public RectF getBounds() {
        return new RectF(this.bounds);
    }
}
