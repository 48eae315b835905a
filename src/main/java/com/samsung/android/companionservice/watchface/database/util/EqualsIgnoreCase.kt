/*
 * Case-insensitive comparison in which two nulls are equal and one null is not.
 */
package com.samsung.android.companionservice.watchface.database.util

fun equalsIgnoreCase(a: String?, b: String?): Boolean {
    return a.equals(b, true)
}
