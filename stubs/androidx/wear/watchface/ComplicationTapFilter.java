// Stand-in for androidx.wear.watchface's ComplicationTapFilter (the wear watch-face library is
// not served by any registry): decides whether a tap at (x, y) hits a slot.
package androidx.wear.watchface;

import android.graphics.Rect;

public interface ComplicationTapFilter {
    boolean hitTest(ComplicationSlot complicationSlot, Rect screenBounds, int x, int y);
}
