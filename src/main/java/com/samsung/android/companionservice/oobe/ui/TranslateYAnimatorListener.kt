package com.samsung.android.companionservice.oobe.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

// Drops the finished vertical translation animator and finishes the transition once none are left running.
class TranslateYAnimatorListener(
    private val view: ParagraphTransitionTextView,
    private val isInsertion: Boolean,
    private val animator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Match on this listener's own animator rather than the callback argument, so only this
        // entry is dropped.
        view.runningAnimators.removeIf { it.get() == animator }
        // Only the last animator to end sees an empty list and finishes the transition.
        if (view.runningAnimators.isEmpty()) {
            view.onTransitionFinish(isInsertion)
        }
    }
}
