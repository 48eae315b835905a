/*
 * When run, sets the primary effect's spread to the fixed value, skipping this if there is no
 * primary effect. The controller's startAnimation passes config.spread with mode 2 to restore the
 * spread after the hide animation.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

class LuminanceRunnable(
    val owner: GuidingLightEffectController,
    val value: Float,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread(value)
                }
            }

            1 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread(value)
                }
            }

            2 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread(value)
                }

                // Mode 2 also calls updateEffect, which stops the guiding light and refreshes the
                // spot light, but only while hiding is false. hide clears hiding after starting
                // the animation.
                if (!owner.hiding) {
                    owner.updateEffect()
                }
            }

            else -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread(value)
                }
            }
        }
    }
}
