/*
 * Wraps a suspend block so each run logs its start, its end with the monotonic elapsed time, and a
 * warning when it exceeds maxDurationOnUi.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine.smoothui

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.identity
import kotlinx.coroutines.CoroutineScope
import kotlin.time.TimeSource

fun <T> (suspend CoroutineScope.() -> T).toUiBlock(): suspend CoroutineScope.() -> T {
    return ui@{
        val identity = this@toUiBlock.identity.toString()
        UiBlock.log("runUiBlock($identity)")
        val mark = TimeSource.Monotonic.markNow()
        // apply returns the block's result unchanged; if the block throws, no "done" line is
        // logged.
        return@ui (this@toUiBlock.invoke(this)).apply {
            val elapsed = mark.elapsedNow()
            UiBlock.log("runUiBlock($identity) : done ($elapsed)")
            // For example, a 20 ms run is over 15.625 ms and gets the warning.
            if (elapsed > maxDurationOnUi) {
                UiBlock.log("runUiBlock($identity) : warning : Time over ($elapsed)")
            }
        }
    }
}
