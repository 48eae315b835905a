/*
 * Entry points that open notification screens. Most pass a fragment class to
 * `Navigator.startFragmentWithNotificationActivity`, sometimes with an `IntentHandler` that writes
 * extras into the launch intent. Several also send an analytics log, before or after the launch
 * depending on the function. The phone's own app notification settings are opened through a system
 * `Settings` intent, and are started for another user by reflection when a non-zero user id is
 * given.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import android.provider.Settings
import android.view.View
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.Navigator.IntentHandler
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.notifications.constants.DetailSettings
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.familysetup.FamilySetupNotificationManageFragment
import com.samsung.android.waterplugin.notifications.view.help.detail.views.MutedNotiOnPhoneFragment
import com.samsung.android.waterplugin.notifications.view.help.detail.views.NotGettingNotificationOnWatchFragment
import com.samsung.android.waterplugin.notifications.view.help.main.NotificationHelpMainFragment
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment
import com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragment
import com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragmentWatch7
import com.samsung.android.waterplugin.notifications.view.manage.blocked.NotificationBlockedOnPhoneFragment
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAlertTypeSettingsFragment
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragment
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragmentWatch7
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment
import com.samsung.android.waterplugin.notifications.view.settings.NotificationMainDetailSettingsFragment
import com.samsung.android.waterplugin.notifications.view.settings.NotificationsReadAloudFragment
import com.samsung.android.waterplugin.settings.module.syncphonesettings.SyncDoNotDisturbFragment
import java.lang.reflect.Constructor
import java.lang.reflect.Method

/**
 * This tag is shared by the `NULog` calls in this file.
 */
const val Log_Tag = "LaunchUtils"

fun launchReadNotificationAloudSettings(view: View) {
    Navigator.startFragmentWithNotificationActivity(
        view.context,
        NotificationsReadAloudFragment::class.java
    )
}

fun launchDoNotDisturb(context: Context) {
    val fragmentClass = SyncDoNotDisturbFragment::class.java
    // The handler adds the "open" and "from" extras that tell the DND settings page which section
    // to show and where the user came from.
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            // The intent is nullable, so when it is null these extras are skipped without error.
            intent?.putExtra("open", "sync_do_not_disturb")
            intent?.putExtra("from", "notifications")
            NULog.d(Log_Tag, "launchDoNotDisturb", "intent action : ${intent}")
        }
    }
    SettingsNavigator.startActivity(context, fragmentClass, extraHandler)
    // The log is sent after the launch call returns, whether or not the page actually opened.
    Main.sendSyncDndDetailsLog()
}

fun launchFamilySetupNotificationManageFragment(view: View) {
    Navigator.startFragmentWithNotificationActivity(
        view.context, FamilySetupNotificationManageFragment::class.java
    )
}

/**
 * `userID` 0 takes the normal `startActivity` path in the calling context; any other id, such as a
 * dual-app or secure-folder profile, goes through the reflection launcher.
 */
fun launchPhoneNotificationSettingsPage(context: Context, packageName: String, userID: Int = 0) {
    NULog.i(
        Log_Tag,
        "launchPhoneNotificationSettingsForApp",
        "packageName: ".plus(packageName).plus(" userId: ").plus(userID)
    )
    val intent = Intent().apply {
        // Together with `EXTRA_APP_PACKAGE`, this action opens the system notification settings
        // for that single package.
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }
    if (userID != 0) {
        launchDualOrSecureFolderAppInstance(context, intent, userID)
    } else {
        context.startActivity(intent)
    }
}

// Starts the intent for another user (dual app or secure folder) through reflection.
private fun launchDualOrSecureFolderAppInstance(context: Context, intent: Intent, userID: Int) {
    try {
        NULog.i(Log_Tag, "launchDualOrSecureFolderAppInstance", "Enter")
        val args = arrayOf<Any>(intent, UserHandle.of(userID))
        // An `Activity` is built here only to reach its class for the method lookup; the method is
        // then invoked on `context`, not on this instance.
        val constructor: Constructor<*> = Class.forName("android.app.Activity").getConstructor()
        val activity = constructor.newInstance() as Activity
        val startActivityAsUserMethod: Method =
            activity.javaClass.getDeclaredMethod(
                "startActivityAsUser",
                Intent::class.java, UserHandle::class.java
            )
        // `invoke` needs `context` to be an `Activity` instance; otherwise it throws, and the
        // catch below handles it.
        startActivityAsUserMethod.invoke(context, *args)
    } catch (e: Exception) {
        NULog.e(Log_Tag, "launchDualOrSecureFolderAppInstance", "exception: ".plus(e.message))
    }
}

fun launchAlertTypeSoundSettings(view: View, appDetail: AppDetail) {
    // The sound and vibration launchers open the same fragment; the "type" extra picks which list
    // it shows.
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            intent?.putExtra("type", "sound")
            intent?.putExtra("packageName", appDetail.packageName)
            val alertStyle = appDetail.alertStyle
            // "checkedItem" is added only when the app has an alert style, so the page may open
            // with no preselected item.
            alertStyle?.let {
                intent?.putExtra("checkedItem", it.sound)
            }
        }
    }
    Navigator.startFragmentWithNotificationActivity(
        view.context, NotificationAlertTypeSettingsFragment::class.java, extraHandler
    )
}

fun launchAlertTypeVibrationSettings(view: View, appDetail: AppDetail) {
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            intent?.putExtra("type", "vibration")
            intent?.putExtra("packageName", appDetail.packageName)
            val alertStyle = appDetail.alertStyle
            // This mirrors the sound launcher but preselects `alertStyle.vibration`.
            alertStyle?.let {
                intent?.putExtra("checkedItem", it.vibration)
            }
        }
    }
    Navigator.startFragmentWithNotificationActivity(
        view.context, NotificationAlertTypeSettingsFragment::class.java, extraHandler
    )
}

fun launchGlobalSearch(context: Context) {
    Navigator.startSearchActivity(context)
}

fun launchNotificationHelpMain(view: View) {
    // Here the help log is sent before the launch, unlike most launchers in this file, which log
    // afterwards.
    Main.sendHelpWithNotiLog()
    Navigator.startFragmentWithNotificationActivity(
        view.context,
        NotificationHelpMainFragment::class.java
    )
}

/**
 * This is the Context overload of the View version above, and behaves the same.
 */
fun launchNotificationHelpMain(context: Context) {
    Main.sendHelpWithNotiLog()
    Navigator.startFragmentWithNotificationActivity(
        context,
        NotificationHelpMainFragment::class.java
    )
}

fun launchShowPhoneNotificationsOnWatch(context: Context) {
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            // The `DetailSettings` value tells the shared detail fragment which setting page to
            // render.
            intent?.putExtra("detailSettings", DetailSettings.ShowPhoneNotificationsOnWatch)
        }
    }

    Navigator.startFragmentWithNotificationActivity(
        context,
        NotificationMainDetailSettingsFragment::class.java,
        extraHandler
    )
    Main.sendShowPhoneNotiOnWatchLog()
}

fun launchShowPhoneNotificationsOnWatch(view: View) {
    // This delegates to the Context overload, so the log is sent once.
    launchShowPhoneNotificationsOnWatch(view.context)
}

fun launchNotGettingNotiOnWatch(context: Context) {
    Navigator.startFragmentWithNotificationActivity(
        context, NotGettingNotificationOnWatchFragment::class.java
    )
}

fun launchNotiMutedOnPhone(context: Context) {
    Navigator.startFragmentWithNotificationActivity(
        context, MutedNotiOnPhoneFragment::class.java
    )
}

fun launchNotificationAppDetail(context: Context, appDetail: AppDetail) {
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            intent?.putExtra("appDetail", appDetail)
        }
    }

    Navigator.startFragmentWithNotificationActivity(
        context,
        NotificationAppDetailFragment::class.java,
        extraHandler
    )
}


fun launchNotificationAppDetailForWatch7(
    context: Context,
    notiApp: NotiApp,
    position: Int = -1
) {
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            intent?.putExtra("toDetailPageAppDetail", notiApp)
            intent?.putExtra("toDetailPageIndex", position)
        }
    }

    Navigator.startFragmentWithNotificationActivity(
        context, NotificationAppDetailFragmentWatch7::class.java, extraHandler
    )
}

fun launchNotificationManage(context: Context, intentHandler: IntentHandler? = null) {
    // Watches with One UI 6 get the Watch7 manage fragment. `intentHandler` is passed through
    // unchanged and may be null.
    if (isOneUi6ImplementedOnWatch(context)) {
        Navigator.startFragmentWithNotificationActivity(
            context, NotificationManageFragmentWatch7::class.java, intentHandler
        )

    } else {
        Navigator.startFragmentWithNotificationActivity(
            context, NotificationManageFragment::class.java, intentHandler
        )
    }
    // The log is sent after either branch.
    ManageNotificationByApps.sendAppNotificationLog()
}

fun launchNotificationManageFromSettings(view: View) {
    launchNotificationManage(view.context)
    // This path sends two logs: the app-notification log inside `launchNotificationManage`, then
    // this one.
    Main.sendNotificationAppsLog()
}

fun launchNotificationManageFromWatch(context: Context, oneUI: Double) {
    NULog.i(Log_Tag, "launchNotificationManageFromWatch", "oneUI $oneUI")
    // The version is passed in rather than checked on the watch. The comparison is inclusive: 6.0
    // opens the Watch7 fragment and 5.5 opens `NotificationManageFragment`. No intent handler is
    // passed on either branch.
    if (oneUI >= 6.0) {
        Navigator.startFragmentWithNotificationActivity(
            context, NotificationManageFragmentWatch7::class.java
        )
    } else {
        Navigator.startFragmentWithNotificationActivity(
            context, NotificationManageFragment::class.java
        )
    }

    ManageNotificationByApps.sendAppNotificationLog()
}

fun launchNotificationAdvancedSettings(view: View) {
    Navigator.startFragmentWithNotificationActivity(
        view.context, NotificationAdvancedSettingsFragment::class.java
    )
    Main.sendAdvancedSettingsLog()
}

fun launchNotificationAdvancedSettingsWithExtra(
    context: Context,
    intentHandler: IntentHandler
) {
    // This is the same as the View variant, except that the caller's handler supplies extras for
    // the advanced settings page.
    Navigator.startFragmentWithNotificationActivity(
        context, NotificationAdvancedSettingsFragment::class.java, intentHandler
    )
    Main.sendAdvancedSettingsLog()
}

fun launchNotificationsBlockedOnPhoneFragment(context: Context) {
    Navigator.startFragmentWithNotificationActivity(
        context, NotificationBlockedOnPhoneFragment::class.java
    )
}

fun launchMainFragmentFromNotiHelpWithHighlightMenu(context: Context, highlight: Int) {
    val extraHandler = object : IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
            // "toMainFragment" points the main fragment to its help section, and
            // "notiHelpHighlight" gives the item to highlight there.
            intent?.putExtra("toMainFragment", "helpWithNotification")
            intent?.putExtra("notiHelpHighlight", highlight)
        }
    }

    Navigator.startFragmentWithNotificationActivity(
        context,
        NotificationMainFragment::class.java,
        extraHandler
    )
}
