/*
 * Single entry point that each watch-connection broadcast handler implements.
 */
package com.samsung.android.companionapps.reminder.connection

interface WatchConnectionHandler {
    fun handleIntent()
}
