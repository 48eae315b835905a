/*
 * Posts each new scale to the render effect as a SpotScaleUpdater for the given spot index.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

internal class SpotScaleListener(
    private val effect: RadialGradRenderEffect,
    private val index: Int
) : (Float) -> Unit {
    override operator fun invoke(scale: Float) {
        effect.postUpdate(SpotScaleUpdater(effect, index, scale))
    }
}
