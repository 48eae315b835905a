/*
 * Kotlin Function1 that takes a weak reference and returns the result of
 * ParagraphTransitionTextView.isSameAnimator, which compares that reference with the ValueAnimator
 * held by this instance.
 */
package com.samsung.android.companionservice.oobe.ui;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class AnimatedSpanAnimateListener implements Function1 {
    public final ValueAnimator animator;
    public final int selector;

    public AnimatedSpanAnimateListener(ValueAnimator valueAnimator, int selector) {
        this.selector = selector;
        this.animator = valueAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so an argument that is not a WeakReference throws
        // ClassCastException before any branch runs.
        WeakReference weakReference = (WeakReference) obj;
        // All four branches make the same call with the same arguments, so the selector does not
        // change the result.
        switch (this.selector) {
            case 0:
                return ParagraphTransitionTextView.isSameAnimator(this.animator, weakReference);
            case 1:
                return ParagraphTransitionTextView.isSameAnimator(this.animator, weakReference);
            case 2:
                return ParagraphTransitionTextView.isSameAnimator(this.animator, weakReference);
            default:
                return ParagraphTransitionTextView.isSameAnimator(this.animator, weakReference);
        }
    }
}
