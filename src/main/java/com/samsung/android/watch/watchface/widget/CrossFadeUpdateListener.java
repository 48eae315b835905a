/*
 * Pushes each frame's animated value from a ValueAnimator into the widget's progress field and
 * invalidates the widget so it redraws at that cross-fade point; the animator must yield Float
 * values or the cast fails.
 */
package com.samsung.android.watch.watchface.widget;

import android.animation.ValueAnimator;

public final class CrossFadeUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final CrossFadeAnimationWidget widget;

    public CrossFadeUpdateListener(CrossFadeAnimationWidget animationWidget) {
        widget = animationWidget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        Object updatedAnimatedValue = animation.getAnimatedValue();
        widget.progress = (Float) (updatedAnimatedValue);
        widget.invalidate();
    }
}
