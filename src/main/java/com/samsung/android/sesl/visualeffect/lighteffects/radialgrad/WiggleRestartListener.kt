/*
 * When a spot's animator ends, removes it from the control's list, builds new animators for the
 * same spot with the restart flag set, then starts and tracks them so the wiggle keeps looping.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.ValueAnimator

internal class WiggleRestartListener(
    private val control: RadialGradControl,
    private val cfg: SpotConfig,
    private val effect: RadialGradRenderEffect,
    private val index: Int
) : (ValueAnimator) -> Unit {
    override fun invoke(anim: ValueAnimator) {
        control.animators.remove(anim)
        control.buildSpotAnimators(cfg, effect, index, true).apply {
            forEach { it.start() }
            control.animators.addAll(this)
        }
    }
}
