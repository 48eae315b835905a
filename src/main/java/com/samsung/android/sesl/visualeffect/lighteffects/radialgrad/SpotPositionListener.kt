/*
 * Wraps each new position in a SpotPositionUpdater for one spot index and posts it to the render
 * effect.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.PointF

internal class SpotPositionListener(
    private val effect: RadialGradRenderEffect,
    private val index: Int
) : (PointF) -> Unit {
    override operator fun invoke(position: PointF) {
        effect.postUpdate(SpotPositionUpdater(effect, index, position))
    }
}
