/*
 * Process-wide map from an extension's class to its instance, in insertion order; findExtension
 * returns null when nothing is registered.
 */
package com.samsung.android.bixby.companionui.extension

import java.util.LinkedHashMap

import kotlin.reflect.KClass

object ExtensionRegistry {
    val extensions: MutableMap<KClass<*>, ExtensionBase> = LinkedHashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : ExtensionBase> findExtension(clazz: KClass<T>): T? {
        return extensions[clazz] as T?
    }
}
