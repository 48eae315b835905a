/*
 * Forwards every content change it is registered for to the given DndModeChangeListener, whatever
 * the URI and whether or not the change was self-triggered.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.contentresolver

import android.database.ContentObserver
import android.net.Uri

import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.help.detail.listener.DndModeChangeListener

class DndModeChangeObserver(
    private val callback: DndModeChangeListener
) : ContentObserver(null) {
    private val TAG = "DndModeChangeObserver"

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        NULog.i(TAG, "DndModeChangeObserver", "invoked")
        callback.onDndModeChanged()
    }
}
