/*
 * Holds the PreferredValuesModule implementation classes; Java code reaches this list through
 * PreferredValuesModuleKt.
 */
@file:JvmName("PreferredValuesModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values


val preferredValuesModules: List<Class<out PreferredValuesModule>> = listOf(
    V15PreferredValuesModule::class.java,
)
