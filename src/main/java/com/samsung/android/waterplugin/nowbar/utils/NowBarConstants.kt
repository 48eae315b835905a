/*
 * Holds string constants shared by the now bar. They cover a content provider authority and its
 * URI, key names for the node id and app lists, a permission, a package name, an update-request
 * action, JSON field names for app data and highlight objects, and analytics page and event ids
 * with a log tag prefix.
 */
package com.samsung.android.waterplugin.nowbar.utils

object NowBarConstants {
    const val AUTHORITY = "com.samsung.android.heartplugin.NowbarProvider"
    /**
     * Built at compile time from AUTHORITY, so the two always match.
     */
    const val AUTHORITY_URI = "content://$AUTHORITY"
    const val KEY_NODE_ID = "nodeid"
    const val KEY_SAMSUNG_APP_LIST = "samsungapplist"
    const val KEY_NON_SAMSUNG_APP_LIST = "nonsamsungapplist"
    const val KEY_IS_SAMSUNG_APP = "isSamsungApp"
    const val NOWBAR_PERMISSION = "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION"
    const val MEDIA_CONTROLLER_PACKAGE_NAME = "com.samsung.android.mediacontroller"
    const val REQUEST_TO_NOTIFY_NOWBAR_UPDATE = "com.samsung.android.waterplugin.nowbar.REQUEST_TO_NOTIFY_NOWBAR_UPDATE"

    // JSON keys for data JSON object
    const val JSON_KEY_PACKAGE_NAME = "packageName"
    const val JSON_KEY_APP_NAME = "appName"
    const val JSON_KEY_ICON_TEXT = "iconText"

    // JSON Key for showHighlight JSON objects
    const val SHOW_HIGHLIGHT = "showHighlight"
    const val SHOW_HIGHLIGHT_INDEX = "index"
    const val SHOW_HIGHLIGHT_RES_ID = "resId"

    //SALog
    const val NOWBAR_DETAIL_PAGE_ID = "WAST0312"
    /**
     * NowBarSALogUtils logs this id and NOWBAR_DETAIL_PAGE_ID as screen ids.
     */
    const val NOWBAR_PAGE_ID = "WAST0311"
    const val PREFIX_TAG = "[NowBar]_"
    const val RELATIVE_LINK_EVENT_ID = "WAST0050"
}
