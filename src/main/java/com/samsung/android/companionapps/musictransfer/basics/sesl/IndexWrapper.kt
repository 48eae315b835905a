/*
 * Concatenates the strings with no separator, so ["A", "B"] becomes "AB".
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

internal fun Array<String>.toStr(): String = joinToString("")
