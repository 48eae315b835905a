/*
 * Data class holding a value and an optional state flag, compared by both.
 */
package com.samsung.android.bixby.companionui.widget.base

import com.airbnb.lottie.model.animatable.g_2

data class StateData(
    @JvmField val data: Any?,
    @JvmField val state: Boolean?,
) : g_2(7)
