/*
 * Typed read and write helpers for preferences. get<T> dispatches on the reified class to the
 * matching getter, while Editor.put dispatches on the runtime value to the matching putter. Types
 * other than String, Boolean, Int, Long and Float are kept as JSON strings through
 * kotlinx.serialization, so get<T> decodes what put wrote. put only fills an editor, so the caller
 * must still apply or commit it, for example through AppPreferences.put.
 */
package com.samsung.android.plugin.sharedlib.settings.util.preference

import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Gets value of given T - typed key
 */
inline fun <reified T> AppPreferences.get(key: String): T? {
    try {
        when (T::class) {
            String::class -> return this.getStringOrNull(key) as? T
            Boolean::class -> return this.getBooleanOrNull(key) as? T
            Int::class -> return this.getIntOrNull(key) as? T
            Long::class -> return this.getLongOrNull(key) as? T
            Float::class -> return this.getFloatOrNull(key) as? T
            // Other types are stored as JSON strings
            else -> return this.getStringOrNull(key)?.let { Json.decodeFromString<T>(it) }
        }
    } catch (t: Throwable) {
        val result = runCatching { throw t }
        // Any exception, such as a JSON decode failure or a value stored under another type, is
        // printed to standard error, and the call returns null instead of throwing.
        result.exceptionOrNull()?.let { System.err.print("Exception : $it") }
        return if (result.isFailure) null  else result.getOrNull()
    }
}


/**
 * Puts T-typed value to preference with key
 */
inline fun <reified T> SharedPreferences.Editor.put(key: String, value: T) {
    // A value of an unlisted type must be serializable, or Json.encodeToString throws.
    when (value) {
        // Removing the key makes a later get return null, the same as for a key that was never
        // set.
        null -> this.remove(key)
        is String -> this.putString(key, value)
        is Boolean -> this.putBoolean(key, value)
        is Int -> this.putInt(key, value)
        is Long -> this.putLong(key, value)
        is Float -> this.putFloat(key, value)
        // Other types are stored as JSON strings
        else -> this.putString(key, Json.encodeToString(value))
    }
}
