package com.samsung.android.companionapps.musictransfer.basics.ktx

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The reified TypeToken keeps generic arguments, so a List<Foo> is restored with Foo items rather
 * than untyped maps.
 */
internal inline fun <reified T> String.restore(): T =
    Gson().fromJson(this, object : TypeToken<T>() {}.type)

internal fun Any.toStr(): String =
    Gson().toJson(this)

// Pads the start with three spaces per indent level.
internal fun String.prependIndent(indent: Int): String =
    padStart(indent * 3 + length, ' ')

/**
 * The result is truncated toward zero. For example, 10 dp at density 2.625 gives 26.25, which
 * becomes 26 px.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * The same conversion called on the dp value, as in 8.dpToPx().
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

inline fun Any.simpleTag(): String =
    "${this::class.java.simpleName}@${Integer.toHexString(hashCode())}"

/**
 * The same tag for an owner passed in, as in simpleTag(repository).
 */
@JvmName("simpleTagOf")
fun simpleTag(owner: Any): String = owner.simpleTag()
