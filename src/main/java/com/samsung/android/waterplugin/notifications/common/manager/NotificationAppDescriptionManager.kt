/*
 * Builds the comma-separated subtitle for an app item from string resources. Each public
 * makeAppItemDescription clears a shared list, runs a fixed sequence of add helpers that each
 * append zero or more phrases, then joins the list with ", ". The AppDetail path checks history,
 * workspace and multi-user state, sub channels, companion, watch-only, phone alarm package, number
 * sync and phone-blocked status, in that order. The SimpleAppData path adds either a workspace
 * name or a companion note, then the phone-blocked note. The list is a field reused by every call,
 * so overlapping calls on one instance would mix their phrases.
 */
package com.samsung.android.waterplugin.notifications.common.manager

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.notifications.define.alarmPackages
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.NumberSyncStatus
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.utils.AppDescriptionUtils
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.utils.isNotificationEnabledFromSettings

import java.util.ArrayList

class NotificationAppDescriptionManager(private val context: Context) {
    /**
     * This scratch list is cleared at the start of each makeAppItemDescription, so no phrases
     * carry over between items.
     */
    private val descriptions: ArrayList<String> = arrayListOf()
    /**
     * The call order fixes the phrase order: a received-time phrase always comes before a
     * workspace name, and the blocked-on-phone note always comes last.
     */
    fun makeAppItemDescription(appDetail: AppDetail): String {
        descriptions.clear()
        addHistoryDescription(appDetail)
        addMultiUsersAppDescription(appDetail)
        addSubChannelDescription(appDetail)
        addPhoneCompanionAppDescription(appDetail)
        addWatchAppDescription(appDetail)
        addPhoneClockAppDescription(appDetail)
        addNumberSyncDescription(appDetail)
        addBlockedOnPhoneDescription(appDetail)
        return mergeDescriptionsWithComma(descriptions)
    }

    fun makeAppItemDescription(appData: SimpleAppData): String {
        descriptions.clear()
        // A userId above 0 takes the workspace branch, so the companion note is considered only
        // for userId 0 or below. For example, userId 10 with a non-empty workspace name yields
        // that name plus any blocked note.
        if (appData.userId > 0) addWorkspaceNameIfRequired(appData)
        else addPhoneCompanionAppDescription(appData)
        addBlockedOnPhoneDescription(appData)
        return mergeDescriptionsWithComma(descriptions)
    }

    /**
     * Adds the note only when the app is neither watch-only nor companion-only and
     * isNotificationEnabledFromSettings returns false.
     */
    private fun addBlockedOnPhoneDescription(appDetail: AppDetail) {
        if (appDetail.hasOnlyWatchAppOrCompanionApp().not() &&
            isNotificationEnabledFromSettings(context, appDetail)
                .not()
        ) descriptions.add(context.getString(R.string.blocked_on_phone))
    }

    private fun addPhoneCompanionAppDescription(appDetail: AppDetail) {
        if (appDetail.hasOnlyCompanionApp())
            descriptions.add(context.getString(R.string.work_with_phone_companion_app))
    }

    private fun addPhoneCompanionAppDescription(appData: SimpleAppData) {
        if (appData.isCompanion)
            descriptions.add(context.getString(R.string.work_with_phone_companion_app))
    }

    /**
     * Needs a non-empty name and, through shouldAddWorkspaceNameInDescription, a single-user app
     * whose first user id is above 0. Multi-user apps get the disabled-state phrases instead.
     */
    private fun addWorkspaceNameIfRequired(appDetail: AppDetail) {
        val workspaceName = AppDescriptionUtils.getWorkSpaceName(context, appDetail.firstUserId)
        if (workspaceName.isNotEmpty() && shouldAddWorkspaceNameInDescription(appDetail))
            descriptions.add(workspaceName.toString())
    }

    /**
     * Unlike the AppDetail overload, there is no multi-user check here. The caller reaches this
     * method only when userId is above 0.
     */
    private fun addWorkspaceNameIfRequired(appData: SimpleAppData) {
        val workspaceName = AppDescriptionUtils.getWorkSpaceName(context, appData.userId)
        if (workspaceName.isNotEmpty()) descriptions.add(workspaceName.toString())
    }

    /**
     * Queries the package's notification state for appData.userId directly, so watch-only and
     * companion apps never get this note.
     */
    private fun addBlockedOnPhoneDescription(appData: SimpleAppData) {
        if (!appData.isOnlyWatchApp && !appData.isCompanion &&
            semAreNotificationsEnabledForPackage(context, appData.userId, appData.packageName)
                .not()
        ) descriptions.add(context.getString(R.string.blocked_on_phone))
    }

    /**
     * Any other history type, or a null historyData, adds nothing; AppDescriptionUtils formats the
     * value.
     */
    private fun addHistoryDescription(appDetail: AppDetail) {
        if (appDetail.historyData != null)
            // history type 2 carries a received time, type 3 a received count
            when (appDetail.historyData!!.type) {
                2 ->
                    descriptions.add(
                        AppDescriptionUtils.getReceivedTimeDescription(
                            context, appDetail.historyData!!.value
                        )
                    )

                3 ->
                    descriptions.add(
                        AppDescriptionUtils.getReceivedCountDescription(
                            context, appDetail.historyData!!.value
                        )
                    )
            }
    }

    /**
     * Only multi-user apps with mainSwitchAllowed get a state phrase. The all-disabled check runs
     * first, so an app that matches both cases gets only the no-notifications phrase.
     */
    private fun addMultiUsersAppDescription(appDetail: AppDetail) {
        addWorkspaceNameIfRequired(appDetail)
        if (appDetail.mainSwitchAllowed) {
            if (appDetail.hasMultiUser()) {
                if (appDetail.isAllUsersDisabled()) {
                    descriptions.add(context.getString(R.string.no_notifications_selected))
                } else if (appDetail.isSomeUsersDisabled()) {
                    descriptions.add(context.getString(R.string.some_notification_blocked))
                }
            }
        }
    }

    private fun addNumberSyncDescription(appDetail: AppDetail) {
        // Any status whose value is above the ordinal of NumberSyncStatus.None counts as using
        // number sync.
        if (appDetail.numberSyncStatus > NumberSyncStatus.None.ordinal)
            descriptions.add(context.getString(R.string.using_number_sync))
    }

    private fun addPhoneClockAppDescription(appDetail: AppDetail) {
        // A null alarmPackages adds nothing, and the loop adds the phrase once for each list entry
        // equal to the package name.
        alarmPackages?.forEach {
            if (it == appDetail.packageName)
                descriptions.add(context.getString(R.string.sync_phone_alarms_and_timer))
        }
    }

    private fun addSubChannelDescription(appDetail: AppDetail) {
        // A null result from the helper adds no phrase.
        AppDescriptionUtils.getSubChannelDescription(appDetail, context)?.let {
            descriptions.add(it)
        }
    }

    private fun addWatchAppDescription(appDetail: AppDetail) {
        if (appDetail.hasOnlyWatchApp())
            descriptions.add(context.getString(R.string.installed_on_gear))
    }

    /**
     * Appends ", " after every phrase except the last, so [X, Y] gives "X, Y", one phrase gives
     * itself, and an empty list gives an empty string.
     */
    private fun mergeDescriptionsWithComma(descriptions: ArrayList<String>): String {
        val stringBuffer = StringBuffer()
        for (description in descriptions) {
            stringBuffer.append(description)
            if (descriptions.indexOf(description) != descriptions.lastIndex) {
                stringBuffer.append(", ")
            }
        }
        return stringBuffer.toString().emptyIfNull()
    }

    /**
     * True only for a single-user app whose first user id is above 0; for example, firstUserId 0
     * gives false.
     */
    private fun shouldAddWorkspaceNameInDescription(appDetail: AppDetail) =
        !appDetail.hasMultiUser() && appDetail.firstUserId > 0
}
