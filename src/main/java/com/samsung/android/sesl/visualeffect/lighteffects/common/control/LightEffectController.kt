/*
 * Base for effect controllers that own animators, shader renderers, weakly held views and child
 * controllers, and drive them as one unit. The constructor gets the renderer and the optional
 * animators from the subclass through createEffects, so that renderer becomes the primary effect
 * at index 0. start, stop, pause and resetFractions act on this controller's own animators first
 * and then recurse into the child controllers. release tears everything down and empties every
 * list.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.control

import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.DaoDispatchConsumer
import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer
import com.samsung.android.sesl.visualeffect.utils.WeakViewArrayList

abstract class LightEffectController : EffectControlState {
    val animators = ArrayList<ValueAnimator>()
    val childControllers = ArrayList<LightEffectController>()
    val shaderEffects = ArrayList<ColorRenderer>()
    val views = WeakViewArrayList()

    constructor(appContext: Context, config: EffectConfig) {
        val (effect, list) = createEffects(appContext, config)
        this.shaderEffects.add(effect)
        if (list != null) {
            this.animators += list
        }
    }

    /**
     * Children are only removed from the list, not stopped or released. Animators are cancelled
     * before the views and renderers are let go.
     */
    fun release() {
        this.childControllers.clear()
        for (animator in this.animators) {
            animator.cancel()
        }
        this.animators.clear()
        // Each view still alive in the weak list is handed to a consumer built from this
        // controller before the list is cleared.
        this.views.forEachAlive(DaoDispatchConsumer(this, 18))
        this.views.clear()
        for (effect in this.shaderEffects) {
            effect.release()
        }
        this.shaderEffects.clear()
    }

    fun removeView(view: FrameLayout) {
        this.views.remove(view)
        for (effect in this.shaderEffects) {
            effect.removeView(view)
        }
    }

    abstract fun createEffects(appContext: Context, configuration: EffectConfig): Pair<ColorRenderer, List<ValueAnimator>?>

    fun getPrimaryEffect(): ColorRenderer? {
        if (this.shaderEffects.size >= 1) {
            return this.shaderEffects[0]
        }
        return null
    }

    fun pause(resetPosition: Boolean) {
        if (resetPosition) {
            // resetFractions already recurses into the children, so the children are paused below
            // with false to avoid resetting them a second time.
            resetFractions()
        }
        for (animator in animators) {
            animator.pause()
        }
        for (controller in childControllers) {
            controller.pause(false)
        }
    }

    fun resetFractions() {
        for (animator in animators) {
            animator.setCurrentFraction(0f)
        }
        for (controller in childControllers) {
            controller.resetFractions()
        }
    }

    fun start() {
        for (animator in animators) {
            animator.start()
        }
        for (effect in shaderEffects) {
            effect.start()
        }
        for (controller in childControllers) {
            controller.start()
        }
    }

    fun stop() {
        for (animator in animators) {
            // cancel rather than end, so animators stop where they are instead of jumping to their
            // end values.
            animator.cancel()
        }
        for (effect in shaderEffects) {
            effect.stop()
        }
        for (controller in childControllers) {
            controller.stop()
        }
    }

}
