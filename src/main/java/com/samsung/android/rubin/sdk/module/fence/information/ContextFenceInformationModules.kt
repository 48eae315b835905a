/*
 * Registers the single fence-information implementation class, V30ContextFenceInformation, in a
 * list.
 */
@file:JvmName("ContextFenceInformationKt")

package com.samsung.android.rubin.sdk.module.fence.information

val informationModules: List<Class<out ContextFenceInformation>> = listOf(
    V30ContextFenceInformation::class.java
)
