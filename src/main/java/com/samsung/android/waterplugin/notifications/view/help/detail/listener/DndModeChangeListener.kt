/*
 * Single-method callback that signals a DND mode change without passing data.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.listener

interface DndModeChangeListener {
    fun onDndModeChanged()
}
