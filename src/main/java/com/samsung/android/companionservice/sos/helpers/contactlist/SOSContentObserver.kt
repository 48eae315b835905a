/*
 * Watches one content Uri and runs the onUriDataChanged callback when its data changes.
 * startObservation registers a ContentObserver once, with isObserving guarding against a second
 * registration, and calls the callback right away after a successful registration. Each onChange
 * clears any pending post and schedules a new one on the main-looper Handler, so a burst of
 * changes becomes one callback 200 ms after the last change. stopObservation unregisters the
 * observer and resets the flag.
 */
package com.samsung.android.companionservice.sos.helpers.contactlist

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI

@ExcludeJacocoCoverageGenerated
open class SOSContentObserver(
    private val context: Context,
    private val uri: Uri,
    private val mTag: String,
    val onUriDataChanged: () -> Unit
) {
    private var isObserving: Boolean = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Passed as notifyForDescendants, so with false, changes reported only on descendant Uris of
     * uri are not delivered.
     */
    private var shouldNotify = false
    private val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            sosI("$mTag onChange: gets called")
            // Clearing every pending post on this private handler debounces bursts: changes at 0,
            // 100 and 150 ms lead to a single callback at 350 ms.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                { runPostedContactSync(this@SOSContentObserver) },
                MINIMUM_UPDATE_TIME
            )
            // Execute the callback function when data changes occur
        }
    }

    fun startObservation() {
        if (!isObserving) {
            try {
                // A failed registration is logged and the flag stays false, so a later call can
                // try again.
                context.contentResolver.registerContentObserver(uri, shouldNotify, observer)
                sosI("$mTag startObservation: started successfully")
                isObserving = true
            } catch (e: Exception) {
                sosE("$mTag startObservation: failed to register content observer")
                e.printStackTrace()
                isObserving = false
            }
            // Runs an initial sync right away, so current data is read before the first change
            // notification arrives.
            if (isObserving) {
                onUriDataChanged.invoke()
            }
        } else {
            sosE("$mTag startObservation: already observing")
        }
    }

    fun stopObservation() {
        if (isObserving) {
            context.contentResolver.unregisterContentObserver(observer)
            isObserving = false
            sosI("$mTag stopObservation: stopped successfully")
        } else {
            sosE("$mTag stopObservation: no previous observation record")
        }
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val MINIMUM_UPDATE_TIME = 200L

        /** The debounced change: the contacts are synced once. */
        @JvmStatic
        fun runPostedContactSync(observer: SOSContentObserver) {
            observer.onUriDataChanged.invoke()
        }
    }
}
