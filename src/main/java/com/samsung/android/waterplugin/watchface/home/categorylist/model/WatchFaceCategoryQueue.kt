/*
 * A process-wide singleton sharing two thread-safe maps keyed by string, one holding flags and one
 * holding string-float pairs.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.model

import java.util.concurrent.ConcurrentHashMap

object WatchFaceCategoryQueue {
    val queue = ConcurrentHashMap<String, Boolean>()
    val progress = ConcurrentHashMap<String, Pair<String, Float>>()
}
