/*
 * Animator update callback for StressComplication whose classId picks the target: 0 feeds each
 * animated value into the first active colour, the bar image and, unless the style keeps the
 * default icon colour, the gauge; any other id feeds it into the text colour.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.animation.ValueAnimator;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int classId;
    public final StressComplication complication;

    public ProgressAnimationListener(StressComplication complication, int i) {
        this.classId = i;
        this.complication = complication;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer colour; the text branch only stores it and asks
        // the text widget to re-read its colour provider.
        int i = this.classId;
        switch (i) {
            case 0:
                StressComplication stressComplication = this.complication;
                stressComplication.activeColors[0] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                stressComplication.barImage.setColor(stressComplication.activeColors[0]);
                if (!stressComplication.complicationState.useDefaultIconColor()) {
                    stressComplication.gaugeWidget.setColor(stressComplication.activeColors[0]);
                    return;
                }
                return;
            default:
                StressComplication stressComplication2 = this.complication;
                stressComplication2.textColor = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                stressComplication2.textWidget.colorProviderChanged();
                return;
        }
    }
}
