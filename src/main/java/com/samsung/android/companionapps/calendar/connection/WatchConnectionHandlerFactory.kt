/*
 * Chooses a handler from the intent action. Connection-state and setup-finished actions get their
 * handlers, built with the same context and intent. A null or unknown action gets the do-nothing
 * handler, so callers can always call handleIntent.
 */
package com.samsung.android.companionapps.calendar.connection

import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.ACTION_DEVICE_CONNECTION_STATE_CHANGED
import com.samsung.android.companionapps.calendar.connection.WatchConnectionConstants.ACTION_OOBE_FINISHED

object WatchConnectionHandlerFactory {

    fun getHandler(context: Context, intent: Intent): WatchConnectionHandler {
        return when (intent.action) {
            null -> EmptyConnectionHandler()
            ACTION_DEVICE_CONNECTION_STATE_CHANGED -> ConnectionChangedHandler(context, intent)
            ACTION_OOBE_FINISHED -> OOBEFinishHandler(context, intent)
            else -> EmptyConnectionHandler()
        }
    }
}
