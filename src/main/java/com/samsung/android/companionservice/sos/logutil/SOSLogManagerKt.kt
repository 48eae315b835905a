/*
 * Tagless wrappers over SOSLogManager; an empty tag means messages carry no bracketed prefix.
 */
@file:JvmName("SOSLogManagerKt")

package com.samsung.android.companionservice.sos.logutil

fun sosE(message: String) {
    SOSLogManager.e("", message)
}

fun sosI(message: String) {
    SOSLogManager.i("", message)
}

fun sosI2(message: String) {
    SOSLogManager.i2("", message)
}
