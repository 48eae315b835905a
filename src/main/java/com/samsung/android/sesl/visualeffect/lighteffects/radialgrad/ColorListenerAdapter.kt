/*
 * Casts an untyped value to Int for a color callback; any other value throws.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

internal class ColorListenerAdapter(
    private val colorListener: (Int) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        colorListener(value as Int) }
}
