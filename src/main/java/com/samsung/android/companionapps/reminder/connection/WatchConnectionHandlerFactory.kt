/*
 * Maps a watch broadcast's action to its handler by exact string match. A null or unrecognised
 * action yields EmptyConnectionHandler, so callers always receive a handler and can call
 * handleIntent without a null check.
 */
package com.samsung.android.companionapps.reminder.connection

import android.content.Context
import android.content.Intent

object WatchConnectionHandlerFactory {
    fun getHandler(context: Context, intent: Intent): WatchConnectionHandler {
        val action = intent.action

        return when {
            action == null -> EmptyConnectionHandler()
            action.equals(WatchConnectionConstants.ACTION_DEVICE_CONNECTION_STATE_CHANGED) -> ConnectionChangedHandler(context, intent)
            action.equals(WatchConnectionConstants.ACTION_OOBE_FINISHED) -> OOBEFinishHandler(context, intent)
            else -> EmptyConnectionHandler()
        }
    }
}
