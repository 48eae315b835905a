/*
 * Holds fixed model-name constants and hard-coded watch-generation flags; nothing computes them,
 * so changing behavior means editing these values.
 */
package com.samsung.android.waterplugin.utils

internal object PluginInfoProvider {
    private const val HEART_MODEL_NAME = "Heart"
    private const val WATCH6_MODEL_NAME = "Watch6"
    private const val WATCH7_MODEL_NAME = "Watch7"
    private const val WATER_MODEL_NAME = "Water"
    val isWatchFourFiveOrSix: Boolean = true
    private val isWatch4: Boolean = false
    private val isWatch5: Boolean = true
    val isWatch7: Boolean = false
    private val isWatch6: Boolean = false
}
