/*
 * Builds configured view animations (fade, scale and translate) from plain numbers so callers skip
 * the setup boilerplate; each builder returns a new, unstarted animation. A null interpolator is
 * skipped by the alpha and scale builders but passed through by the translate builder.
 */
package com.samsung.android.waterplugin.ui

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimationHelper {
    fun buildAlphaAnimation(from: Float, to: Float, duration: Long, delay: Long, i: Interpolator?): AlphaAnimation {
        val alphaAnimation = AlphaAnimation(from, to)
        // A null interpolator leaves the animation's default in place.
        i?.let { alphaAnimation.interpolator = it }
        // The start is delayed by delay milliseconds, and duration counts from there.
        alphaAnimation.startOffset = delay
        alphaAnimation.duration = duration
        return alphaAnimation
    }

    fun buildScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, interpolator: Interpolator?): ScaleAnimation {
        val scaleAnimation = ScaleAnimation(
            fromX,
            toX,
            fromY,
            toY,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        interpolator?.let { scaleAnimation.interpolator = it }
        scaleAnimation.duration = duration
        // The final scale stays applied after the animation ends.
        scaleAnimation.fillAfter = true
        return scaleAnimation
    }

    fun buildTransAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, delay: Long, interpolator: Interpolator?): TranslateAnimation {
        // This constructor takes the four values as absolute pixel offsets from the view's
        // laid-out position.
        val translateAnimation = TranslateAnimation(fromX, toX, fromY, toY)
        // Assigned even when null, unlike the other two builders.
        translateAnimation.interpolator = interpolator
        translateAnimation.duration = duration
        translateAnimation.startOffset = delay
        // The view goes back to its untranslated position once the animation ends.
        translateAnimation.fillAfter = false
        return translateAnimation
    }
}
