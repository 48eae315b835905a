@file:JvmName("PreferredContactsModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts


/**
 * PreferredContactsModule implementation classes; only V15PreferredContactsModule is listed.
 */
val preferredContactsModules: List<Class<out PreferredContactsModule>> = listOf(
    V15PreferredContactsModule::class.java,
)
