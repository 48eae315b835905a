/*
 * Casts an untyped value to Float for the scale callback; any other value throws.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

internal class ScaleListenerAdapter(
    private val scaleListener: (Float) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        scaleListener(value as Float) }
}
