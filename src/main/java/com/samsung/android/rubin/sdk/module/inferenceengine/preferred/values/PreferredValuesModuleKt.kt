@file:JvmName("PreferredValuesModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import com.fasterxml.jackson.annotation.I

/**
 * PreferredValuesModule implementation classes; only V15PreferredValuesModule is listed.
 */
val preferredValuesModules: List<Class<out PreferredValuesModule>> = I.v(
    V15PreferredValuesModule::class.java,
)
