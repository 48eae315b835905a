/*
 * Builds a one-entry map whose "Switch" key reads "On" or "Off" from the flag.
 */
@file:JvmName("SwitchCustomDimensionKt")

package com.samsung.android.waterplugin.settings.module.accessibility.data.sa

fun SwitchCustomDimension(on: Boolean): HashMap<String, String> {
    return hashMapOf("Switch" to if (on) "On" else "Off")
}
