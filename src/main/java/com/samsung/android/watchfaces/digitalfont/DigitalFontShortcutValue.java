/*
 * Lottie value callback that asks the wrapped complication shortcut for a color filter on every
 * frame: the normal filter when selector is 0, the dim filter for any other selector value.
 */
package com.samsung.android.watchfaces.digitalfont;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class DigitalFontShortcutValue implements SimpleLottieValueCallback {

    /**
     * Fixed at construction, so an instance always supplies the same kind of filter.
     */
    public final int selector;

    public final DigitalFontComplicationShortcut shortcut;

    public DigitalFontShortcutValue(DigitalFontComplicationShortcut digitalFontComplicationShortcut,
        int selector) {
        this.selector = selector;
        this.shortcut = digitalFontComplicationShortcut;
    }

    @Override
    public final Object getValue(LottieFrameInfo frame) {
        switch (selector) {
            case 0:
                return shortcut.getLottieColorFilter(frame);
            default:
                return shortcut.getLottieDimColorFilter(frame);
        }
    }

}
