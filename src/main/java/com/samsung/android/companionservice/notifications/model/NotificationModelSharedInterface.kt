/*
 * Gives dependent models read access to one turnOnForNewApps flag.
 */
package com.samsung.android.companionservice.notifications.model

interface NotificationModelSharedInterface {
    val turnOnForNewApps: Boolean
}
