package com.samsung.android.waterplugin.notifications.view.help.detail.helper

import android.content.Context
import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.constants.NotiHelpButtonType
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPageOpenStatus
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.constants.NotiHelpTipType
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getIconDrawable
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotiHelpAppIcon
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup
import com.samsung.android.waterplugin.notifications.view.help.detail.model.SinglePendingInfo

/**
 * Sorts the watch's notification history by the reason each notification was held back, and turns
 * those reasons into the tips of the "help with notifications" screens. A reason with pending apps
 * is an active tip (it shows the apps' icons); one without is a general tip.
 */
class NotiHelpHelper private constructor() {

    /** The apps held back for each reason, the latest first (HistoryUpdateHelper keeps at most 10). */
    val map = HashMap<NotiHelpPendingReason, MutableList<SinglePendingInfo>>()

    /** The order of the tips on the "not getting notifications on the watch" screen. */
    val tipsDisplaySequence = listOf(
        NotiHelpPendingReason.NOTI_NOT_SENT_WHILE_USING_PHONE,
        NotiHelpPendingReason.APP_NOTI_BLOCKED_ON_WATCH,
        NotiHelpPendingReason.NOTI_SILENT_AS_WATCH_IS_MUTED,
        NotiHelpPendingReason.NOTI_MUTED_BY_DND
    )

    @get:JvmName("reasonMapEmpty")
    val isReasonMapEmpty: Boolean
        get() = map.values.all { it.isEmpty() }

    fun isReasonMapEmpty(): Boolean = isReasonMapEmpty

    /** The reason named by a history entry (by name, any case, or by its number); null for none. */
    fun getNotiHelpPendingReason(pendingReason: String?): NotiHelpPendingReason? {
        if (pendingReason.isNullOrBlank()) return null
        val reason = NotiHelpPendingReason.values().firstOrNull { it.name.equals(pendingReason.trim(), ignoreCase = true) }
            ?: pendingReason.trim().toIntOrNull()?.let { NotiHelpPendingReason.values().getOrNull(it) }
        return reason?.takeIf { it != NotiHelpPendingReason.INVALID }
    }

    /** Rebuilds the map from the watch's history, each reason's apps in history order. */
    fun initializeReasonMap(context: Context, histories: List<AppDetail>) {
        map.clear()
        for (history in histories) {
            val reason = getNotiHelpPendingReason(history.historyData?.pendingReason) ?: continue
            val packageName = if (history.isVirtual()) history.realPackageName else history.packageName
            val list = map.getOrPut(reason) { mutableListOf() }
            if (list.size >= MAX_APPS_PER_REASON || list.any { it.packageName == packageName }) continue
            val userId = history.users?.firstOrNull()?.userId ?: 0
            val icon = getPhoneAppIcon(context, packageName, userId, false)
            list.add(SinglePendingInfo(history.name, packageName, icon, reason))
        }
        NULog.i(TAG, "initializeReasonMap", "reasons: ${map.mapValues { it.value.size }}")
    }

    fun getPhoneAppIcon(context: Context, packageName: String, userId: Int, withBadge: Boolean): Drawable? =
        getIconDrawable(context, userId, packageName, withBadge)

    fun isActive(reason: NotiHelpPendingReason): Boolean = !map[reason].isNullOrEmpty()

    /** Every known reason can stand as a general tip when no app is pending for it. */
    fun canShowAsGeneral(reason: NotiHelpPendingReason): Boolean = reason != NotiHelpPendingReason.INVALID

    /**
     * Whether a tip applies to this phone and watch at all: muting on the phone only where it is
     * set, the others always.
     */
    fun canShowTip(context: Context, reason: NotiHelpPendingReason, settings: NotificationSettings?): Boolean =
        when (reason) {
            NotiHelpPendingReason.INVALID -> false
            NotiHelpPendingReason.NOTI_MUTED_ON_PHONE -> canShowMutedOnPhoneMenu(context, settings)
            else -> true
        }

    /** The "muted on the phone" help applies while the phone mutes notifications that reach the watch. */
    fun canShowMutedOnPhoneMenu(context: Context, settings: NotificationSettings?): Boolean =
        settings != null && settings.getMuteOnPhone() == 1

    /** True until the help page has been opened once for this watch. */
    fun shouldIntroduceHelpWithNotification(context: Context, deviceId: String): Boolean =
        NotiHelpLocalCacheManager().getHelpWithNotificationIntroductionStatus(context, deviceId) != NotiHelpPageOpenStatus.OPENED

    fun getNotiHelpTipsGroupBasedOnPendingReason(
        reason: NotiHelpPendingReason,
        context: Context,
        settings: NotificationSettings?,
        isActive: Boolean
    ): NotificationHelpTipsGroup? {
        val texts = when (reason) {
            NotiHelpPendingReason.NOTI_NOT_SENT_WHILE_USING_PHONE -> Triple(
                R.string.noti_help_not_sent_while_using_phone_title_wp_face,
                R.string.noti_help_not_sent_while_using_phone_description_wp_face,
                R.string.noti_help_not_sent_while_using_phone_button_wp_face
            )
            NotiHelpPendingReason.APP_NOTI_BLOCKED_ON_WATCH -> Triple(
                R.string.noti_help_blocked_on_watch_title_wp_face,
                R.string.noti_help_blocked_on_watch_description_wp_face,
                R.string.noti_help_blocked_on_watch_button_wp_face
            )
            NotiHelpPendingReason.NOTI_SILENT_AS_WATCH_IS_MUTED -> Triple(
                R.string.noti_help_watch_muted_title_wp_face,
                R.string.noti_help_watch_muted_description_wp_face,
                R.string.noti_help_watch_muted_button_wp_face
            )
            NotiHelpPendingReason.NOTI_MUTED_BY_DND -> Triple(
                R.string.noti_help_dnd_title_wp_face,
                R.string.noti_help_dnd_description_wp_face,
                0
            )
            NotiHelpPendingReason.NOTI_MUTED_ON_PHONE -> Triple(
                R.string.notification_muted_on_phone,
                R.string.noti_help_muted_on_phone_description_wp_face,
                R.string.noti_help_muted_on_phone_button_wp_face
            )
            NotiHelpPendingReason.INVALID -> return null
        }
        val buttonType = when (reason) {
            NotiHelpPendingReason.NOTI_NOT_SENT_WHILE_USING_PHONE ->
                if (settings?.isSmartDeviceSelectionAvailable() == true) NotiHelpButtonType.SHOW_PHONE_NOTIFICATION_ON_WATCH
                else NotiHelpButtonType.PHONE_NOTIFICATION_ON_WATCH
            NotiHelpPendingReason.APP_NOTI_BLOCKED_ON_WATCH -> NotiHelpButtonType.MANAGE_APP_NOTIFICATION
            NotiHelpPendingReason.NOTI_SILENT_AS_WATCH_IS_MUTED -> NotiHelpButtonType.WATCH_SOUND_AND_VIBRATION
            NotiHelpPendingReason.NOTI_MUTED_ON_PHONE -> NotiHelpButtonType.MUTE_NOTIFICATIONS_ON_PHONE
            else -> NotiHelpButtonType.INVALID
        }
        val appIcons = if (isActive) {
            map[reason].orEmpty().mapNotNull { info ->
                info.appIcon?.let { NotiHelpAppIcon(info.appName, info.packageName, it) }
            }
        } else emptyList()
        return NotificationHelpTipsGroup(
            title = context.getString(texts.first),
            appIcons = appIcons,
            description = context.getString(texts.second),
            buttonText = if (texts.third != 0) context.getString(texts.third) else "",
            buttonType = buttonType,
            pendingReason = reason,
            tipType = if (isActive) NotiHelpTipType.ACTIVE else NotiHelpTipType.GENERAL
        )
    }

    /** The help screens are closed: the next opening reads the history again. */
    fun onDestroy() {
        map.clear()
    }

    companion object {
        private const val TAG = "NotiHelpHelper"
        private const val MAX_APPS_PER_REASON = 10

        @Volatile
        private var instance: NotiHelpHelper? = null

        fun getInstance(): NotiHelpHelper {
            return instance ?: synchronized(this) {
                instance ?: NotiHelpHelper().also { instance = it }
            }
        }
    }
}
