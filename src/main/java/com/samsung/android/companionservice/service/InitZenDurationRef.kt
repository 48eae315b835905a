/*
 * Wraps putZenDurationToWatch as a zero-argument function reference bound to a receiver; invoking
 * it casts that receiver to SettingsCompanion, calls the method and returns Unit.
 */
package com.samsung.android.companionservice.service

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InitZenDurationRef(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        SettingsCompanion::class.java,
        "putZenDurationToWatch",
        "putZenDurationToWatch()V",
        0,
    ),
    Function0<Any?> {
    override fun invoke(): Any? = invokeTarget()

    fun invokeTarget() {
        (receiver as SettingsCompanion).putZenDurationToWatch()
    }
}
