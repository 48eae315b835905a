/*
 * Action strings for service start intents; onStartCommand in WearTransferListenerService matches
 * them exactly and sends each of the five to its own handler.
 */
package com.samsung.android.companionapps.musictransfer.transfer

object WearableServiceCommand {
    const val ACTION_SEND_MANUAL = "action_send_manual"
    const val ACTION_SEND_MANUAL_DIRECT = "action_send_manual_direct"

    const val ACTION_SEND_AUTO = "action_send_auto"

    const val ACTION_SEND_MANUAL_AUTO_RETRY = "action_send_manual_auto_retry"
    const val ACTION_SEND_CANCEL = "action_send_cancel"

}
