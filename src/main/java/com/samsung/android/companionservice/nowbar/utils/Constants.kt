/*
 * Holds shared string constants: an intent name, an update request action, a permission name and
 * two package name strings.
 */
package com.samsung.android.companionservice.nowbar.utils

const val INTENT_NOWBAR_RESTORE = "INTENT_NOWBAR_RESTORE"

const val REQUEST_TO_NOTIFY_NOWBAR_UPDATE =
    "com.samsung.android.waterplugin.nowbar.REQUEST_TO_NOTIFY_NOWBAR_UPDATE"

const val NOWBAR_PERMISSION = "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION"

const val PHONE_INCALLUI_NAME = "com.samsung.android.dialer"
const val WATCH_INCALLUI_NAME = "com.samsung.android.incallui"
