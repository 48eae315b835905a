/*
 * A resource-ready callback for the daily activity complication. When a Lottie widget finishes
 * loading, it attaches the owner's color callback, and then it always asks the owner to start or
 * stop the animation.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class LottieStartListener implements FaceWidget.ResourceReadyListener {
    public final DailyActivityComplication owner;

    public LottieStartListener(DailyActivityComplication owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(FaceWidget widget) {
        AppLog.verbose("ComplicationDailyActivity", "onResourceReady for widget[" + widget.getId() + "]");
        if (widget instanceof LottieWidget) {
            // The "**" key path matches every layer, so the color filter covers the whole
            // animation.
            KeyPath value = new KeyPath("**");
            ((LottieWidget) widget).addValueCallback(value, LottieProperty.COLOR_FILTER, this.owner.mColorCallback);
        }
        this.owner.startStopLottieAnimation();
    }
}
