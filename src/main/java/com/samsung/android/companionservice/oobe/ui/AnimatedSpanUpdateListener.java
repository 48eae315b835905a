/*
 * Passes each frame of a ValueAnimator into one property of a
 * ParagraphTransitionTextView.AnimatedSpan: translation X, translation Y, alpha or blur radius,
 * chosen by the selector. The owning view goes along with the animator, so the span's update
 * method can apply the new value to that view.
 */
package com.samsung.android.companionservice.oobe.ui;

import android.animation.ValueAnimator;

public final class AnimatedSpanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ParagraphTransitionTextView.AnimatedSpan span;
    public final ParagraphTransitionTextView view;
    public final int selector;

    public AnimatedSpanUpdateListener(ParagraphTransitionTextView.AnimatedSpan animatedSpan, ParagraphTransitionTextView paragraphTransitionTextView, int selector) {
        this.selector = selector;
        this.span = animatedSpan;
        this.view = paragraphTransitionTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Selectors 0, 1 and 2 drive X, Y and alpha, and any other value, for instance 3, drives
        // the blur radius.
        switch (this.selector) {
            case 0:
                this.span.updateTranslationXFromAnimator(this.view, valueAnimator);
                return;
            case 1:
                this.span.updateTranslationYFromAnimator(this.view, valueAnimator);
                return;
            case 2:
                this.span.updateAlphaFromAnimator(this.view, valueAnimator);
                return;
            default:
                this.span.updateBlurRadiusFromAnimator(this.view, valueAnimator);
                return;
        }
    }
}
