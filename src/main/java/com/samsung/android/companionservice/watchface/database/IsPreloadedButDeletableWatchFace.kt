package com.samsung.android.companionservice.watchface.database

import com.samsung.android.companionservice.watchface.util.WFLog

val removablePreloadMap: Map<String, (String) -> Boolean> = mapOf(
    Pair("com.samsung.android.watch.watchface.portrait", ::isRemovablePreloadPackage)
)

/** Whether the preloaded package can be removed: the portrait face goes where its image clipper is missing. */
fun isRemovablePreloadPackage(packageName: String): Boolean = packageName.isNotAvailableIfPortraitImageClipper()

/**
 * Packages without an entry in removablePreloadMap have no predicate, so they count as not
 * deletable.
 */
fun String.IsPreloadButDeletableWatchFace(): Boolean {
    val predicate = removablePreloadMap[this]
    val needGone = predicate?.invoke(this) ?: false
    WFLog.e("[WF]_", "IsPreloadButDeletableWatchFace() : $this / $needGone")
    return needGone
}
