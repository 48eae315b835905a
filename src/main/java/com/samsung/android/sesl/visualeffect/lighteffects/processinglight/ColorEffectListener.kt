/*
 * A function object that takes a reversed flag, ignores it, and checks only the wrapped color
 * renderer's enabled state.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.processinglight

import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer

internal class ColorEffectListener(private val colorRenderer: ColorRenderer) : (Boolean) -> Unit {
    override fun invoke(reversed: Boolean) {
        if (colorRenderer.isEnabled) throw NullPointerException()
    }
}
