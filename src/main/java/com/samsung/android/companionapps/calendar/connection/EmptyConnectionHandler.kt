/*
 * Do-nothing handler for intents with a null or unrecognised action.
 */
package com.samsung.android.companionapps.calendar.connection

class EmptyConnectionHandler : WatchConnectionHandler {

    companion object {
        private const val TAG: String = "EmptyConnectionHandler"
    }

    override fun handleIntent() { // Do nothing
    }

}
