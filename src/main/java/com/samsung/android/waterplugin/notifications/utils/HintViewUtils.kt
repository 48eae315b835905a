/*
 * Builds the lists of hint buttons shown on notification screens. Each `HintButtonInfo` pairs a
 * label string with the `Intent` it opens, plus logging data tagged with page `NOTIP100` and an
 * event value naming the link. The main screen gets a phone Do Not Disturb button only when DND
 * sync is supported, followed by the quick responses button. Family setup gets only the quick
 * responses button.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.setting.items.HintButtonInfo
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment

fun getMainFragmentHintItems(context: Context): ArrayList<HintButtonInfo> {
    val list = ArrayList<HintButtonInfo>()
    // The DND button is added first, so when present it comes before quick responses in the list.
    if (SharedCommonUtils.isSupportSyncDoNotDisturb(context)) {
        val helpHelper = HintButtonInfo(
            context.getString(R.string.hint_view_do_not_disturb_of_phone),
            getPhoneDoNotDisturbIntent()
        ).apply {
            setLoggingData("NOTIP100", Event.RELATIVE_LINK.eventId, Event.RELATIVE_LINK.eventName)
            // This must run before `setCustomLoggingData`, which reads `eventValue` as set here.
            setEventValue("PhoneDND")
            setCustomLoggingData("NOTIP100", Main.Event.RelatedLink.id, Event.RELATIVE_LINK.eventName, eventValue)
        }
        list.add(helpHelper)
    }

    // Quick responses is added in every case, so the list always holds one or two items.
    val quickResInfo = getQuickResponseHintButtonInfo(context)
    list.add(quickResInfo)
    return list
}

fun getQuickResponseHintButtonInfo(context: Context): HintButtonInfo {
    val quickResInfo = HintButtonInfo(
        context.getString(R.string.hint_view_quick_responses),
        getQuickResponseIntent(context)
    ).apply {
        setLoggingData("NOTIP100", Event.RELATIVE_LINK.eventId, Event.RELATIVE_LINK.eventName)
        setEventValue("QuickResponses")
        setCustomLoggingData("NOTIP100", Main.Event.RelatedLink.id, Event.RELATIVE_LINK.eventName, eventValue)
    }
    return quickResInfo
}

fun getFamilySetupHintItems(context: Context?): ArrayList<HintButtonInfo> {
    val list = ArrayList<HintButtonInfo>()
    // With a null context no label can be resolved, so an empty list is returned.
    if (context != null) {
        val quickResInfo = getQuickResponseHintButtonInfo(context)
        list.add(quickResInfo)
    }
    return list
}

fun getQuickResponseIntent(context: Context): Intent {
    val fragmentClass = QuickResponsesFragment::class.java
    // Opens `QuickResponsesFragment` as a second-level page, with no extra handler.
    return Navigator.getSecondLvlIntent(context, fragmentClass, null)
}

fun getPhoneDoNotDisturbIntent(): Intent {
    NULog.d(
        "LaunchUtils",
        "getPhoneDoNotDisturbIntent",
        "intent action : ${Settings.ACTION_ZEN_MODE_SETTINGS}"
    )
    // `FLAG_ACTIVITY_NEW_TASK` lets this intent be started from a non-Activity context, since it
    // is built without knowing its caller.
    return Intent(Settings.ACTION_ZEN_MODE_SETTINGS).also {
        it.addFlags(FLAG_ACTIVITY_NEW_TASK)
    }
}
