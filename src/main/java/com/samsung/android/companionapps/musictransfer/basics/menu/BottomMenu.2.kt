package com.samsung.android.companionapps.musictransfer.basics.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import com.samsung.android.companionapps.musictransfer.basics.animation.Interpolator

/**
 * Height is only valid after layout, so without a finished layout the offset waits for the next
 * layout pass.
 */
private fun View.hide() {
    if (isLaidOut && !isLayoutRequested) {
        translationY = height.toFloat()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first so the listener fires once and later layouts do not push the view
                // down again.
                view.removeOnLayoutChangeListener(this)
                view.translationY = height.toFloat()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

fun View.hideAnimate(isFirstTime: Boolean, endAction: ((View) -> Unit)? = null) {
    if (isLaidOut && !isLayoutRequested) {
        animate().run {
            withLayer()
            translationY(height.toFloat())
            // A zero duration on the first call jumps straight to hidden, yet still runs through
            // the animator so endAction fires.
            duration = if (isFirstTime) 0L else 300L
            interpolator = Interpolator.SINE_IN_OUT_90
            // Runs after the view has slid down by its full height, so it sits just below its own
            // bottom edge.
            doOnEnd { endAction?.invoke(this@hideAnimate) }
        }.start()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                animate().run {
                    withLayer()
                    translationY(height.toFloat())
                    duration = if (isFirstTime) 0L else 300L
                    interpolator = Interpolator.SINE_IN_OUT_90
                    doOnEnd { endAction?.invoke(this@hideAnimate) }
                }.start()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

fun View.showAnimate(hideStart: Boolean = false, startDelay: Long? = null) {

    if (isLaidOut && !isLayoutRequested) {
        // Starts from fully below so the view always slides in from the bottom, even if it was
        // already showing.
        if (hideStart) translationY = height.toFloat()

        animate().apply {
            withLayer()
            translationY(0f)
            duration = 400L
            interpolator = Interpolator.SINE_IN_OUT_90
            // Only applied when given; otherwise the animator keeps its current start delay.
            startDelay?.let { setStartDelay(it) }
        }.start()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)

                if (hideStart) view.translationY = view.height.toFloat()

                animate().apply {
                    withLayer()
                    translationY(0f)
                    duration = 400L
                    interpolator = Interpolator.SINE_IN_OUT_90
                    startDelay?.let { setStartDelay(it) }
                }.start()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

/**
 * setListener replaces any listener already on this animator, and clearing it on end keeps a later
 * animation on the view from running action again.
 */
private fun ViewPropertyAnimator.doOnEnd(action: () -> Unit): ViewPropertyAnimator {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setListener(null)
            action.invoke()
        }
    }
    setListener(listener)
    return this
}
