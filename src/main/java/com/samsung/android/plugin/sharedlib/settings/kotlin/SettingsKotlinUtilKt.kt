@file:JvmName("SettingsKotlinUtilKt")

package com.samsung.android.plugin.sharedlib.settings.kotlin

// if you want to use this extension fun, please add your function to this file
inline fun String?.toNotNull() = this ?: ""
inline fun Int?.toNotNull() = this ?: 0
inline fun Boolean?.toNotNull() = this ?: false

/**
 * Catches every Throwable, Errors included. A null result looks the same as a block that returned
 * null.
 */
inline fun <T> exceptionSafe(block: () -> T): T? {
    return try {
        block()
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

/**
 * @param T the result type of [block]
 * @return The result of invoking the provided [block] function with current object (String) if it is not empty.
 * Otherwise, returns null with do nothing
 */
inline fun <T> String?.ifNotEmpty(block: (String) -> T): T? {
    return if (this.isNullOrEmpty()) return null else return block(this)
}

inline fun <T> T?.ifNull(block: () -> T): T {
    return if (this == null) block() else this
}

/**
 * A non-null receiver is kept as is; a null one gives the replacement.
 */
inline infix fun <T> T?.replaceIfNull(replacement: T): T {
    return this ?: replacement
}

fun not(value: Boolean) = !value

/**
 * The last chunk may be shorter than size. size must be positive.
 */
fun String.splitByLengthS(size: Int): Sequence<String> = chunkedSequence(size)

/**
 * Returns the result of [block], or null if it throws an [Exception].
 */
inline fun <T> tryOrNull(block: () -> T): T?{
    // Only Exception is caught, so Errors still propagate.
    return try {
        block()
    } catch (e: Exception){
        e.printStackTrace()
        null
    }
}
