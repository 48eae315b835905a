/*
 * Shared constants for the notifications screens: time conversions, dialog and screen widths,
 * package names, bundle keys, option names and settings layout modes.
 */
package com.samsung.android.waterplugin.notifications.constants

// Constants
const val MILLISECOND_TO_MINUTE = 60_000
/**
 * Equals 3,600,000: a minute's 60,000 milliseconds times 60.
 */
const val MILLISECOND_TO_HOUR = 60_000 * 60
const val MAX_LINES_IN_EXTENDED_ACTION_BAR = 4
const val DIALOG_WIDTH = 380
const val WIDE_DIALOG_WIDTH = 420
const val WIDE_SCREEN = 600


const val PHONE_GALLERY = "com.sec.android.gallery3d"
const val WATCH_GALLERY = "com.samsung.android.gallery.watch"
const val SILENT_SOUND_VIBRATION = "Silent"

const val PACKAGE_TYPE_KEY = "packageType"
const val BLOCKED_STATE_KEY = "isBlocked"
const val USER_ID_KEY = "userId"
const val BLOCKED_APP_PACKAGE_NAME_KEY = "packageName"

const val KEY_FILTER = "filter"

const val SMART_DEVICE_SELECTION = "smartDeviceSelection"
const val ALWAYS_SHOW_BOTH = "alwaysShowBoth"
const val WHEN_PHONE_NOT_IN_USE = "whenPhoneNotInUse"
const val EVEN_WHEN_PHONE_IN_USE = "evenWhenPhoneInUse"

/**
 * Sentinel of -1, kept apart from the zero-based codes defined in this file.
 */
const val UNKNOWN = -1

const val SETTINGS_LAYOUT_MODE_DEFAULT = 0
const val SETTINGS_LAYOUT_MODE_2ND_DEPTH_WITH_SWITCH = 1
const val SETTINGS_LAYOUT_MODE_2ND_DEPTH_OPTION = 2
const val SETTINGS_LAYOUT_MODE_WITHOUT_SWITCH = 3
