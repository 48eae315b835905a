/*
 * Holds the fixed identifiers that a provider and its consumer exchange: string names for events,
 * requests and states, bundle and JSON keys, integer message type codes, value-type tags, and a
 * few numeric sentinels and sizes. Every member is a const val on a singleton object, so each is a
 * compile-time constant that Kotlin copies into the code that uses it. The object keeps no state
 * and needs no call order. Both ends of a link must agree on every string and number, and a
 * changed value only reaches code that is compiled again against it.
 */
package com.samsung.android.companionapps.cameracontroller.constants

object ProviderConstant {
    /**
     * The two version values are plain Strings, so comparing them with String ordering goes
     * character by character, not number by number.
     */
    const val mavenVersion = "1.0.16"
    const val subProviderVersion = "14"
    const val CAMERA_APP = "com.sec.android.app.camera"
    const val CAMERA_APP_DISABLED = "camera-app-disabled"
    const val TIZEN_SVC_MSG_CAMERA_APP_STARTED = "tizen-svc-msg-camera-app-started"
    const val TIZEN_SVC_MSG_CAMERA_APP_TERMINATED = "tizen-svc-msg-camera-app-terminated"
    const val NOTIFY_APP_VERSION = "notify-app-version"

    /** State Keys */
    const val ON_DISPLAY_ROTATION = "on-display-rotation"
    /**
     * The "on-" strings name notifications and are matched as exact, case-sensitive text, so a
     * single changed character breaks the match on the receiving side.
     */
    const val ON_SUPPORT_PHOTO_VIDEO_MODE_CHANGE = "on-support-photo-video-mode-change"
    const val ON_PRESENTATION_INITIALIZED = "on-presentation-initialized"
    const val ON_SET_CAMERA_STATE = "on-set-camera-state"
    const val ON_SET_FLASH_STATE = "on-set-flash-state"
    const val ON_SET_TIMER_STATE = "on-set-timer-state"
    const val ON_SET_ZOOM_LEVEL = "on-set-zoom-level"
    const val ON_SET_ZOOM_RANGE = "on-set-zoom-range"
    /**
     * Unlike its neighbours, this value uses underscores ("on_timer_start") rather than hyphens,
     * so a sender that builds the name with hyphens will not match it.
     */
    const val ON_TIMER_START = "on_timer_start"
    const val ON_START_QUICK_TAKE_RECORDING = "on-start-quick-take-recording"
    const val ON_COMPLETE_QUICK_TAKE_RECORDING = "on-complete-quick-take-recording"
    const val ON_LOCK_QUICK_TAKE_RECORDING = "on-lock-quick-take-recording"
    const val ON_CANCEL_CAPTURE = "on-cancel-capture"
    const val ON_CANCEL_TIMER = "on-cancel-timer"
    const val ON_START_CAPTURE = "on-start-capture"
    const val ON_STOP_CAPTURE = "on-stop-capture"
    const val ON_UPDATE_THUMBNAIL = "on-update-thumbnail"
    const val ON_UPDATE_THUMBNAIL2 = "on-update-thumbnail2"
    const val ON_STOP_RECORDING = "on-stop-recording"
    const val ON_START_RECORDING = "on-start-recording"
    const val ON_PAUSE_RECORDING = "on-pause-recording"
    const val ON_RESUME_RECORDING = "on-resume-recording"
    const val ON_COUNT_BURST = "on-count-burst"
    const val ON_START_BURST_MODE = "on-start-burst"
    /**
     * The burst values drop the "-mode" suffix that the constant names carry, so the constant name
     * cannot be used to rebuild the string.
     */
    const val ON_STOP_BURST_MODE = "on-stop-burst"
    const val ON_PICTURE_TAKEN = "on-picture-taken"
    const val ON_CAMERA_STARTED = "on-camera-started"
    const val ON_CAMERA_TERMINATED = "on-camera-terminated"
    const val ON_ERROR = "on-error"
    const val ON_FOCUS_MODE_ON = "on-focus-mode-on"
    const val ON_FOLD_STATE = "on-fold-state"
    const val ON_FOLDED_DEVICE_STATE = "on-folded-device-state"
    const val ON_SET_SUPPORTED = "on-set-supported"
    const val ON_SET_CURRENT_STATES = "on-set-current-states"
    const val ON_SET_SPECIAL_STATES = "on-set-special-states"
    /**
     * The value is "on-wfd-frequency", without the "set" part of the constant name.
     */
    const val ON_SET_WFD_FREQUENCY = "on-wfd-frequency"
    const val ON_SUPPORT_LARGE_COVER_SCREEN = "on-support-large-cover-screen"
    const val ON_SET_PREVIEW_STATE = "on-set-preview-state"
    const val ON_SET_LENS_STATE = "on-set-lens-state"
    const val ON_SET_ORIENTATION_STATE = "on-set-orientation-state"

    /**
     * The "request-", "set-" and "notify-" strings name commands and notices, and most of them
     * pair by name with a MESSAGE_TYPE_ integer code further down.
     */
    const val REQ_CAMERA_APP_START = "request-camera-start"
    const val REQ_CAMERA_TERMINATE = "request-camera-terminate"
    const val SCREEN_UNLOCKED = "screen-unlocked"
    const val SCREEN_LOCKED = "screen-locked"
    const val NOTIFY_PROVIDER_LAUNCHED = "notify-provider-launched"
    const val NOTIFY_PROVIDER_TERMINATED = "notify-provider-terminated"
    const val REQ_SWITCH_TO_PHOTO = "request-switch-to-photo"
    const val REQ_SWITCH_TO_VIDEO = "request-switch-to-video"
    const val REQ_TAKE_PICTURE = "request-take-picture"
    const val REQ_START_RECORD = "request-start-recording"
    const val REQ_PAUSE_RECORD = "request-pause-recording"
    const val REQ_RESUME_RECORD = "request-resume-recording"
    const val REQ_STOP_RECORD = "request-stop-recording"
    const val REQ_CURRENT_STATES = "request-current-states"
    const val REQ_ANGLE_CHANGE_EVENT = "request-angle-change-event"
    const val SET_LENS_STATE = "set-lens-state"
    const val SET_FLASH_STATE = "set-flash-state"
    const val SET_TIMER_STATE = "set-timer-state"
    const val SET_ZOOM_LEVEL = "set-zoom-level"
    /**
     * These two values omit the "notify-" prefix that the constant names and the nearby notify
     * strings use.
     */
    const val NOTIFY_INCREASE_ZOOM_VALUE = "increase-zoom-value"
    const val NOTIFY_DECREASE_ZOOM_VALUE = "decrease-zoom-value"
    const val REQ_CANCEL_TIMER = "request-cancel-timer"
    const val SET_TOUCH_FOCUS = "set-touch-focus"
    const val REQ_START_BURST_MODE = "request-start-burst"
    const val REQ_STOP_BURST_MODE = "request-stop-burst"
    const val REQ_WFD_ON = "request-wfd-on"
    const val REQ_WFD_DISCONNECT = "request-wfd-disconnect"
    const val NOTIFY_CAMERA_CONTROLLER_APP_TERMINATED = "notify-camera-controller-app-terminated"
    const val NOTIFY_CAMERA_CONTROLLER_APP_LAUNCHED = "notify-camera-controller-app-launched"
    const val NOTIFY_CAMERA_CONTROLLER_WIDGET_LAUNCHED = "notify-camera-controller-widget-launched"
    const val NOTIFY_CAMERA_CONTROLLER_WIDGET_TERMINATED = "notify-camera-controller-widget-terminated"
    const val NOTIFY_CAMERA_CONTROLLER_APP_PAUSED = "notify-camera-controller-app-paused"
    const val NOTIFY_CAMERA_CONTROLLER_APP_RESUMED = "notify-camera-controller-app-resumed"
    const val NOTIFY_SUCCESS_MIRRORING = "notify-success-mirroring"
    const val NOTIFY_MAC_ADDRESS = "notify-mac-address"
    const val NOTIFY_POPUP_SHOWN = "notify-popup-shown"
    const val NOTIFY_CAMERA_CONTROLLER_MIRRORING_TYPE = "notify-camera-controller-mirroring-type"


    /**
     * Send to consumer value types
     */
    const val SC_SEND_TO_CONSUMER_INT = 1
    /**
     * The four type tags, 1 to 4, are distinct, so one Int is enough to say whether a sent value
     * is an Int, Double, String or Boolean; any other number matches none of them.
     */
    const val SC_SEND_TO_CONSUMER_DOUBLE = 2
    const val SC_SEND_TO_CONSUMER_STRING = 3
    const val SC_SEND_TO_CONSUMER_BOOLEAN = 4

    const val REQ_STOP_SINGLE_TAKE_CAPTURE = "request-stop-single-take-capture"

    const val IS_PHONE_STORAGE_AVAILABLE = "is_phone_storage_available"

    /**
     * Zero serves as the plain default here. INVALID_IMAGE_FORMAT is negative, so it stays apart
     * from any zero or positive format number.
     */
    const val DEFAULT_VALUE = 0
    const val INVALID_IMAGE_FORMAT = -1
    /**
     * Portrait size is 480 wide by 640 high, a width-to-height ratio of 480/640 = 0.75, with
     * height the larger side.
     */
    const val PORTRAIT_WIDTH = 480
    const val PORTRAIT_HEIGHT = 640

    const val ROUTE_TYPE_REMOTE_DISPLAY = 4

    /**
     * Bundle keys use hyphenated lower case, while the JSON keys below use camel case; the two
     * sets are different strings and cannot be swapped for each other.
     */
    const val BUNDLE_KEY_PROVIDER_VERSION = "provider-version"
    const val BUNDLE_KEY_FLASH_STATE = "flash-state"
    const val BUNDLE_KEY_ZOOM_LEVEL = "zoom-level"
    const val BUNDLE_KEY_TIMER_STATE = "timer-state"
    const val BUNDLE_KEY_DEVICE_NAME = "device-name"
    const val BUNDLE_KEY_TOUCH_X = "touch-x"
    const val BUNDLE_KEY_TOUCH_Y = "touch-y"
    const val BUNDLE_KEY_LENS_STATE = "lens-state"

    /**
     * Camera facing is given as one of two strings, "back" or "front"; any other text, including
     * an empty string, equals neither.
     */
    const val CAMERA_BACK_STATE = "back"
    const val CAMERA_FRONT_STATE = "front"

    const val JSON_KEY_MSG_ID = "msgId"
    const val JSON_KEY_VALUE = "value"
    const val JSON_KEY_CLOSE_REOPEN_STATUS = "closeReopenPopup"
    const val JSON_KEY_TOUCH_FOCUS_X = "touchX"
    const val JSON_KEY_TOUCH_FOCUS_Y = "touchY"
    const val JSON_KEY_APP_VERSION = "appVersion"
    /**
     * This JSON key is all upper case ("MAC"), unlike the camel-case keys around it, and JSON key
     * lookup is case-sensitive.
     */
    const val JSON_KEY_MAC = "MAC"
    const val JSON_KEY_MIRRORING_TYPE = "mirroringType"

    const val JSON_VALUE_API_VERSION = "apiVersion"
    const val JSON_VALUE_CAMERA_VERSION = "cameraVersion"
    const val JSON_VALUE_KEY_POPUP_TYPE = "popupType"
    const val JSON_VALUE_KEY_POPUP_SHOWN = "popupShown"
    const val JSON_VALUE_KEY_LENS_STATE = "lensState"

    const val AF_STATE_DEFAULT = 1

    /**
     * This value is the same string as REQ_ANGLE_CHANGE_EVENT, so a check on the string alone
     * cannot tell the two constants apart.
     */
    const val BUNDLE_REQ_ANGLE_CHANGE_EVENT = "request-angle-change-event"

    /**
     * Every MESSAGE_TYPE_ code in this list is distinct, but the codes are neither in listed order
     * nor contiguous. For example, SWITCH_TO_VIDEO is 10039 while SWITCH_TO_PHOTO is 10024, and
     * 10006 to 10010 and 10026 to 10028 are unused. A new code must be checked against the whole
     * list, not just the last entry.
     */
    const val MESSAGE_TYPE_REQUEST_TERMINATE_CAMERA = 10000
    const val MESSAGE_TYPE_REQUEST_TAKE_PICTURE = 10001
    const val MESSAGE_TYPE_REQUEST_START_RECORDING = 10002
    const val MESSAGE_TYPE_REQUEST_PAUSE_RECORDING = 10003
    const val MESSAGE_TYPE_REQUEST_STOP_RECORDING = 10004
    const val MESSAGE_TYPE_REQUEST_CURRENT_STATES = 10005
    const val MESSAGE_TYPE_SET_LENS_STATE = 10011
    const val MESSAGE_TYPE_SET_FLASH_STATE = 10012
    const val MESSAGE_TYPE_SET_ZOOM_LEVEL = 10013
    const val MESSAGE_TYPE_SET_TIMER_STATE = 10021
    const val MESSAGE_TYPE_SET_TOUCH_FOCUS = 10022
    const val MESSAGE_TYPE_REQUEST_RESUME_RECORDING = 10023
    const val MESSAGE_TYPE_REQUEST_SWITCH_TO_VIDEO = 10039
    const val MESSAGE_TYPE_REQUEST_SWITCH_TO_PHOTO = 10024
    const val MESSAGE_TYPE_REQUEST_CANCEL_TIMER = 10025
    const val MESSAGE_TYPE_REQUEST_START_BURST_MODE = 10029
    const val MESSAGE_TYPE_REQUEST_STOP_BURST_MODE = 10030
    const val MESSAGE_TYPE_NOTIFY_PROVIDER_VERSION = 10031
    const val MESSAGE_TYPE_REQ_ANGLE_CHANGE_EVENT = 10032
    const val MESSAGE_TYPE_NOTIFY_INCREASE_ZOOM_VALUE = 10033
    const val MESSAGE_TYPE_NOTIFY_DECREASE_ZOOM_VALUE = 10034
    const val MESSAGE_TYPE_REQ_STOP_SINGLE_TAKE_CAPTURE = 10035
    const val MESSAGE_TYPE_REQ_STOP_AND_SWITCH_TO_PHOTO = 10036
    const val MESSAGE_TYPE_IS_PHONE_STORAGE_AVAILABLE = 10037
    /**
     * The controller, widget, mirroring and provider codes fill the range 10014 to 10020, declared
     * out of numeric order, with 10018 placed between 10020 and 10014.
     */
    const val MESSAGE_TYPE_NOTIFY_CONTROLLER_APP_LAUNCHED = 10016
    const val MESSAGE_TYPE_NOTIFY_CONTROLLER_APP_TERMINATED = 10017
    const val MESSAGE_TYPE_NOTIFY_CONTROLLER_WIDGET_LAUNCHED = 10019
    const val MESSAGE_TYPE_NOTIFY_CONTROLLER_WIDGET_TERMINATED = 10020
    const val MESSAGE_TYPE_NOTIFY_SUCCESS_MIRRORING = 10018
    const val MESSAGE_TYPE_NOTIFY_PROVIDER_LAUNCHED = 10014
    const val MESSAGE_TYPE_NOTIFY_PROVIDER_TERMINATED = 10015

    /**
     * These strings name conditions that can be reported; like the other keys, they must match
     * exactly on both sides.
     */
    const val CAMERA_AF_SUPPORTED = "camera-af-supported"
    const val CAMERA_IS_OPENED = "camera-is-opened"
    const val MOBILE_HOTSPOT_IS_ON = "mobile-hotspot-is-on"
    const val PHONE_IS_MIRRORED = "phone-mirrored-with-other"
    const val PHONE_IS_VIDEO_CALL = "phone-video-call"
    const val PHONE_BLUETOOTH_IS_OFF = "phone-bluetooth-is-off"
    const val NOT_SUPPORT_CONTROLLER = "phone-camera-not-support-controller"
    const val FILE_TRANSFER_FAILED = "file-transfer-failed"

    const val FIRST_MESSAGE_RECEIVED = "first-message-received"

    /**
     * The four presentation actions use the distinct Ints 1 to 4, so a single Int says which one
     * applies.
     */
    const val IMPL_SHOW_BLACK_PAUSE_PRESENTION = 1
    const val IMPL_SHOW_BLACK_RESUME_PRESENTION = 2
    const val IMPL_HIDE_BLACK_PRESENTION = 3
    const val IMPL_DISMISS_BLACK_PRESENTION = 4

    /**
     * Both thresholds are plain Ints, and 50101 is greater than 50000, so ordinary integer
     * comparison orders them.
     */
    const val ONE_UI_5_0 = 50000
    const val ONE_UI_5_1_1 = 50101

    const val CC_SUPPORT_FLAG_FLOATING_FEATURE = "SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH"
    /**
     * This value is text with a zero-padded part ("01"). Comparing it as a String orders by
     * characters, so a part such as "1" and "01" compare as different even though they read as the
     * same number.
     */
    const val HOTSPOT_ERROR_HANDLEABLE_CC_APP_VERSION = "1.0.01.19"

    /**
     * This Int is a fixed state number written here as a literal. Code that compares a reported
     * state against it matches only that exact number.
     */
    const val SEM_CONNECT_STATE_WATCH_CAMERA = 15

    /**
     * The "notify-" and "request-" forms below share the "is-watch-memory-full" suffix, one name
     * for each direction of the same query.
     */
    const val NOTIFY_IS_WATCH_MEMORY_FULL = "notify-is-watch-memory-full"
    const val REQUEST_IS_WATCH_MEMORY_FULL = "request-is-watch-memory-full"
}
