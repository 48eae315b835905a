/*
 * Holds constants for receiving images from the watch: stop-result codes, two picture folders on
 * external storage, receiver states, and the message paths of the sender side plus one
 * album-delete response path.
 */
package com.samsung.android.companionapps.gallery.receiver

import android.os.Environment
import java.io.File

object ReceiverConst {
    const val TRANSFERSTOP_COMPLETE = 1
    const val TRANSFERSTOP_CANCEL = 2
    const val TRANSFERSTOP_NOTENOUGH_SPACE = 3


    /**
     * Built from the external storage root when the object is first used. For example, a root of
     * /sdcard gives /sdcard/Pictures/Gear.
     */
    val PICTURES_GEAR_DIR = "${ Environment.getExternalStorageDirectory().path}${File.separator}Pictures/Gear"
    val PICTURES_WATCH_DIR = "${ Environment.getExternalStorageDirectory().path}${File.separator}Pictures/Watch"

    enum class State {
        IDLE,
        PROCESSING,
        RECEIVING
    }

    /**
     * value is the wearable path string for each event. The /w_gallery/sender/ entries name sender
     * events, and the last entry is the response path that ReceiverMessages sends when an album is
     * deleted.
     */
    enum class Events(var value: String) {
        W_GALLERY_SENDER_TRANSFER_START("/w_gallery/sender/transfer_start"),
        W_GALLERY_SENDER_TRANSFER_COUNT("/w_gallery/sender/transfer_count"),
        W_GALLERY_SENDER_FILE_PATH_TO_SEND("/w_gallery/sender/file_path_to_send"),
        W_GALLERY_SENDER_TRANSFER_DONE("/w_gallery/sender/transfer_done"),
        W_GALLERY_SENDER_OPEN_ADD_IMAGES_PAGE("/w_gallery/sender/open_add_images_page"),
        W_GALLERY_SENDER_TRANSFER_STOP("/w_gallery/sender/transfer_stop"),
        W_GALLERY_SENDER_ALLOW_PERMISSION_MESSAGE("/w_gallery/sender/allow-permission"),
        W_GALLERY_SENDER_CHANNEL_PATH("/w_gallery/sender/channel_path"),
        W_GALLERY_SENDER_ALBUM_DELETE("/w_gallery/sender/album_delete"),

        C_GALLERY_RESPONSE_DELETE_ALBUM_ID("/c_gallery/response/delete/album_id")
    }
}
