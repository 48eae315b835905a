/*
 * Fallback handler for null or unrecognised actions: handleIntent only logs and changes no state.
 */
package com.samsung.android.companionapps.reminder.connection

import com.samsung.android.companionapps.reminder.utils.Logger

class EmptyConnectionHandler : WatchConnectionHandler {

    companion object {
        private const val TAG = "EmptyConnectionHandler"
    }

    override fun handleIntent() {
        Logger.i(TAG, "handleIntent")
    }
}
