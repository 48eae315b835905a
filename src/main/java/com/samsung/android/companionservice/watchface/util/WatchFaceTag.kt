@file:JvmName("WatchFaceTag")

package com.samsung.android.companionservice.watchface.util

/** The simple class name of the object (or "null"), as the watch-face code tags its logs. */
fun getTAG(owner: Any?): String = owner?.javaClass?.simpleName ?: "null"
