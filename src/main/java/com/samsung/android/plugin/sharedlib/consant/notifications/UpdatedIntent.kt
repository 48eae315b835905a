/*
 * Holds intent action names for notification updates, covering history, app install and removal,
 * block state, settings, watch lifecycle and realtime sync, plus the extra keys sent with them.
 * Both senders and receivers must use these exact strings.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object UpdatedIntent {

    /**
     * The request and the updated action form a pair: one asks for a history refresh, the other
     * reports it done.
     */
    const val REQUEST_TO_UPDATE_HISTORY = "com.samsung.android.waterplugin.notifications.REQUEST_TO_UPDATE_HISTORY"
    const val HISTORY_UPDATED = "com.samsung.android.waterplugin.notifications.HISTORY_UPDATED"
    const val PHONE_APP_INSTALLED = "com.samsung.android.waterplugin.notifications.PHONE_APP_INSTALLED"
    const val PHONE_APP_REMOVED = "com.samsung.android.waterplugin.notifications.PHONE_APP_REMOVED"
    const val WATCH_APP_INSTALLED = "com.samsung.android.waterplugin.notifications.WATCH_APP_INSTALLED"
    const val WATCH_APP_REMOVED = "com.samsung.android.waterplugin.notifications.WATCH_APP_REMOVED"
    const val APP_BLOCK_STATE_CHANGED = "com.samsung.android.waterplugin.notifications.APP_BLOCK_STATE_CHANGED"
    const val APPS_UPDATED = "com.samsung.android.waterplugin.notifications.APPS_UPDATED"
    const val SETTINGS_UPDATED = "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED"
    const val WATCH_CREATED = "com.samsung.android.waterplugin.notifications.WATCH_CREATED"
    const val WATCH_APPS_READY = "com.samsung.android.waterplugin.notifications.WATCH_APPS_READY"
    /**
     * Unlike the other actions, these two use the singular notification segment in their prefix;
     * receivers must match the exact string.
     */
    const val REALTIME_SYNC_START = "com.samsung.android.waterplugin.notification.REALTIME_SYNC_START"
    const val REALTIME_SYNC_END = "com.samsung.android.waterplugin.notification.REALTIME_SYNC_END"
    const val NOTIFICATION_UPDATED_FROM_COMPANION_APPS = "com.samsung.android.waterplugin.notifications.NOTIFICATION_UPDATED_FROM_COMPANION_APPS"

    /**
     * Extra keys read alongside the actions above; ALL_NODE holds the literal "all".
     */
    object Extra {
        const val APP_DETAIL = "appDetail"
        const val NODE_ID = "nodeId"
        const val USER_ID = "userId"
        const val ALL_NODE = "all"

        const val PACKAGE_TYPE = "packageType"
    }
}
