/*
 * Applied to each view of a renderer. Kind 0 attaches the view. Any other kind pushes the view's
 * width and height into uSize, applies its alpha, runs each per-view callback, and only then sets
 * the render effect.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.view.View
import java.util.function.Consumer

class ViewEffectConsumer(val effect: ColorRenderer, val kind: Int) : Consumer<View> {
    override fun accept(view: View) {
        when (this.kind) {
            0 -> this.effect.attachView(view)
            else -> {
                val effect = this.effect
                effect.applyShader(ShaderUniformConsumer(effect, view.width, view.height))
                effect.updateAlpha(view, view.alpha)
                val iterator = effect.viewEffects.iterator()
                while (iterator.hasNext()) {
                    iterator.next().invoke(view)
                }
                view.setRenderEffect(effect.createRenderEffect())
            }
        }
    }
}
