@file:JvmName("PreferredContactsModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts

import com.fasterxml.jackson.annotation.I

/**
 * PreferredContactsModule implementation classes; only V15PreferredContactsModule is listed.
 */
val preferredContactsModules: List<Class<out PreferredContactsModule>> = I.v(
    V15PreferredContactsModule::class.java,
)
