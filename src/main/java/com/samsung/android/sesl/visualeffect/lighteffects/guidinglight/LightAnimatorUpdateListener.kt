/*
 * Drives per-frame position updates for one of two target types, chosen by mode. Modes 0 to 5
 * treat target as a GuidingLightEffectController and call applyAnimatedOffset. That call scales
 * offsetX and offsetY by the animated value and posts them as the touch point. For example,
 * offsets 100 and 40 at value 0.25 post 25 and 10. Any other mode treats target as a SparkleConfig
 * and moves its ripple shader's center along the configured velocity from the offsets. It then
 * sets the shader's progress and play time, and cancels the animator once the shader reports it
 * has finished.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.animation.ValueAnimator
import com.samsung.android.companionservice.oobe.find.PackageInfoCompat2
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.SparkleConfig

class LightAnimatorUpdateListener(
    val offsetX: Float,
    val offsetY: Float,
    val mode: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A mode that does not match the target's actual type throws a ClassCastException at the
        // cast.
        when (mode) {
            0 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            1 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            2 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            3 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            4 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            5 -> {
                (target as GuidingLightEffectController).applyAnimatedOffset(
                    offsetX,
                    offsetY,
                    animation
                )
            }

            else -> {
                val sparkle = target as SparkleConfig
                // Converts the play time from milliseconds to seconds.
                val elapsed = animation.currentPlayTime.toFloat() * 0.001f
                val p = sparkle.rippleConfig
                val shader = sparkle.rippleShader
                // For example, a velocityX of 200 and 500 ms of play time give elapsed 0.5, so the
                // center x is 100 plus offsetX.
                PackageInfoCompat2.setCenter(
                    shader,
                    p.velocityX * elapsed + offsetX,
                    elapsed * p.velocityY + offsetY
                )
                val playTime = animation.currentPlayTime
                // Progress is assigned before the distortion strength is computed, because that
                // computation reads shader.progress.
                shader.progress = animation.animatedValue as Float
                PackageInfoCompat2.setDistortionStrength(
                    shader,
                    shader.progress * 75.0f * 0.0f
                )
                PackageInfoCompat2.setSparkleStrength(shader, 75.0f * 0.0f)
                PackageInfoCompat2.setPlayTime(shader, playTime)
                // Cancelling stops further update calls once the shader has finished.
                if (shader.finished) {
                    sparkle.animator.cancel()
                }
            }
        }
    }
}
