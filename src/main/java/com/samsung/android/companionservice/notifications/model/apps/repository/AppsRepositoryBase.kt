/*
 * Base for the app repositories, where subclasses choose an AddOption or RemoveOption for an
 * incoming App and then apply it. Lookups by package name go straight to the shared
 * NotificationAppsModel.
 */
package com.samsung.android.companionservice.notifications.model.apps.repository

import com.samsung.android.companionservice.notifications.model.apps.NotificationAppsModel
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App

abstract class AppsRepositoryBase(
    private val model: NotificationAppsModel
) {
    abstract fun addApp(app: App, userId: Int, isRestore: Boolean)

    fun getApp(packageName: String): App? {
        return model.getApp(packageName)
    }

    abstract fun getAddOption(app: App): AddOption

    abstract fun getRemoveOption(app: App): RemoveOption

    abstract fun removeApp(packageName: String, userId: Int)

    /**
     * Results of getAddOption, which addApp acts on.
     */
    enum class AddOption {
        AS_COMPANION_APP,
        AS_PHONE_APP_WITH_NEW_USERID,
        AS_NEW_PHONE_APP,
        IGNORE
    }

    enum class RemoveOption {
        TO_WATCH,
        ONLY_TARGET_USER_ID,
        REMOVE_ALL,
        IGNORE
    }
}
