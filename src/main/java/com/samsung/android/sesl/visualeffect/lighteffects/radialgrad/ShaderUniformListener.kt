/*
 * Turns each color into a ShaderUniformConsumer for one indexed spot and posts it to the render
 * effect instead of applying it directly.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ShaderUniformConsumer

internal class ShaderUniformListener(
    private val effect: RadialGradRenderEffect,
    private val index: Int
) : (Int) -> Unit {
    override operator fun invoke(color: Int) {
        effect.postUpdate(ShaderUniformConsumer(color, effect, index))
    }
}
