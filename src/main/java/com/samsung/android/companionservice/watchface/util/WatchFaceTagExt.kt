@file:JvmName("WatchFaceTagExt")

package com.samsung.android.companionservice.watchface.util

/** The receiver form of [getTAG], called inside a class for its own tag. */
fun Any?.getTAG(): String = getTAG(this)
