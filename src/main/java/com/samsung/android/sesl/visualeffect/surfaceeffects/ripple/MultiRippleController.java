/*
 * Starts sparkle ripple animations on a MultiRippleView and records each one in the view's ripple
 * list. play caps that list at 20 entries. It configures and starts a sparkle's animator only when
 * the animator is not already running. Each frame goes to a LightAnimatorUpdateListener,
 * optionally throttled to the configured frame rate. The end listener invalidates the view, and
 * one more invalidate follows at once so the new ripple is drawn.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple;

import android.animation.ValueAnimator;
import android.util.Log;

import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.LightAnimatorUpdateListener;
import com.samsung.android.sesl.visualeffect.utils.EffectFrameRateHelper;
import com.samsung.android.sesl.visualeffect.utils.FrameRateLimitedListener;

import kotlin.Unit;

public final class MultiRippleController {
    public final MultiRippleView rippleView;

    public MultiRippleController(MultiRippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Delegates to play with this controller.
     */
    public void startRipple(SparkleConfig config) {
        play(this, config);
    }

    public static void play(MultiRippleController controller, SparkleConfig sparkle) {
        MultiRippleView rippleView = controller.rippleView;
        // The check comes before the add, so the list never grows past 20 through this path. An
        // extra request is logged and dropped without a redraw.
        if (rippleView.getRipples().size() >= 20) {
            Log.w("MultiRippleController", "Too many ripple animations. (20)");
            return;
        }
        // The sparkle is added even when its animator is already running, so the same sparkle can
        // appear more than once in the list.
        rippleView.getRipples().add(sparkle);
        // At its end the view redraws, which drops the finished sparkle.
        Runnable onEnd = () -> rippleView.invalidate();
        // A running animator is left as is, which keeps listeners from being added to it a second
        // time.
        if (!sparkle.animator.isRunning()) {
            RippleAnimationConfig config = sparkle.config;
            sparkle.animator.setInterpolator(config.interpolator);
            sparkle.animator.setDuration(config.duration);
            ValueAnimator.AnimatorUpdateListener listener = new LightAnimatorUpdateListener(config.maxWidth,
                    config.maxHeight, 6, sparkle);
            // A null frame rate, or a device without dynamic frame rate, leaves updates
            // unthrottled.
            Float frameRate = config.frameRate;
            // Throttle updates when a frame rate is configured
            ValueAnimator.AnimatorUpdateListener updateListener = frameRate != null
                    && EffectFrameRateHelper.Companion.hasDynamicFrameRate()
                    ? new FrameRateLimitedListener(frameRate.floatValue(),
                    animation -> {
                        // Returns Unit.INSTANCE because the throttling listener takes a Kotlin
                        // function that returns Unit.
                        listener.onAnimationUpdate(animation);
                        return Unit.INSTANCE;
                    }) : listener;
            sparkle.animator.addUpdateListener(updateListener);
            sparkle.animator.addListener(new com.google.android.material.navigation.a_2(onEnd, onEnd, 3));
            sparkle.animator.start();
        }
        // Runs on both paths, started or already running, so the view redraws with the updated
        // list.
        rippleView.invalidate();
    }
}
