/*
 * Builds ordered lists of tutorial tip identifiers for a given watch, one list per category, and a
 * category-keyed dispatcher returns any of them as enum-name strings. Every category method
 * follows the same path. It creates an empty list and may read the watch's One UI version for
 * deviceId through TutorialUtilities, comparing it against WatchOneUIVersions thresholds. It then
 * appends each candidate TipsId only when TipsItemSupportHelper.isTipsSupported accepts it for the
 * context and device. The list keeps insertion order, so the order of the checks is the order of
 * the returned tips. Calls share no state beyond two constant strings, and the methods need no
 * particular call order.
 */
package com.samsung.android.companionservice.service.tutorial

import android.content.Context
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId

/**
 * Every method depends only on its arguments and the helpers it calls, so a fresh instance behaves
 * the same as any other.
 */
class TutorialsCompanionUtility {
    /**
     * Passed as the first argument of each TipsLog.I call, so log lines from every builder can be
     * filtered together.
     */
    private val TAG = "TutorialsCompanionUtility"
    /**
     * Category key matched in getTipsList's when expression; it is the only key held in a field,
     * while the other keys are literal strings.
     */
    private val oobeTipsCategory = "OOBE"

    /**
     * Returns the apps-and-features tips supported on the device. The version blocks are separate
     * if statements, not an else-if chain, so a watch that meets several thresholds collects every
     * block it meets, in the order written. The ONEUI8 block comes first, then ONEUI6, then
     * ONEUI5, and finally the unconditional tips. Each isTipsSupported call still decides, so a
     * tip inside a passed block can be dropped.
     */
    fun getAppsAndFeaturesTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        // A new list per call that the caller owns; nothing here keeps a reference to it, so
        // changing the returned list does not affect later calls.
        val items = ArrayList<TipsId>()

        // One UI 8.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version){
            // Reached only when the version read for deviceId is at least the ONEUI8 threshold.
            // The version is read again for each block rather than cached, so every threshold is
            // compared against a fresh call.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP, context, deviceId)){
                items.add(TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL, context, deviceId)){
                items.add(TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.PARENT_MANAGED_CONTACTS, context, deviceId)){
                items.add(TipsId.PARENT_MANAGED_CONTACTS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_A_WATCH_FOR_YOUR_CHILD, context, deviceId)){
                items.add(TipsId.SET_A_WATCH_FOR_YOUR_CHILD)
            }
        }

        // One UI 6.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version){
            // Second independent block that runs whether or not the ONEUI8 block above did, so for
            // a watch meeting both thresholds these tips follow the ONEUI8 tips.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP, context, deviceId)){
                items.add(TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_CALLS_FROM_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.CONTROL_CALLS_FROM_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI, context, deviceId)){
                items.add(TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.USE_HOME_BUTTON_TO_DICTATE, context, deviceId)){
                items.add(TipsId.USE_HOME_BUTTON_TO_DICTATE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP, context, deviceId)){
                items.add(TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING, context, deviceId)){
                items.add(TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING)
            }
        }

        // One UI 5.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version) {
            // Single tip gated on ONEUI5; below that threshold it is skipped and the list moves
            // straight to the unconditional tips.
            if (TipsItemSupportHelper.isTipsSupported(TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS, context, deviceId)) {
                items.add(TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS)
            }
        }

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH, context, deviceId)) {
            // This check and the four after it have no version gate, so they run for every device.
            // On a watch that meets no threshold, the list can hold at most these five tips.
            items.add(TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_COMPANION_APPS_AUTOMATICALLY, context, deviceId)) {
            items.add(TipsId.GET_COMPANION_APPS_AUTOMATICALLY)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_INTERRUPTIONS, context, deviceId)) {
            items.add(TipsId.CONTROL_INTERRUPTIONS)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.TAKE_A_SCREENSHOT, context, deviceId)) {
            items.add(TipsId.TAKE_A_SCREENSHOT)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.CHANGE_STOPWATCH_STYLE, context, deviceId)) {
            items.add(TipsId.CHANGE_STOPWATCH_STYLE)
        }

        // ArrayList's toString prints the enum names in order, for example "pages:
        // [TAKE_A_SCREENSHOT, CHANGE_STOPWATCH_STYLE]", or "pages: []" when no tip passed.
        TipsLog.I(TAG, "getAppsAndFeaturesTipsList()", "pages: $items")
        return items
    }
    /**
     * Returns navigation-basics tips: six unconditional checks followed by one tip gated on
     * ONEUI5, so the gated tip is always last when present. Its first entries match
     * getOOBETipsList in the same order, except that the OOBE list leaves out
     * QUICK_ACCESS_TO_ONGOING_EVENTS.
     */
    fun getBasicFeaturesTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_TO_NAVIGATE, context, deviceId)) {
            items.add(TipsId.SWIPE_TO_NAVIGATE)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_OR_PRESS_TO_GO_BACK, context, deviceId)) {
            items.add(TipsId.SWIPE_OR_PRESS_TO_GO_BACK)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_BEZEL_TO_SCROLL, context, deviceId)) {
            items.add(TipsId.SWIPE_BEZEL_TO_SCROLL)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.ROTATE_BEZEL_TO_SCROLL, context, deviceId)) {
            items.add(TipsId.ROTATE_BEZEL_TO_SCROLL)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS, context, deviceId)) {
            items.add(TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SEE_WHAT_MATTERS_NOW, context, deviceId)) {
            items.add(TipsId.SEE_WHAT_MATTERS_NOW)
        }

        // Both conditions must hold: the watch must reach the ONEUI5 threshold and the helper must
        // accept LOTS_OF_WAYS_TO_TYPE. Below the threshold, isTipsSupported is not called at all
        // for this tip.
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version){
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LOTS_OF_WAYS_TO_TYPE, context, deviceId)){
                items.add(TipsId.LOTS_OF_WAYS_TO_TYPE)
            }
        }

        TipsLog.I(TAG, "getBasicFeaturesTipsList()", "pages: $items")
        return items
    }

    /**
     * Gesture tips with no version gating. The result depends only on isTipsSupported for the four
     * candidates, so it ranges from empty to all four in the listed order.
     */
    fun getGesturesTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH, context, deviceId)) {
            items.add(TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SHAKE_TO_DISMISS_ALERTS, context, deviceId)) {
            items.add(TipsId.SHAKE_TO_DISMISS_ALERTS)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE, context, deviceId)) {
            items.add(TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.UNIVERSAL_GESTURES, context, deviceId)) {
            items.add(TipsId.UNIVERSAL_GESTURES)
        }

        TipsLog.I(TAG, "getGesturesTipsList()", "pages: $items")
        return items
    }

    /**
     * Health tips where the ONEUI8 block is an independent if. Watches that meet the threshold get
     * those six tips first, followed by the twelve unconditional health tips. Other watches get
     * only the unconditional ones the helper accepts.
     */
    fun getHealthTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // One UI 8.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version){
            // All six tips in this block also appear in getWhatsNewTipsList's ONEUI6 branch, so
            // more than one category can return the same TipsId, and a list merging categories can
            // contain it twice.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRACK_TRIATHLONS, context, deviceId)){
                items.add(TipsId.TRACK_TRIATHLONS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS, context, deviceId)){
                items.add(TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE, context, deviceId)){
                items.add(TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA, context, deviceId)){
                items.add(TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL, context, deviceId)){
                items.add(TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA, context, deviceId)){
                items.add(TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA)
            }
        }

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE, context, deviceId)){
            // Every device has this section checked regardless of version, so its relative order
            // stays fixed whether or not the ONEUI8 tips were placed before it.
            items.add(TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION, context, deviceId)){
            items.add(TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT, context, deviceId)){
            items.add(TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.FIND_YOUR_WAY_BACK_TO_THE_START, context, deviceId)){
            items.add(TipsId.FIND_YOUR_WAY_BACK_TO_THE_START)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON, context, deviceId)){
            items.add(TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_SLEEP_INSIGHT_AND_COACHING, context, deviceId)){
            items.add(TipsId.GET_SLEEP_INSIGHT_AND_COACHING)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP, context, deviceId)){
            items.add(TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.LEARN_MORE_ABOUT_SLEEP, context, deviceId)){
            items.add(TipsId.LEARN_MORE_ABOUT_SLEEP)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.MEASURE_BODY_COMPOSITION, context, deviceId)){
            items.add(TipsId.MEASURE_BODY_COMPOSITION)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.CALIBRATE_THE_WATCH, context, deviceId)){
            items.add(TipsId.CALIBRATE_THE_WATCH)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.TAKE_YOUR_BLOOD_PRESSURE, context, deviceId)){
            items.add(TipsId.TAKE_YOUR_BLOOD_PRESSURE)
        }
        if(TipsItemSupportHelper.isTipsSupported(TipsId.RECORD_YOUR_HEART_RHYTHM, context, deviceId)){
            items.add(TipsId.RECORD_YOUR_HEART_RHYTHM)
        }

        // Logged once per call after all checks, whichever blocks ran.
        TipsLog.I(TAG, "getHealthTipsList()", "pages: $items")
        return items
    }

    /**
     * Out-of-box tips: the basic navigation sequence without the ongoing-events tip, followed by
     * the three wearing tips. For example, a watch below ONEUI5 for which every check passes gets
     * eight tips: SWIPE_TO_NAVIGATE through SEE_WHAT_MATTERS_NOW, then
     * CHOOSE_THE_WRIST_THAT_SUITS_YOU, KEEP_A_SNUG_FIT and GET_GOOD_MEASUREMENTS. At ONEUI5 or
     * later, LOTS_OF_WAYS_TO_TYPE is inserted after SEE_WHAT_MATTERS_NOW, giving nine.
     */
    fun getOOBETipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_TO_NAVIGATE, context, deviceId)) {
            items.add(TipsId.SWIPE_TO_NAVIGATE)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_OR_PRESS_TO_GO_BACK, context, deviceId)) {
            items.add(TipsId.SWIPE_OR_PRESS_TO_GO_BACK)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SWIPE_BEZEL_TO_SCROLL, context, deviceId)) {
            items.add(TipsId.SWIPE_BEZEL_TO_SCROLL)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.ROTATE_BEZEL_TO_SCROLL, context, deviceId)) {
            items.add(TipsId.ROTATE_BEZEL_TO_SCROLL)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.SEE_WHAT_MATTERS_NOW, context, deviceId)) {
            items.add(TipsId.SEE_WHAT_MATTERS_NOW)
        }

        // The gate sits mid-list, so the typing tip appears between the navigation tips and the
        // wearing tips rather than at the end.
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version){
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LOTS_OF_WAYS_TO_TYPE, context, deviceId)){
                items.add(TipsId.LOTS_OF_WAYS_TO_TYPE)
            }
        }

        // These three checks repeat getWearingYourWatchTipsList in the same order; a change to one
        // list does not carry over to the other.
        if(TipsItemSupportHelper.isTipsSupported(TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU, context, deviceId)) {
            items.add(TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.KEEP_A_SNUG_FIT, context, deviceId)) {
            items.add(TipsId.KEEP_A_SNUG_FIT)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_GOOD_MEASUREMENTS, context, deviceId)) {
            items.add(TipsId.GET_GOOD_MEASUREMENTS)
        }

        TipsLog.I(TAG, "getOOBETipsList()", "pages: $items")
        return items
    }
    /**
     * Settings tips use an else-if chain, so exactly one version branch runs: the first threshold
     * the watch meets, tested from ONEUI8 down. For example, a watch meeting ONEUI6 but not ONEUI8
     * gets only the ONEUI6 candidates, up to seven, and never the ONEUI8 or ONEUI5 sets. Moving a
     * lower threshold above a higher one would send newer watches into the older branch. Tips
     * common to several branches, such as the home-button and back-button tips, are repeated in
     * each branch rather than shared.
     */
    fun getSettingsAndPersonalizationTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // One UI 8.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version) {
            // Newest branch. Unlike every other branch here, it leaves out
            // CONTROL_YOUR_WATCH_WITH_GESTURES. It is also the only branch in this method listing
            // QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON and ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE.
            if (TipsItemSupportHelper.isTipsSupported(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON, context, deviceId)) {
                items.add(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE, context, deviceId)){
                items.add(TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS, context, deviceId)){
                items.add(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE, context, deviceId)){
                items.add(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES, context, deviceId)){
                items.add(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.OPEN_APP_WITH_HOME_BUTTON, context, deviceId)){
                items.add(TipsId.OPEN_APP_WITH_HOME_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON, context, deviceId)){
                items.add(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON)
            }
        }
        // One UI 6.0
        else if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version) {
            // Reached only when the ONEUI8 test failed, so the watch is below ONEUI8 here; the
            // version getter is called a second time for this test.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS, context, deviceId)){
                items.add(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE, context, deviceId)){
                items.add(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.UNIVERSAL_GESTURES, context, deviceId)){
                items.add(TipsId.UNIVERSAL_GESTURES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES, context, deviceId)){
                items.add(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.OPEN_APP_WITH_HOME_BUTTON, context, deviceId)){
                items.add(TipsId.OPEN_APP_WITH_HOME_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON, context, deviceId)){
                items.add(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES, context, deviceId)){
                items.add(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES)
            }
        }
        // One UI 5.0
       else if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version) {
            // Reached only after both higher tests failed; this is the one branch that offers the
            // plain ALWAYS_ON_DISPLAY tip.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.ALWAYS_ON_DISPLAY, context, deviceId)){
                items.add(TipsId.ALWAYS_ON_DISPLAY)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES, context, deviceId)){
                items.add(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES)
            }
           if(TipsItemSupportHelper.isTipsSupported(TipsId.OPEN_APP_WITH_HOME_BUTTON, context, deviceId)){
               items.add(TipsId.OPEN_APP_WITH_HOME_BUTTON)
           }
           if(TipsItemSupportHelper.isTipsSupported(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON, context, deviceId)){
               items.add(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON)
           }
           if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES, context, deviceId)){
               items.add(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES)
           }
        }
        else{
            // Default
            if(TipsItemSupportHelper.isTipsSupported(TipsId.OPEN_APP_WITH_HOME_BUTTON, context, deviceId)){
                // Fallback for a watch meeting none of the three thresholds; only the three tips
                // common to all branches are considered.
                items.add(TipsId.OPEN_APP_WITH_HOME_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON, context, deviceId)){
                items.add(TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES, context, deviceId)){
                // The early return after this check means only the fallback branch skips the
                // TipsLog call below, so a fallback result leaves no "pages:" line in the log.
                items.add(TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES)
            }
            // Returned without logging
            return items
        }

        // Logged for every branch except the fallback, which has already returned.
        TipsLog.I(TAG, "getSettingsAndPersonalizationTipsList()", "pages: $items")
        return items
    }

    /**
     * Dispatches a category key to its builder and converts the result to enum names. A null
     * context returns an empty list without calling any builder. An unrecognised key, including
     * any difference in spelling or case, also returns an empty list, so callers cannot tell an
     * unknown category from one with no supported tips. The deviceId is passed through unchanged.
     */
    fun getTipsList(mContext: Context?, deviceId: String, category: String): List<String> {
        // Smart cast: inside this block mContext is treated as a non-null Context, which the
        // builders require.
        if(mContext != null){
            // Every branch yields an ArrayList<TipsId>, so itemsList has that type and the map
            // below also works for the empty else branch.
            val itemsList = when(category){
                "WHATS_NEW" ->{
                    // Each branch builds on a new instance rather than this one; since the class
                    // holds only constant strings, the result is the same either way.
                    TutorialsCompanionUtility().getWhatsNewTipsList(mContext, deviceId)
                }
                "BASIC_FEATURES" ->{
                    TutorialsCompanionUtility().getBasicFeaturesTipsList(mContext, deviceId)
                }
                "SETTINGS_AND_PERSONILIZATION" ->{
                    // The key is spelled exactly "SETTINGS_AND_PERSONILIZATION"; a caller sending
                    // any other spelling falls to the else branch.
                    TutorialsCompanionUtility().getSettingsAndPersonalizationTipsList(mContext, deviceId)
                }
                "APPS_AND_FEATURES" ->{
                    TutorialsCompanionUtility().getAppsAndFeaturesTipsList(mContext, deviceId)
                }
                "GESTURES" ->{
                    TutorialsCompanionUtility().getGesturesTipsList(mContext, deviceId)
                }
                "HEALTH" ->{
                    TutorialsCompanionUtility().getHealthTipsList(mContext, deviceId)
                }
                "WEARING_YOUR_WATCH" -> {
                    TutorialsCompanionUtility().getWearingYourWatchTipsList(mContext, deviceId)
                }
                // A when branch condition may be any expression, so the field's value "OOBE" acts
                // as the key here.
                oobeTipsCategory ->{
                    TutorialsCompanionUtility().getOOBETipsList(mContext, deviceId)
                }
                else -> arrayListOf()
            }
            // Converts each TipsId to its enum constant name and keeps the order, so
            // [SWIPE_TO_NAVIGATE, KEEP_A_SNUG_FIT] becomes ["SWIPE_TO_NAVIGATE",
            // "KEEP_A_SNUG_FIT"].
            return itemsList.map { it.name }
        }
        // Result for a null context; nothing is logged on this path.
        return arrayListOf()
    }

    /**
     * Three unconditional wearing tips, checked in the same order as the end of getOOBETipsList.
     */
    fun getWearingYourWatchTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // Default
        if(TipsItemSupportHelper.isTipsSupported(TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU, context, deviceId)) {
            items.add(TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.KEEP_A_SNUG_FIT, context, deviceId)) {
            items.add(TipsId.KEEP_A_SNUG_FIT)
        }

        if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_GOOD_MEASUREMENTS, context, deviceId)) {
            items.add(TipsId.GET_GOOD_MEASUREMENTS)
        }
        // Logged even when no tip passed, in which case the line reads "pages: []".
        TipsLog.I(TAG, "getWearingYourWatchTipsList()", "pages: $items")
        return items
    }

    /**
     * Like getSettingsAndPersonalizationTipsList, this uses an else-if chain, so a watch sees only
     * the tips for the highest threshold it meets. Many tips that are unconditional in other
     * categories appear here in only one branch. For example,
     * EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE is listed only under ONEUI5 here but is
     * checked for every device in getHealthTipsList.
     */
    fun getWhatsNewTipsList(context: Context, deviceId: String): ArrayList<TipsId>{
        val items = ArrayList<TipsId>()

        // One UI 8.0
        if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version){
            // ONEUI8 branch, which checks QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8, a
            // separate TipsId from the one in the ONEUI6 branch. Because only one branch runs, at
            // most one of the two is returned. Both low-mode variants are checked here, and
            // whether one, both or neither stays depends only on isTipsSupported.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI, context, deviceId)){
                items.add(TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8, context, deviceId)){
                items.add(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CREATE_YOUR_OWN_TILES, context, deviceId)){
                items.add(TipsId.CREATE_YOUR_OWN_TILES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA, context, deviceId)){
                items.add(TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC, context, deviceId)){
                items.add(TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL, context, deviceId)){
                items.add(TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MAKE_MINDFULNESS_A_HABIT, context, deviceId)){
                items.add(TipsId.MAKE_MINDFULNESS_A_HABIT)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX, context, deviceId)){
                items.add(TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRACK_YOUR_VASCULAR_LOAD, context, deviceId)){
                items.add(TipsId.TRACK_YOUR_VASCULAR_LOAD)
            }
        }
        // One UI 6.0
        else if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version) {
            // Runs only for a watch that meets ONEUI6 but not ONEUI8; with every check passing, it
            // returns fourteen tips.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON, context, deviceId)){
                items.add(TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP, context, deviceId)){
                items.add(TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING, context, deviceId)){
                items.add(TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRACK_TRIATHLONS, context, deviceId)){
                items.add(TipsId.TRACK_TRIATHLONS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS, context, deviceId)){
                items.add(TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE, context, deviceId)){
                items.add(TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA, context, deviceId)){
                items.add(TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL, context, deviceId)){
                items.add(TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE, context, deviceId)){
                items.add(TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL, context, deviceId)){
                items.add(TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.PARENT_MANAGED_CONTACTS, context, deviceId)){
                items.add(TipsId.PARENT_MANAGED_CONTACTS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA, context, deviceId)){
                items.add(TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_A_WATCH_FOR_YOUR_CHILD, context, deviceId)){
                items.add(TipsId.SET_A_WATCH_FOR_YOUR_CHILD)
            }
        }
        // One UI 5.0
        else if(TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version) {
            // Runs only below ONEUI6 and at or above ONEUI5; with every check passing, it returns
            // twelve tips.
            if(TipsItemSupportHelper.isTipsSupported(TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE, context, deviceId)){
                items.add(TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION, context, deviceId)){
                items.add(TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP, context, deviceId)){
                items.add(TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.CONTROL_CALLS_FROM_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.CONTROL_CALLS_FROM_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI, context, deviceId)){
                items.add(TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.USE_HOME_BUTTON_TO_DICTATE, context, deviceId)){
                items.add(TipsId.USE_HOME_BUTTON_TO_DICTATE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS, context, deviceId)){
                items.add(TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE, context, deviceId)){
                items.add(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.UNIVERSAL_GESTURES, context, deviceId)){
                items.add(TipsId.UNIVERSAL_GESTURES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP, context, deviceId)){
                items.add(TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING, context, deviceId)){
                items.add(TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING)
            }
        }
        else{
            // Items Appear for One UI versions below One UI 5.0
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES, context, deviceId)){
                // Fallback for watches below every threshold. Unlike the settings fallback it does
                // not return early, so its result is still logged below.
                items.add(TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.LOTS_OF_WAYS_TO_TYPE, context, deviceId)){
                items.add(TipsId.LOTS_OF_WAYS_TO_TYPE)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT, context, deviceId)){
                items.add(TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.FIND_YOUR_WAY_BACK_TO_THE_START, context, deviceId)){
                items.add(TipsId.FIND_YOUR_WAY_BACK_TO_THE_START)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS, context, deviceId)){
                items.add(TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH, context, deviceId)){
                items.add(TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH)
            }
            if(TipsItemSupportHelper.isTipsSupported(TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA, context, deviceId)){
                items.add(TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA)
            }
        }
        // Single log point shared by all four branches, reached on every call.
        TipsLog.I(TAG, "getWhatsNewTipsList()", "pages: $items")
        return items
    }
}
