package com.samsung.android.waterplugin.watchdevicecare.dashboard.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class SmileResultListener implements LottieListener {
    public final int mode;
    public final SmileLayout layout;

    public SmileResultListener(SmileLayout smileLayout, int mode) {
        this.mode = mode;
        this.layout = smileLayout;
    }

    @Override
    public final void onResult(Object obj) {
        // Mode 0 plays once, 1 loops, and any other value shows the final frame. The result is
        // cast to LottieComposition, so any other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                SmileLayout.playOnce(this.layout, (LottieComposition) obj);
                return;
            case 1:
                SmileLayout.playLooping(this.layout, (LottieComposition) obj);
                return;
            default:
                SmileLayout.showFinalFrame(this.layout, (LottieComposition) obj);
                return;
        }
    }
}
