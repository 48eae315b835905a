/*
 * Extension giving any value's class simple name as a tag, or "null" for null.
 */
package com.samsung.android.companionservice.watchface.util

val Any?.TAG: String
    get() {
        return this?.javaClass?.simpleName ?: "null"
    }
