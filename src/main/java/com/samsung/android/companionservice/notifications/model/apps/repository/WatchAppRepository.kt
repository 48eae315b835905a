/*
 * Declares a class taking a NotificationAppsModel, with no body.
 */
package com.samsung.android.companionservice.notifications.model.apps.repository

import com.samsung.android.companionservice.notifications.model.apps.NotificationAppsModel

class WatchAppRepository(model: NotificationAppsModel)
