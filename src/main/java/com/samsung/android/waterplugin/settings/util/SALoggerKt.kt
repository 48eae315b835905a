/*
 * Boolean-to-string converters that return "a"/"b" or "1"/"0" for true/false.
 */
package com.samsung.android.waterplugin.settings.util

fun Boolean.toOnOffAlphabet() = if (this) "a" else "b"
fun Boolean.toOnOff10() = if (this) "1" else "0"
