/*
 * Sends an animated Color, as an ARGB int, to the listener stored under "color"; it ignores the
 * state and fraction, and does nothing when that key is absent.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.Color
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControlState

internal class ColorUpdateListener(
    val onUpdateListeners: HashMap<String, (Any?) -> Unit>
) : (EffectControlState?, Float, Color) -> Unit {
    override fun invoke(
        s: EffectControlState?,
        t: Float,
        value: Color
    ) {
        onUpdateListeners["color"]?.invoke(value.toArgb())
    }
}
