/*
 * Tells whether a package name is exactly one of four listed photo watch face packages; the match
 * is exact and case-sensitive.
 */
package com.samsung.android.companionservice.watchface.util

fun String.isWatchFaceUsingPhoto(): Boolean =
    listOf(
        "com.samsung.android.watch.watchface.myphoto",
        "com.samsung.android.watch.watchface.photosticker",
        "com.samsung.android.watch.watchface.mypebble",
        "com.samsung.android.watch.watchface.heritageclassic"
    ).contains(this)
