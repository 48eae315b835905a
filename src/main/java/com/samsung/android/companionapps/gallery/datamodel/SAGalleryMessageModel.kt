/*
 * Holds the fixed strings the gallery code shares: path strings that each begin with "/", plus a
 * few bare values and key names. Every member is a compile-time const, so uses are inlined and an
 * equality check against an incoming string compares content.
 */
package com.samsung.android.companionapps.gallery.datamodel

object SAGalleryMessageModel {

    const val SACAMERA_START_REQUEST = "/sacamera-start-req"

    const val SAGALLERY_MSG_TRANSFER_DONE = "/gallerytransfer-msg-transfer-done"
    const val SAGALLERY_IMAGE_FINISH_ONE_FILE = "/gallerytransfer-finish-one-file"

    const val CMD_OPEN_DIALOG_SEND_MEDIA = "/open-dialog-send-media"

    const val SAGALLEY_SEND_FACE_DATA = "/gallerytransfer-send-face-data"

    const val SAGALLEY_MANUAL_END_RSP = "/gallerytransfer-manual-end-rsp"

    const val SAGALLEY_AUTO_START_RESP = "/gallerytransfer-start-rsp"

    const val SAGALLEY_GEAR_MANUAL_START_IND = "/gallerytransfer-gear-manual-start-ind"
    const val SAGALLEY_GEAR_MANUAL_START_RSP = "/gallerytransfer-gear-manual-start-rsp"

    /**
     * The "/w_gallery/request/" and "/w_gallery/response/" paths keep a common prefix, as do the
     * "/c_gallery/sender/" and "/c_gallery/response/" groups below; a prefix test holds only while
     * each new member keeps it.
     */
    const val W_GALLERY_REQUEST_WELCOME_MESSAGE = "/w_gallery/request/welcome_message"
    const val W_GALLERY_REQUEST_AUTO_SYNC = "/w_gallery/request/auto_sync"
    const val W_GALLERY_REQUEST_AUTO_SYNC_CANCEL = "/w_gallery/request/auto_sync_cancel"
    /**
     * These two are plain values with no leading "/", unlike the paths around them, so they fit
     * where a field value is expected rather than a path.
     */
    const val VALUE_RESULT_ENABLE = "enable"
    const val VALUE_RESULT_DISABLE = "disable"
    const val W_GALLERY_RESPONSE_FILE_NAME = "/w_gallery/response/file_name"
    const val W_GALLERY_RESPONSE_AUTO_TRANSFER_START = "/w_gallery/response/auto_transfer_start"
    const val W_GALLERY_RESPONSE_MANUAL_TRANSFER_START = "/w_gallery/response/manual_transfer_start"
    const val W_GALLERY_RESPONSE_TRANSFER_STOP = "/w_gallery/response/transfer_stop"

    const val C_GALLERY_SENDER_WELCOME_MESSAGE = "/c_gallery/sender/welcome_message"
    const val C_GALLERY_SENDER_AUTO_TRANSFER_START = "/c_gallery/sender/auto_transfer_start"
    const val C_GALLERY_SENDER_MANUAL_TRANSFER_START = "/c_gallery/sender/manual_transfer_start"
    const val C_GALLERY_SENDER_TRANSFER_STOP = "/c_gallery/sender/transfer_stop"
    const val C_GALLERY_SENDER_CHANNEL_PATH = "/c_gallery/sender/channel_path"
    const val C_GALLERY_SENDER_FILE_NAME = "/c_gallery/sender/file_name"
    const val C_GALLERY_RESPONSE_TRANSFER_START = "/c_gallery/response/transfer_start"
    const val C_GALLERY_RESPONSE_CANCEL_TRANSFER = "/c_gallery/response/transfer_cancel"
    const val C_GALLERY_RESPONSE_TRANSFER_COUNT = "/c_gallery/response/transfer_count"
    const val C_GALLERY_RESPONSE_FILE_INDEX = "/c_gallery/response/file_index"
    const val C_GALLERY_RESPONSE_OPEN_PAGE_DONE = "/c_gallery/response/open_page_done"

    /**
     * Also a plain value, not a path.
     */
    const val VALUE_RESULT_SUCCESS = "success"

    /**
     * Key names rather than paths: editing either string changes the key under which a value is
     * both stored and later looked up.
     */
    const val MSG_ID = "msgId"
    const val KEY_COMMAND = "key"
}
