/*
 * Applies phone-side app additions and removals to the app list held by NotificationAppsModel.
 * addApp skips excluded packages and asks getAddOption how the incoming app relates to any stored
 * one. It then adds the app, marks it as a companion or attaches a new user. removeApp asks
 * getRemoveOption, then reverts user 0 to watch-only, drops one user or removes the app entirely.
 * Allow-state changes are reported through sendAllowStatus.
 */
package com.samsung.android.companionservice.notifications.model.apps.repository

import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.data.History
import com.samsung.android.companionservice.notifications.model.apps.NotificationAppsModel
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import org.greenrobot.eventbus.EventBus

class PhoneAppsRepository(private val model: NotificationAppsModel) : AppsRepositoryBase(model) {
    private val TAG = "PhoneAppsRepository"

    override fun addApp(app: App, userId: Int, isRestore: Boolean) {
        if (PredefinedPackage.ExcludeApps.isExcludeApp(app.packageName)) {
            NSLog.w(TAG, "addApp", app.packageName + " is exclude app.")
            return
        }
        var existApp = getApp(app.packageName)
        // Restored apps are never auto-enabled, and only fresh installs follow the model's turn-on
        // setting.
        val shouldTurnOn = !isRestore && model.isTurnOnNewlyInstalledApps()
        val option = getAddOption(app)
        NSLog.i(TAG, "addApp", "[option:$option|${app.packageName}|userId:$userId|shouldTurnOn : $shouldTurnOn]")
        when (option) {
            AddOption.AS_NEW_PHONE_APP -> {
                if (shouldTurnOn) {
                    app.isAllowed = true
                    // Expects the incoming app to carry at least one user, and enables it along
                    // with the app flag.
                    app.users[0].isAllowed = true
                    model.sendAllowStatus(userId, app.packageName, true)
                }
                model.addInAllApps(app)
                model.requestCreateAlertStyle(app.packageName)
            }

            AddOption.AS_COMPANION_APP -> {
                existApp?.setCompanion(userId, null, false)
                model.sendAllowStatus(userId, app.packageName, app.isAllowed, "companion")
            }

            AddOption.AS_PHONE_APP_WITH_NEW_USERID -> {
                if (existApp == null) {
                    return
                } else {
                    // The new user copies the stored first user's state after any turn-on. For
                    // example, a first user with isAllowed false and turn-on set makes both users
                    // allowed.
                    val targetUser = existApp.users[0]
                    if (shouldTurnOn) {
                        targetUser.isAllowed = true
                    }
                    existApp.addUser(User(userId, targetUser.isAllowed))
                    model.sendAllowStatus(userId, existApp.packageName, targetUser.isAllowed)
                }
            }

            AddOption.IGNORE -> return
        }
    }

    /**
     * Decides from the incoming app's first user. A user 0 on a stored watch app is checked before
     * hasUser, so it gives AS_COMPANION_APP even when user 0 already exists.
     */
    override fun getAddOption(app: App): AddOption {
        var existApp = getApp(app.packageName)
        var user = app.users[0]
        var userId = user.userId

        return when {
            existApp == null -> {
                AddOption.AS_NEW_PHONE_APP
            }

            existApp.hasWatchApp() && userId == 0 -> {
                AddOption.AS_COMPANION_APP
            }

            existApp.hasUser(userId) -> {
                AddOption.IGNORE
            }

            else -> {
                AddOption.AS_PHONE_APP_WITH_NEW_USERID
            }
        }
    }

    /**
     * Uses the id of the passed app's first user and returns IGNORE when the app or that user is
     * not stored.
     */
    override fun getRemoveOption(app: App): RemoveOption {
        var existApp = getApp(app.packageName)

        if (existApp == null) {
            return RemoveOption.IGNORE
        }

        var user = app.users[0]
        var userId = user.userId
        var existUser = existApp.getUser(userId)
            ?: return RemoveOption.IGNORE

        return when {
            (userId == 0 && existUser.isCompanion) -> {
                RemoveOption.TO_WATCH
            }

            existApp.hasMultiUser() -> {
                RemoveOption.ONLY_TARGET_USER_ID
            }

            else -> {
                RemoveOption.REMOVE_ALL
            }
        }
    }

    override fun removeApp(packageName: String, userId: Int) {
        var existApp = getApp(packageName)

        if (existApp == null) {
            NSLog.w(TAG, "removeApp", "$packageName NOT EXIST")
            return
        }
        var existUser = existApp.getUser(userId)

        if (existUser == null) {
            NSLog.w(TAG, "removeApp", "$packageName|$userId ERR")
            return
        }

        // Passes the stored app, so the option follows its first user, not userId. A TO_WATCH
        // result for a non-zero userId is therefore remapped.
        var option = getRemoveOption(existApp)
        if (option == RemoveOption.TO_WATCH && userId != 0) {
            option = if (existApp.hasMultiUser()) RemoveOption.ONLY_TARGET_USER_ID else RemoveOption.REMOVE_ALL
        }
        NSLog.i(TAG, "removeApp", "[option:$option|$packageName|$userId]")
        when(option) {
            RemoveOption.IGNORE -> {
                // do nothing
            }
            RemoveOption.TO_WATCH -> {
                existApp.setOnlyWatchApp(userId)
            }
            RemoveOption.ONLY_TARGET_USER_ID -> {
                existApp.removeUser(existUser)
                if (existApp.isAllowed) {
                    model.sendAllowStatus(userId, existApp.packageName, false)
                }
                // With one user left, the app flag follows that user. For example, if user 10 is
                // removed and user 0 is not allowed, the app becomes not allowed.
                if (existApp.users.size == 1) { // now only one user
                    existApp.isAllowed = existApp.users[0].isAllowed
                }
            }
            RemoveOption.REMOVE_ALL -> {
                if (existApp.isAllowed) {
                    model.sendAllowStatus(userId, existApp.packageName, false)
                }
                // Resets the flag to the package's default-on state for the first recorded MCC and
                // posts a history-removed event before removal.
                existApp.isAllowed = PredefinedPackage.DefaultOnApps.isDefaultOn(packageName, model.getMccAtFirst(), context = model.context)
                EventBus.getDefault().post(History.PackageHistoryRemoved(packageName))
                model.removeApp(existApp)
            }
        }
    }
}
