/*
 * Builds the description strings for an app item in the notification settings.
 * makeAppItemDescription collects them in a fixed order: a history line, a workspace name,
 * number-sync and alarm-sync notes, gallery notes and a sub-channel status. Each comes from its
 * own helper, which turns raw values into localized resource strings. A helper returns an empty
 * string or null when nothing applies.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.text.format.DateUtils
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.notifications.define.alarmPackages
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.isAppInDeepSleep
import com.samsung.android.sdk.accessory.j_2
import com.samsung.android.waterplugin.notifications.log.NULog
import com.sec.ims.extensions.DimensionUtils

object AppDescriptionUtils {

    private const val TAG ="AppDescriptionUtils"

    /**
     * Turns a weekly count into a per-day figure with DimensionUtils.roundToInt(count / 7f), for
     * example 21 gives 3; counts below 7 give 0.
     */
    private fun calculateDailyAverageCountPerWeek(count: Int) : Int {
        return if (count >= 7) {
            DimensionUtils.roundToInt(count / 7f)
        } else 0
    }

    fun getDescriptionForBlockedApp(
        context: Context, userId: Int, packageName: String
    ) : String {
        // A deep-sleeping app gets that reason ahead of the turned-off-on-phone wording.
        val reason = if (isAppInDeepSleep(context, userId, packageName))
            context.getString(R.string.deep_sleeping) else
            context.getString(R.string.turned_off_on_phone)

        return reason
    }

    fun getReceivedCountDescription(context: Context, count: Long): String {

        // Example: 21 gives 3 per day. With 4, the per-day value is 0, so the weekly string with 4
        // is used. A count of 0 or less gives an empty string.
        val perDayCount = calculateDailyAverageCountPerWeek(count.toInt())

        val description = if (perDayCount > 0) {
            context.resources.getString(R.string.notification_per_day, perDayCount)
        } else if (count > 0) {
            context.resources.getString(R.string.notification_per_week, count)
        } else ""

        return description
    }

    fun getReceivedTimeDescription(context: Context, timestamp: Long): String {

        val now = System.currentTimeMillis()
        val defaultDes = context.getString(R.string.just_now)
        // When less than a minute has passed, including a timestamp in the future, just_now is
        // used. Otherwise the relative span string from DateUtils is returned at once.
        val description = if (now - timestamp >= 60 * 1000L) {
            val value = DateUtils.getRelativeTimeSpanString(
                timestamp,
                now,
                DateUtils.SECOND_IN_MILLIS
            ).toString()
            return value
        } else defaultDes

        return description
    }

    fun getSubChannelDescription(appDetail: AppDetail, context: Context) : String?{
        var description: String? = null

        // Returns null unless the app has sub-channels and its main switch is allowed. The
        // all-disabled check runs first, so a fully disabled set never gets the partial wording.
        if (appDetail.hasSubChannel() && appDetail.mainSwitchAllowed) {
            if (appDetail.isAllSubChannelDisable()) {
                description = context.getString(R.string.no_notifications_selected)
            } else if (appDetail.isSomeSubChannelDisable()) {
                description = context.getString(R.string.some_notification_blocked)
            }
        }
        return description
    }

    fun getWorkSpaceName(context: Context, userId: Int) : String{
        var spaceName = ""
        // Non-Samsung devices always get an empty name.
        if (SharedCommonUtils.isSamsungDevice()) {
            // User ids 95 to 99 map straight to the dual messenger string without any lookup.
            if (userId in 95..99) {
                spaceName = context.getString(R.string.dual_messagner)
            } else {
                try {
                    // An empty lookup result becomes Knox only when j_2.q().c(userId) is true, and
                    // the exact value DUAL_APP becomes the localized dual messenger string. Any
                    // other name is returned as it is.
                    spaceName = j_2.q().d(context, userId).emptyIfNull()
                    if (spaceName.isEmpty()) {
                        if (j_2.q().c(userId)) {
                            spaceName = "Knox"
                        }
                    } else if (spaceName == "DUAL_APP") {
                        spaceName = context.getString(R.string.dual_messagner)
                    }
                } catch (e: Exception) {
                    NULog.w(TAG, "getWorkSpaceName", e.message)
                } catch (e: Error) {
                    NULog.w(TAG, "getWorkSpaceName", e.message)
                }
            }
        }
        return spaceName
    }

    fun makeAppItemDescription(
        context: Context,
        appDetail: AppDetail,
        isNumberSyncEnabled: Boolean
    ): ArrayList<String> {

        val subTexts = arrayListOf<String>()

        appDetail.historyData?.let {
            // Type 2 adds a received-time line and type 3 a received-count line; any other type
            // adds nothing. A count of 0 still adds the empty string from
            // getReceivedCountDescription.
            when(it.type) {
                2 -> {
                    appDetail.historyData?.let {historyData ->
                        val infoTime = getReceivedTimeDescription(context, historyData.value)
                        subTexts.add(infoTime)
                    }
                }
                3 -> {
                    appDetail.historyData?.let { historyData ->
                        val infoCount = getReceivedCountDescription(context, historyData.value)
                        subTexts.add(infoCount)
                    }
                }
            }
        }

        // Only a positive firstUserId is looked up, and only a non-empty name is added.
        if (appDetail.firstUserId > 0) {
            val workSpaceName = getWorkSpaceName(context, appDetail.firstUserId)
            if (workSpaceName.isNotEmpty()) {
                subTexts.add(workSpaceName.toString())
            }
        }

        if (isNumberSyncEnabled) {
            subTexts.add(context.getString(R.string.using_number_sync))
        }

        // One line is added for each matching entry, so a package name that appears twice in
        // alarmPackages adds the text twice.
        for (pkg in alarmPackages) {
            if (pkg == appDetail.packageName) {
                subTexts.add(context.getString(R.string.sync_phone_alarms_and_timer))
            }
        }

        if (appDetail.packageName == "com.samsung.android.gallery.watch") {
            subTexts.add(context.getString(R.string.watch_gallery_description))
        } else if (appDetail.packageName == "com.sec.android.gallery3d") {
            subTexts.add(context.getString(R.string.phone_gallery_description))
        }

        // The sub-channel status always comes last and is skipped when the helper returns null.
        val subChannelDescription = getSubChannelDescription(
            appDetail,
            context
        )
        subChannelDescription?.let {
            subTexts.add(subChannelDescription)
        }

        return subTexts
    }
}
