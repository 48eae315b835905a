/*
 * Keeps each reason suppressed for a timed window: add stores a job under the reason that waits
 * the duration and then removes it, and contains reports the reason until then.
 */
package com.samsung.android.waterplugin.settings.module.util.suppressor

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ResponseSuppressor(
    override val ownScope: CoroutineScope
) : CoroutineScopeOwner {

    interface Reason

    private val suppressedJobs
            : MutableMap<Reason, Job> = mutableMapOf()

    fun add(reason: Reason, duration: Duration = DEFAULT_DURATION) {
        // Cancelling first restarts the window: adding at 0s and again at 1s with the default
        // keeps the reason until 3s.
        suppressedJobs[reason]?.cancel()
        suppressedJobs[reason] = inMainThread {
            delay(duration)
            suppressedJobs.remove(reason)
        }
    }

    fun contains(value: Any): Boolean {
        return value in suppressedJobs.keys
    }

    companion object {
        val DEFAULT_DURATION = 2.toDuration(DurationUnit.SECONDS)
    }
}
