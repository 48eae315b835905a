/*
 * Holds the shared keys, step codes and status strings used while sending watch face, customized
 * and emoji resources, plus integer ranges that divide a 0 to 100 sending step into emoji sending
 * stages.
 */
package com.samsung.android.companionservice.watchface.resource

internal object WatchFaceTransporterConstant {
    const val FILE_TRANSFER_STATUS = "file_status"
    const val CUSTOMIZED_RESOURCE_SYNC_DONE = "customized_resource_sync_done"
    const val RESTORE_RESOURCE_DONE = "restore_resource_done"
    const val AREMOJI_PROCESS = "aremoji_process"

    const val EMOJI_SYNC_DONE = "emoji_sync_done"

    // AREmoji resource sending step
    const val AREMOJI_STEP_READY_TO_SEND_DATA = "10"
    const val AREMOJI_STEP_REQUEST_WIFI_ENABLE = "15"
    const val AREMOJI_STEP_WIFI_CONNECTED = "20"

    // Emoji sending status strings
    const val EMOJI_SENDING_INVALID = "invalid"
    const val EMOJI_SENDING_STARTED = "started"
    const val EMOJI_SENDING_TRANSFER_ONGOING = "onGoing"
    const val EMOJI_SENDING_SUBMITTED = "submitted"
    const val EMOJI_SENDING_DATA_OPTIMIZED = "dataOptimized"
    // AREmoji resource sending step strings
    const val AREMOJI_STEP_SEND_DATA = "30"
    const val AREMOJI_STEP_FINISHING = "90"
    const val AREMOJI_STEP_FILE_SEND_DONE = "100"
    const val AREMOJI_STEP_CHECK_DATA = "5"

    // Emoji sending step ranges
    val EMOJI_SENDING_STEP_RANGE_STARTED = 0..9
    val EMOJI_SENDING_STEP_OPTIMIZED = 10
    val EMOJI_SENDING_STEP_RANGE_ONGOING = 11..89
    val EMOJI_SENDING_STEP_RANGE_SUBMITTED = 90..100
}
