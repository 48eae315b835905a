/*
 * Per-frame loop of a renderer. While the renderer is active and has a visible view, it draws a
 * frame and, if still RUNNING, posts the renderer's frame callback again. Once any of these checks
 * fails, the chain ends until it is reposted.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.view.Choreographer

class VibeFrameCallback(val effect: ColorRenderer) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        val effect = this.effect
        if (effect.active) {
            if (effect.hasVisibleView()) {
                effect.updateFrame(false)
                if (effect.state == State.RUNNING) {
                    val frameRate = effect.frameRate
                    val frameCallback = effect.frameCallback
                    // 120 fps or no limit: run on every frame, otherwise delay to the wanted rate
                    if (frameRate == null || frameRate == 120.0f) {
                        Choreographer.getInstance().postFrameCallback(frameCallback)
                    } else {
                        // At 60 fps the delay is 1000 / 60 = 16.67, which is truncated to 16 ms.
                        Choreographer.getInstance().postFrameCallbackDelayed(frameCallback, (1000 / frameRate).toLong())
                    }
                }
            }
        }
    }
}
