/*
 * Forwards each animation frame's integer value into a Vo2MaxComplication: mode 0 recolors the
 * icon (and the bar, unless the default icon color is in use), and any other mode sets the text
 * color and tells the text widget to re-read its color.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.animation.ValueAnimator;

public final class UvIndexAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Vo2MaxComplication owner;

    public UvIndexAnimatorListener(Vo2MaxComplication parent, int option) {
        mode = option;
        owner = parent;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // The animated value is cast to int, so the animator must produce Integer values;
                // any other type throws ClassCastException here.
                owner.activeColors[0] = (int) valueAnimator.getAnimatedValue();
                owner.iconImage.setColor(owner.activeColors[0]);
                if (!owner.complicationState.useDefaultIconColor()) {
                    owner.barImage.setColor(owner.activeColors[0]);
                }
                break;
            default:
                owner.textColor = (int) valueAnimator.getAnimatedValue();
                owner.textWidget.colorProviderChanged();
                break;
        }
    }
}
