/*
 * When run, posts posX and posY as the primary effect's touch point through applyOffset.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

class PositionRunnable(
    val owner: GuidingLightEffectController,
    val posX: Float,
    val posY: Float,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.applyOffset(posX, posY)
            }

            1 -> {
                // Modes 1 and 2 first call updateEffect, which stops the guiding light and
                // refreshes the spot light. Only after that is the new position posted, so the
                // position is not sent before the stop.
                owner.updateEffect()
                owner.applyOffset(posX, posY)
            }

            2 -> {
                owner.updateEffect()
                owner.applyOffset(posX, posY)
            }

            3 -> {
                owner.applyOffset(posX, posY)
            }

            4 -> {
                owner.applyOffset(posX, posY)
            }

            5 -> {
                owner.applyOffset(posX, posY)
            }

            else -> {
                owner.applyOffset(posX, posY)
            }
        }
    }
}
