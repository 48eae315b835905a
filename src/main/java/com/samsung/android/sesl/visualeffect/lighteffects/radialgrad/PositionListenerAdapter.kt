/*
 * Casts an untyped value to PointF before handing it to the position callback; any other value
 * throws.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.PointF

internal class PositionListenerAdapter(
    private val positionListener: (PointF) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        positionListener(value as PointF) }
}
