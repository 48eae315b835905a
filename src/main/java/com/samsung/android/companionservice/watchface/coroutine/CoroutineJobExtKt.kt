/*
 * Maps a coroutine Job's isActive, isCompleted and isCancelled flags to a readable state name; any
 * combination that matches no branch gives "Unknown".
 */
@file:JvmName("CoroutineJobExtKt")

package com.samsung.android.companionservice.watchface.coroutine

import kotlinx.coroutines.Job

internal fun Job.status(): String = when {
    !isActive && !isCompleted && !isCancelled -> "New"
    isActive && !isCompleted && !isCancelled -> "Active"
    !isActive && isCompleted && !isCancelled -> "Completing or Completed"
    !isActive && !isCompleted && isCancelled -> "Cancelling"
    !isActive && isCompleted && isCancelled -> "Cancelled"
    else -> "Unknown"
}
