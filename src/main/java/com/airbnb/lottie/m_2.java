package com.airbnb.lottie;

import android.content.Context;

/**
 * Minified helper: b loads the lottie animation of an asset file as a task (LottieCompositionFactory).
 */
public final class m_2 {
    private m_2() {
    }

    public static E b(Context context, String assetName) {
        return new E(LottieCompositionFactory.fromAsset(context, assetName));
    }
}
