/*
 * When run, starts the animator in slot 1 of the owner's animators list, whatever the mode. If
 * that slot is null, nothing happens.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

class AnimatorStartRunnable(
    val owner: GuidingLightEffectController,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The controller creates animators with three slots, so this lookup is within
                // range.
                owner.animators[1]?.let {
                    it.start()
                }
            }

            1 -> {
                owner.animators[1]?.let {
                    it.start()
                }
            }

            else -> {
                owner.animators[1]?.let {
                    it.start()
                }
            }
        }
    }
}
