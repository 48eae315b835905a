/*
 * Holds constants shared by the transfer code. These are action strings, message keys, error
 * codes, integer-backed enums for transfer state, mode, service state and dialog handling, and the
 * paths of exchanged messages. Callers compare the enums' Int properties, as RetryHelper does with
 * mSendMode, so stored values are plain Ints rather than enum instances. One mutable field,
 * watchGalleryVersion, also lives here and is global to every user of this object.
 */
package com.samsung.android.companionapps.gallery.transfer

object SenderConst {
    /**
     * Action strings, each a distinct value under one shared prefix; any receiver matching them
     * needs the exact text.
     */
    const val ACTION_UPDATEDIALOG =
        "com.samsung.accessory.gallerytransferprovider.action_updatedialog"
    const val ACTION_UPDATEIMAGELIST =
        "com.samsung.accessory.gallerytransferprovider.action_updateimagelist"
    const val ACTION_DISMISSDIALOG =
        "com.samsung.accessory.gallerytransferprovider.action_dismissdialog"
    const val ACTION_FINISH =
        "com.samsung.accessory.gallerytransferprovider.action_activityfinish"
    const val ACTION_SENDFAILDIALOG =
        "com.samsung.accessory.gallerytransferprovider.action_sendfaildialog"
    const val ACTION_LOWMEMDIALOG =
        "com.samsung.accessory.gallerytransferprovider.action_lowmemdialog"
    const val ACTION_UPDATE_PROGRESS =
        "com.samsung.accessory.gallerytransferprovider.action_updateprogress"
    const val ACTION_SHOW_FRAGMENTS =
        "com.samsung.accessory.gallerytransferprovider.action_show_fragments"
    /**
     * ERROR_NONE is 0, so an Int left at its default reads as no error.
     */
    const val ERROR_NONE: Int = 0
    const val ERROR_SKIP: Int = 1
    const val ERROR_CORRUPT: Int = 2
    const val MSG_START_IND: Int = 1
    /**
     * Keys and request names used in message payloads; both sides of an exchange must use the same
     * text.
     */
    const val REQUEST_GET_IMAGE_TYPE = "get-image-type"
    const val KEY_ALBUM_IDS = "album-ids"
    const val KEY_ALBUM_FILE_IDS = "album-file-ids"
    const val KEY_STORY_ID = "story-id"
    const val KEY_STORY_FILE_IDS = "story-file-ids"
    const val KEY_STORY_NAME = "story-name"
    const val KEY_ALBUM_FAVORITE_FILE_IDS = "album-favorite-file-ids"
    const val KEY_LIST_FILE_PATHS = "list-filepaths"
    const val KEY_SMART_CROP_RECT_RATIO_LIST = "smart-crop-rect-ratio-list"
    const val KEY_FACE_POS_RATIO_LIST = "face-pos-ratio-list"
    const val IMAGE_LIMIT_NUMBER = "sync-limit"
    const val STORY_TYPE = "story-type"
    /**
     * Shared by every caller that reads it, so changing it shifts that delay everywhere at once.
     */
    const val AUTO_TRANSFER_DELAY_TIME = 1000

    /**
     * Starts at 0 until some code assigns a value; being a var in an object, any caller can
     * overwrite it.
     */
    var watchGalleryVersion : Long = 0
    /**
     * Numbers start at 1, so 0 is never a valid state; RetryHelper sets SENDING for MANUAL and
     * AUTO_SENDING modes and IDLE for all others.
     */
    enum class TransferState(val state : Int) {
        IDLE(1),
        PREPARING(2),
        SENDING(3),
        COMPLETED(4),
        CANCELED(5),
        LOW_MEMORY(6),
        FAILED(7),
        SHOWING_REPLACE_DIALOG(8),
        SHOWING_UNSUPPORTED_FORMAT_DIALOG(9)
    }

    /**
     * ManualSenderSession stores MANUAL's number in mSendMode, and RetryHelper branches on MANUAL
     * versus the other modes.
     */
    enum class TransferMode(val transferMode : Int) {
        IDLE(1),
        MANUAL(2),
        AUTO_CONNECTING(3),
        AUTO_SENDING(4)
    }

    /**
     * Value 1 is skipped, so code mapping numbers back to entries must not assume contiguous
     * values.
     */
    enum class ServiceState(val serviceState: Int) {
        NOT_RUNNING(0),
        RUNNING_AND_MANUAL_SEND(2),
        RUNNING_AND_BG_AUTO_SYNC(3),
        RUNNING_AND_USER_AUTO_SYNC(4)
    }

    /**
     * ManualSenderSession passes CHECK_REPLACE_DIALOG to ManageLocalFile.filterLocalImages after
     * loading the duplicate list.
     */
    enum class ReplaceDialogProcessing(val state : Int) {
        CHECK_REPLACE_DIALOG(0),
        SEND_REMAINING_IMAGES(1),
        NO_IMAGES_TO_SEND(2),
        CHECK_UNSUPPORTED_FORMAT_DIALOG(3)
    }

    enum class UnsupportedFormatMode(val state: Int) {
        UNSUPPORTED_TOAST(0),
        UNSUPPORTED_DIALOG(1),
        NORMAL(2)
    }

    /**
     * Each entry carries a message path; names starting C_ use paths under /c_gallery/, and names
     * starting W_ use paths under /w_gallery/.
     */
    enum class Events(var value: String) {
        // Stop transfer service messages
        C_GALLERY_SENDER_TRANSFER_STOP("/c_gallery/sender/transfer_stop"),
        W_GALLERY_RESPONSE_TRANSFER_STOP("/w_gallery/response/transfer_stop"),

        // Auto Sync Enabling Disabling messages
        W_GALLERY_REQUEST_AUTO_SYNC_CANCEL("/w_gallery/request/auto_sync_cancel"),
        W_GALLERY_REQUEST_AUTO_SYNC("/w_gallery/request/auto_sync"),

        // Manual transfer start Messages
        C_GALLERY_SENDER_MANUAL_TRANSFER_START("/c_gallery/sender/manual_transfer_start"),
        W_GALLERY_RESPONSE_MANUAL_TRANSFER_START("/w_gallery/response/manual_transfer_start"),
        W_GALLERY_RESPONSE_AUTO_TRANSFER_START("/w_gallery/response/auto_transfer_start"),

        // File Name messages
        C_GALLERY_SENDER_FILE_NAME("/c_gallery/sender/file_name"),
        W_GALLERY_RESPONSE_FILE_NAME("/w_gallery/response/file_name"),

        W_GALLERY_REQUEST_WELCOME_MESSAGE("/w_gallery/request/welcome_message"),

        //Backup Restore Request and response message
        C_GALLERY_SENDER_REQUEST_BACKUP("/c_gallery/sender/request_backup"),
        C_GALLERY_SENDER_REQUEST_RESTORE("/c_gallery/sender/request_restore"),
        W_GALLERY_RESPONSE_BACKUP("/w_gallery/response/response_backup"),
        W_GALLERY_RESPONSE_RESTORE("/w_gallery/response/response_restore"),

        C_GALLERY_SENDER_AUTO_ENABLE("/c_gallery/sender/auto_enable"),

        // Media sync messages
        C_GALLERY_SENDER_GET_IMAGE_LIST("/c_gallery/sender/get_image_list/images"),
        C_GALLERY_SENDER_GET_ALBUMS_LIST("/c_gallery/sender/get_image_list/albums"),
        C_GALLERY_SENDER_GET_STORY_LIST("/c_gallery/sender/get_image_list/story"),
        W_GALLERY_RESPONSE_GET_IMAGE_LIST("/w_gallery/response/response_get_image_list"),
        W_GALLERY_RESPONSE_GET_IMAGE_LIST_IMAGES("/w_gallery/response/response_get_image_list/images"),
        W_GALLERY_RESPONSE_GET_IMAGE_LIST_ALBUMS("/w_gallery/response/response_get_image_list/albums"),
        W_GALLERY_RESPONSE_GET_IMAGE_LIST_STORY("/w_gallery/response/response_get_image_list/story"),
        C_GALLERY_SENDER_REQUEST_DELETE_IMAGE_LIST("/c_gallery/sender/request_delete_image_list"),
        W_GALLERY_RESPONSE_DELETE_IMAGE_LIST("/w_gallery/response/response_delete_image_list"),
        C_GALLERY_SENDER_OBSERVER_MEDIA_CHANGE("/c_gallery/sender/request_observer_media_change"),
        W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE("/w_gallery/response/response_observer_media_change"),
        W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_IMAGES("/w_gallery/response/response_observer_media_change/images"),
        W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_ALBUMS("/w_gallery/response/response_observer_media_change/albums"),
        W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_STORY("/w_gallery/response/response_observer_media_change/story"),
        /**
         * The semicolon ends the entry list; the name says VERSION while the path ends in
         * response_backup_version, so match on the path text.
         */
        W_GALLERY_RESPONSE_VERSION("/w_gallery/response/response_backup_version");
    }
}
