/*
 * Receives a loaded Lottie composition and hands it to the given SmileLayout according to mode: 0
 * plays it once, 1 loops it, and any other value shows its final frame.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class SmileResultListener implements LottieListener {
    public final int mode;
    public final SmileLayout layout;

    public SmileResultListener(SmileLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast to LottieComposition, so any other object throws ClassCastException.
        switch (this.mode) {
            case 0:
                SmileLayout.playOnce(this.layout, (LottieComposition) result);
                return;
            case 1:
                SmileLayout.playLooping(this.layout, (LottieComposition) result);
                return;
            default:
                SmileLayout.showFinalFrame(this.layout, (LottieComposition) result);
                return;
        }
    }
}
