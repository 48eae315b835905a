/*
 * Shared constants for the home screen: numeric command codes, two string commands for adding or
 * removing device-list items, disconnect reasons, and FOTA intent extra names with two status
 * values.
 */
package com.samsung.android.waterplugin.maininfo.util

object HomeConstant {
    /**
     * The command codes are not consecutive: 1007 and 1018 are unused, and 1019/1020 and 1029/1030
     * are declared out of order. A new code must therefore be checked against every existing value
     * rather than taken as the next one down the list.
     */
    const val COMMAND_SHOW_NAL_ACCEPT_DIALOG = 1001

    const val COMMAND_UPDATE_VIEW = 1002

    const val COMMAND_START_ACTIVITY_WATCH_SETTING = 1003

    const val COMMAND_START_ACTIVITY_FIND_MY_WATCH = 1004

    const val COMMAND_START_ACTIVITY_STORE = 1005

    const val COMMAND_START_ACTIVITY_TIPS = 1006

    const val COMMAND_START_ACTIVITY_WATCHFACE = 1008

    const val COMMAND_START_ACTIVITY_APPS = 1009

    const val COMMAND_START_ACTIVITY_TILES = 1010

    const val COMMAND_START_ACTIVITY_QUICK_PANEL = 1011

    const val COMMAND_UPDATE_WATCHFACE_BADGE_ICON = 1012

    const val COMMAND_UPDATE_TILES_BADGE_ICON = 1013

    const val COMMAND_START_HELP_ACTIVITY = 1014

    const val COMMAND_REQUEST_CONNECTION_BTN = 1015

    const val COMMAND_START_DEVICE_SCANNING = 1016

    const val COMMAND_START_CONNECT_PROGRESS = 1017

    const val COMMAND_REFRESH_WATCHFACE = 1020

    const val COMMAND_SHOW_DEFAULT_WATCHFACE = 1019

    const val COMMAND_UPDATE_WATCHFACE_DIM_STATUS = 1021

    const val COMMAND_NOTIFY_WATCHFACE_ADAPTER = 1022

    const val COMMAND_DEVICE_LIST_UPDATE = 1023

    const val COMMAND_UPDATE_BT_ADDRESS = 1024

    const val COMMAND_UPDATE_SAMSUNG_ACCOUNT_DATA = 1025

    const val COMMAND_ON_BIND_SERVICE = 1026

    const val COMMAND_ON_CHANGE_BNR_INLINECUE_STATE = 1027

    const val COMMAND_CHECK_INLINECUE_NEED_TO_REFRESH = 1028

    const val COMMAND_FINISH_ACTIVITY = 1030

    const val COMMAND_UPDATE_PREF_SAMSUNG_ACCOUNT = 1029

    const val COMMAND_UPDATE_FMW_JUMPING_DESTINATION = 1031

    //delete device list
    const val COMMAND_DEVICE_LIST_REMOVE = "Remove Item"
    //add device list
    const val COMMAND_DEVICE_LIST_ADD = "Add Item"

    //disconnect
    const val DISCONNECT_TYPE = 0
    /**
     * Disconnect reasons run from 0 for the plain DISCONNECT_TYPE up to 5, one distinct Int each.
     */
    const val DISCONNECT_TYPE_GMS_UPDATING = 1
    const val DISCONNECT_TYPE_EMPYT_GMS_DATA = 2
    const val DISCONNECT_TYPE_SOFTWARE_UPDATING = 3
    const val DISCONNECT_TYPE_RESET_PROGRESS = 4
    const val DISCONNECT_TYPE_LOGOUT_PARENT_ACCOUNT = 5

    /**
     * Key names for FOTA intent extras, followed by two FOTA status values.
     */
    const val FOTA_INTENT_NAME_NOTIFY_TYPE = "notify_type"
    const val FOTA_INTENT_NAME_BADGE_COUNT = "badge_count"
    const val FOTA_STATUS_NONE = 0
    const val FOTA_STATUS_UPDATE_AVAILABLE = 1
}
