/*
 * Lottie load listener that, once a composition result arrives, asks the captured background item
 * to apply key-color filters to the captured widget. The mode chosen at construction picks which
 * pattern's filters are applied, and the key colors are passed through as given.
 */
package com.samsung.android.watchfaces.mystyle;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;

// Java Lambda mimicking, inner class
public final class BackgroundLottieResultListener implements LottieListener<LottieComposition> {
    public final int mode;
    public final MyStyleBackgroundItem item;
    public final LottieWidget widget;
    public final int[] keyColors;

    public BackgroundLottieResultListener(final MyStyleBackgroundItem item, final LottieWidget lottie, final int[] keyColors, final int mode) {
        this.mode = mode;
        this.item = item;
        this.widget = lottie;
        this.keyColors = keyColors;
    }

    @Override
    public final void onResult(final LottieComposition composition) {
        // Only mode 0 selects the pattern 4 filters; every other value, such as 1 or -1, falls to
        // default and applies the pattern 7 filters.
        switch (this.mode) {
            default: {
                this.item.applyPattern7LottieColorFilters(this.widget, this.keyColors);
                return;
            }
            case 0: {
                this.item.applyPattern4LottieColorFilters(this.widget, this.keyColors);
                return;
            }
        }
    }
}
