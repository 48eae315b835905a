/*
 * Lottie value callback that returns a color filter value for each frame by delegating to a static
 * helper on MyStyleBackgroundItem. The mode fixed at construction chooses the helper, and the key
 * colors array is handed to it on every call.
 */
package com.samsung.android.watchfaces.mystyle;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Java Lambda mimicking
public final class BackgroundValueCallback implements SimpleLottieValueCallback {
    public final int mode;
    public final int[] keyColors;

    public BackgroundValueCallback(final int[] keyColors, final int mode) {
        this.mode = mode;
        this.keyColors = keyColors;
    }

    @Override
    public final Object getValue(final LottieFrameInfo frameInfo) {
        // Modes 0, 1 and 2 map to the pattern 7 primary, secondary and tertiary filters, and 3
        // maps to the pattern 4 primary filter; any other mode, e.g. 4 or -1, yields the pattern 4
        // secondary filter.
        switch (this.mode) {
            default: {
                return MyStyleBackgroundItem.pattern4SecondaryColorFilter(this.keyColors, frameInfo);
            }
            case 3: {
                return MyStyleBackgroundItem.pattern4PrimaryColorFilter(this.keyColors, frameInfo);
            }
            case 2: {
                return MyStyleBackgroundItem.pattern7TertiaryColorFilter(this.keyColors, frameInfo);
            }
            case 1: {
                return MyStyleBackgroundItem.pattern7SecondaryColorFilter(this.keyColors, frameInfo);
            }
            case 0: {
                return MyStyleBackgroundItem.pattern7PrimaryColorFilter(this.keyColors, frameInfo);
            }
        }
    }
}
