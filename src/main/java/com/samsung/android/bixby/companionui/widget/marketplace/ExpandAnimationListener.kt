/*
 * Finishes an ExpandWidget rotation by setting the view's rotation property to the angle of its
 * current state and cancelling the animation.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.view.animation.Animation

class ExpandAnimationListener(val expandWidget: ExpandWidget) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // animateTo updated state before starting the animation, so this reads the target angle, 0
        // or 180.
        expandWidget.rotation = expandWidget.state.degree.toFloat()
        animation.cancel()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
