package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.Color
import android.graphics.PointF

/**
 * Preset spot light colors of the guiding light, one set per state.
 */
object PresetEffectColor {
    enum class State(private val colors: IntArray, private val positions: Array<PointF>) {
        Common(
            intArrayOf(Color.parseColor("#6B8BFF"), Color.parseColor("#B36BFF"), Color.parseColor("#4DD0E1")),
            arrayOf(PointF(0.2f, 0.2f), PointF(0.8f, 0.3f), PointF(0.5f, 0.8f))
        );

        /** One spot per preset color, its size scaled by scale. */
        internal fun buildSpotConfigs(scale: Float): ArrayList<SpotConfig> {
            val configs = ArrayList<SpotConfig>()
            for (i in colors.indices) {
                configs.add(SpotConfig(color = colors[i], position = positions[i], scale = scale))
            }
            return configs
        }
    }
}
