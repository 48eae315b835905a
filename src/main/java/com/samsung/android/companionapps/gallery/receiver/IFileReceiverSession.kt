/*
 * Callbacks a file receiver uses on its session: counting and acknowledging files, setting state,
 * updating notifications.
 */
package com.samsung.android.companionapps.gallery.receiver

import android.content.Context
import android.net.Uri

interface IFileReceiverSession {
    val context: Context

    fun increaseCount()
    fun sendAcknowledgement()
    fun setState(state: ReceiverConst.State)
    fun updateNotificationWhenReceiveImage(uri: Uri?)
}
