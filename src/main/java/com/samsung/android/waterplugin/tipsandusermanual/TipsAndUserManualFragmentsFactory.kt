package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsImage

/**
 * The page of each tip: its title (the tip's id in words), its picture (its TipsImage, where
 * there is one, see imageOf) and, for a tip whose name tells the feature a TipsAction opens, a
 * first button that opens it (TipsAndUserManualActionHelper.performButtonAction). The small tips
 * that open a category show the tip last visited there.
 */
object TipsAndUserManualFragmentsFactory {

    private val smallTips = setOf(TipsId.SMALL_TIP_WHATS_NEW, TipsId.SMALL_TIP_BASIC_FEATURES, TipsId.SMALL_TIP_WHATS_NEW_ONEUI6)

    /** "MAKE_MINDFULNESS_A_HABIT" reads "Make mindfulness a habit". */
    private fun titleOf(tipsId: TipsId): String =
        tipsId.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    private val SETTINGS = R.string.settings
    private val HEALTH = R.string.app_name_samsung_health
    private val FAMILY = R.string.family_link

    /**
     * The first button of each tip whose name tells its action: the action and the button's word.
     * The actions that no tip's name tells have no button (the README names them).
     */
    private val firstButtons: Map<TipsId, Pair<TipsAction, Int>> = mapOf(
        TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES to (TipsAction.OPEN_ADVANCED_AND_HIGHLIGHT_GESTURE to SETTINGS),
        // the helper's branch highlights the recent apps
        TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON to (TipsAction.OPEN_ADVANCED_AND_HIGHLIGHT_SHORT_PRESS to SETTINGS),
        TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS to (TipsAction.OPEN_BIXBY_QUICK_COMMAND to R.string.advanced_bixby),
        TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS to (TipsAction.OPEN_BIXBY_READ_NOTIFICATION_ALOUD to SETTINGS),
        TipsId.UNIVERSAL_GESTURES to (TipsAction.OPEN_UNIVERSAL_GESTURE to SETTINGS),
        TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE to (TipsAction.OPEN_SET_AN_ALBUM_OR_STORY_AS_WATCHFACE to R.string.set),
        TipsId.ALWAYS_ON_DISPLAY to (TipsAction.OPEN_ALWAYS_ON_DISPLAY to SETTINGS),
        TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING to (TipsAction.OPEN_TRANSFER_YOUR_WATCH to SETTINGS),
        TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING to (TipsAction.OPEN_TRY_NIGHT_MODE to R.string.set),
        // the helper's night mode branch opens the Ultra's night mode tab
        TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA to (TipsAction.OPEN_TRY_NIGHT_MODE to R.string.set),
        TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC to (TipsAction.OPEN_TRY_LOW_LIGHT_MODE_CLASSIC to R.string.set),
        TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE to (TipsAction.OPEN_CUSTOM_WORKOUT_ROUTINE to HEALTH),
        TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA to (TipsAction.OPEN_SLEEP_APNEA to HEALTH),
        TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL to (TipsAction.OPEN_BODYS_BATTERY_LEVEL to HEALTH),
        TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH to (TipsAction.OPEN_DOUBLE_PINCH to SETTINGS),
        TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE to (TipsAction.OPEN_TOUCH_ALWAYS_ON_DISPLAY to SETTINGS),
        TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL to (TipsAction.OPEN_CHILD_WATCH_DISTRACTION_FREE to FAMILY),
        TipsId.PARENT_MANAGED_CONTACTS to (TipsAction.OPEN_PARENT_MANAGED_CONTACTS to FAMILY),
        TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA to (TipsAction.OPEN_MONITOR_CHILDS_HEALTH_DATA to HEALTH),
        TipsId.START_SPEAKING_RIGHT_AWAY to (TipsAction.OPEN_START_SPEAKING_RIGHT_AWAY to SETTINGS),
        TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON to (TipsAction.OPEN_QUICK_ACTION_AT_THE_PRESS_OF_A_BUTTON to SETTINGS),
        TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8 to (TipsAction.OPEN_QUICK_ACTION_AT_THE_PRESS_OF_A_BUTTON to SETTINGS),
        TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL to (TipsAction.OPEN_TAKE_YOUR_RUNNING_TO_NEXT_LEVEL to HEALTH),
        TipsId.MAKE_MINDFULNESS_A_HABIT to (TipsAction.OPEN_MAKE_MINDFULNESS_A_HABIT to HEALTH),
        TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX to (TipsAction.OPEN_TRACK_YOUR_ANTIOXIDANT_INDEX to HEALTH),
        TipsId.TRACK_YOUR_VASCULAR_LOAD to (TipsAction.OPEN_TRACK_YOUR_VASCULAR_LOAD to HEALTH),
        TipsId.SHAKE_TO_DISMISS_ALERTS to (TipsAction.OPEN_SHAKE_TO_DISMISS_ALERT to SETTINGS),
        TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE to (TipsAction.OPEN_KNOCK_KNOCK to SETTINGS),
    )

    /**
     * The tip's picture: the TipsImage entry of the tip's name, else the entry whose name or whose
     * resource's name (its drawable's, or the named one) is the tip's or its cloud animation's
     * (TipSupportHelper.mapTipsIdToCloudVI), e.g. OPEN_APP_WITH_HOME_BUTTON is the entry
     * OPEN_APP_WITH_HOME_KEY("open_app_with_home_button").
     */
    private fun imageOf(tipsId: TipsId, context: Context): Any? {
        val cloud = TipSupportHelper.mapTipsIdToCloudVI(tipsId)
        val names = setOfNotNull(tipsId.name, cloud?.name)
        val resources = setOfNotNull(tipsId.name.lowercase(), cloud?.cloudTipsName)
        return (TipsImage.entries.firstOrNull { it.name == tipsId.name } ?: TipsImage.entries.firstOrNull { image ->
            val res = image.imageResource
            image.name in names || (if (res is Int) context.resources.getResourceEntryName(res) else res) in resources
        })?.imageResource
    }

    /** The builder of a tip's page; null for the ids that are no tip (the banner, unknown). */
    fun getTipsFragmentBuilder(tipsId: TipsId, context: Context, deviceId: String, isFromOOBE: Boolean): TipsPageBuilder? {
        if (tipsId == TipsId.TIPS_BANNER || tipsId == TipsId.UNKNOWN) return null
        val builder = TipsPageBuilder()
            .setTitle(titleOf(tipsId))
            .setImageBackground(imageOf(tipsId, context))
            .setSmallTip(tipsId in smallTips)
        firstButtons[tipsId]?.let { (action, word) -> builder.showFirstButton(true, action).setFirstButtonText(context.getString(word)) }
        return builder
    }

    /** The page of a tip; a small tip shows lastVisitedTip, the tip last read in its category. */
    fun getTipsFragment(
        tipsId: TipsId,
        activity: FragmentActivity,
        deviceId: String,
        fromOOBE: Boolean,
        lastVisitedTip: TipsId? = null
    ): Fragment {
        val builder = getTipsFragmentBuilder(tipsId, activity, deviceId, fromOOBE) ?: TipsPageBuilder()
        if (tipsId in smallTips && lastVisitedTip != null && lastVisitedTip != TipsId.UNKNOWN) {
            builder.setSubTitle(titleOf(lastVisitedTip)).setThumbnailImage(imageOf(lastVisitedTip, activity))
        }
        return builder.build()
    }
}
