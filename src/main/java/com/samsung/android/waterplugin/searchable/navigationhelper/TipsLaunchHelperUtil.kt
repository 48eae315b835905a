/*
 * Routes a tips search result, identified by an integer menu id, to the matching tips screen on
 * the phone. launchTipsForMenuId first settles on a device id: the current watch's id, or the id
 * from the search data when that is empty. The three top-level ids open the main tips fragment
 * with a view pager indicator. Any other id is placed in a category by its hundreds block, and the
 * position of its mapped TipsId in that category's device-specific list becomes the fragment flag
 * sent to the tutorials fragment. isOrientationMenuVisibleInWatch separately asks the companion
 * service whether the watch shows an orientation menu, and the object keeps no state between
 * calls.
 */
package com.samsung.android.waterplugin.searchable.navigationhelper

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchTipsViewPagerMenus
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualTutorialsViewFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

/**
 * Holds only constants and stateless helpers, so every call recomputes the device id, the category
 * list and the index from scratch.
 */
object TipsLaunchHelperUtil {
    private const val TAG = "TipsLaunchHelperUtil"

    /**
     * Each category owns a block of 99 menu ids, for example What's New is 101..199 and Health is
     * 501..599. The blocks do not overlap, and 7xx is not claimed by any of them. Ids such as 100,
     * 700 or 950 fall outside every block.
     */
    private const val WHATS_NEW_MENU_START = 101
    private const val WHATS_NEW_MENU_END = 199
    private const val BASIC_FEATURE_MENU_START = 201
    private const val BASIC_FEATURE_MENU_END = 299
    private const val SETTINGS_AND_PERSONALIZATION_MENU_START = 301
    private const val SETTINGS_AND_PERSONALIZATION_MENU_END = 399
    private const val APP_AND_FEATURES_MENU_START = 401
    private const val APP_AND_FEATURES_MENU_END = 499
    private const val HEALTH_MENU_START = 501
    private const val HEALTH_MENU_END= 599
    private const val WEARING_YOUR_WATCH_START = 601
    private const val WEARING_YOUR_WATCH_END= 699
    private const val GESTURE_MENU_START = 801
    private const val GESTURE_MENU_END= 899

    /**
     * Top-level ids that open the main tips screen instead of a single tutorial. They sit in the
     * 7xx block, which no category range covers, so they can never be mistaken for a category
     * item.
     */
    private const val WHATS_NEW = 701
    private const val BASIC_FEATURES = 702
    private const val WHATS_NEW_ONE_UI_6 = 703

    /**
     * Default tipsType that stays in place when a menu id matches no category range; it is then
     * sent unchanged in the tutorials intent.
     */
    private const val TIPS_TYPE_UNKNOWN = "tips_type_is_not_known"

    /**
     * Extra keys put on the tutorials intent, alongside the literal "tips_type" key used further
     * down.
     */
    private const val TIPS_FROM_OOBE = "tips_from_oobe"
    private const val TIPS_DEV_ID = "tips_device_id"
    private const val FRAGMENT_FLAG = "tips_fragment_no_to_load"
    /**
     * Constant false, so the tutorials intent built here sends false under the OOBE key.
     */
    private const val isFromOOBE = false
    /**
     * Public keys. SEARCH_NAV_FLAG is put as true on both launch paths. TIPS_SEARCH_FLAG carries
     * the view pager indicator on the main-screen path only.
     */
    const val SEARCH_NAV_FLAG = "navigation_from_search"
    const val TIPS_SEARCH_FLAG = "action_item_tips_from_search"

    /**
     * flag defaults to -1, the same value List.indexOf returns when the item is absent. So -1
     * means "no position" whether no range matched or the tip is missing from the list.
     */
    data class MenuDetails(var flag: Int = -1, var tipsType: String = TIPS_TYPE_UNKNOWN)

    /**
     * Builds a fresh list of the TipsId entries a category offers for the given device. Its order
     * defines the positions used as the fragment flag, so the index is only meaningful against
     * this same list. UNKNOWN adds nothing and yields an empty list.
     */
    private fun createTipsAndManualFragments(category: TipsCategory, deviceId: String, context: Context): List<TipsId> {
        val itemList: MutableList<TipsId> = ArrayList()

        when (category) {
            TipsCategory.WHATS_NEW -> itemList.addAll(TipsAndUserManualUtilities.getWhatsNewTipsList(context, deviceId))
            TipsCategory.BASIC_FEATURES -> itemList.addAll(TipsAndUserManualUtilities.getBasicFeaturesTipsList(context, deviceId))
            TipsCategory.SETTINGS_AND_PERSONILIZATION -> itemList.addAll(TipsAndUserManualUtilities.getSettingsAndPersonalizationTipsList(context, deviceId))
            TipsCategory.GESTURES -> itemList.addAll(TipsAndUserManualUtilities.getGesturesTipsList(context, deviceId))
            TipsCategory.APPS_AND_FEATURES -> itemList.addAll(TipsAndUserManualUtilities.getAppsAndFeaturesTipsList(context, deviceId))
            TipsCategory.HEALTH -> itemList.addAll(TipsAndUserManualUtilities.getHealthTipsList(context, deviceId))
            TipsCategory.WEARING_YOUR_WATCH -> itemList.addAll(TipsAndUserManualUtilities.getWearingYourWatchTipsList(context, deviceId))
            TipsCategory.UNKNOWN -> {}
        }
        return itemList
    }

    /**
     * Maps a search menu id to the TipsId it stands for by testing each branch top to bottom,
     * first match wins. The comparisons are against menuId properties rather than constants, which
     * is why this is a subject-less when. Ids with no branch give TipsId.UNKNOWN.
     */
    private fun getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId: Int): TipsId {
        return when {
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_SAVE_FAVOURITE_WATCHFACE.menuId -> TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES
            // Ids from two categories can share one TipsId. Here What's New and Basic Features
            // both give LOTS_OF_WAYS_TO_TYPE, and the caller looks it up in whichever category
            // list the id's range selects.
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_LOTS_OF_WAYS.menuId
                    || menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_LOTS_OF_WAYS.menuId -> TipsId.LOTS_OF_WAYS_TO_TYPE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRY_ROUTE_TARGET.menuId || menuId == SearchTipsViewPagerMenus.HEALTH_TRY_ROUTE_TARGET.menuId -> TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_GET_DIRECTION_ON_BACK.menuId || menuId == SearchTipsViewPagerMenus.HEALTH_GET_DIRECTION_ON_BACK.menuId -> TipsId.FIND_YOUR_WAY_BACK_TO_THE_START
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_DO_THINGS_FASTER_QUICK_COMMANDS.menuId || menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_DO_THINGS_FASTER_QUICK_COMMANDS.menuId -> TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_RUN_COMMANDS_WITH_WATCH.menuId -> TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_USE_SMART_SWITCH.menuId -> TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_EXERCISE_MORE_EFFECTIVELY.menuId -> TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_IRREGULAR_HEART_RHYTHM.menuId -> TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_USE_SAMSUNG_WALLET.menuId -> TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_FIND_YOUR_PHONE.menuId -> TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_CONTROL_CALLS_FROM_YOUR_WATCH.menuId -> TipsId.CONTROL_CALLS_FROM_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_RESPOND_TO_CHAT_WITH_EMOJI.menuId -> TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_HOME_BUTTON_TO_DICTATE.menuId -> TipsId.USE_HOME_BUTTON_TO_DICTATE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_LET_BIXBY_READ_NOTIFICATION.menuId -> TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_SET_AN_ALBUM_AS_WATCHFACE.menuId -> TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_UNIVERSAL_GESTURE.menuId -> TipsId.UNIVERSAL_GESTURES
            // Gives the same TipsId as WHATS_NEW_USE_SMART_SWITCH above. The Apps and Features
            // "keep watch data" id maps to a different tip further down.
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_KEEP_WATCH_DATA_WHEN_RESET.menuId -> TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRANSFER_WATCH_WITHOUT_RESET.menuId -> TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_CUSTOMIZE_HOME_BUTTON.menuId -> TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_SOUND_A_SIREN_WHEN_YOU_NEED_HELP.menuId -> TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING.menuId -> TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRACK_TRIATHLONS.menuId -> TipsId.TRACK_TRIATHLONS
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS.menuId -> TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_CREATE_CUSTOM_WORKOUT_ROUTINE.menuId -> TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA.menuId -> TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_CHECK_YOUR_BODYS_BATTERY_LEVEL.menuId -> TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH.menuId -> TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TOUCH_ON_ALWAYS_ON_DISPLAY.menuId -> TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL.menuId -> TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_PARENT_MANAGED_CONTACTS.menuId -> TipsId.PARENT_MANAGED_CONTACTS
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_MONITOR_YOUR_CHILDS_HEALTH_DATA.menuId -> TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_GET_MORE_DONE_WITH_GEMINI.menuId -> TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI
            // Separate TipsId from the Settings and Personalization quick action, which maps to
            // QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON.
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_QUICK_ACTION.menuId -> TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_CREATE_OWN_TILES.menuId -> TipsId.CREATE_YOUR_OWN_TILES
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRY_DARK_MODE_WATCH_ULTRA.menuId -> TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRY_DARK_MODE_WATCH_CLASSIC.menuId -> TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TAKE_YOUR_RUNNING_TITLE.menuId -> TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_MAKE_MINDFULNESS_TITLE.menuId -> TipsId.MAKE_MINDFULNESS_A_HABIT
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRACK_ANTIOXIDANT_TITLE.menuId -> TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX
            menuId == SearchTipsViewPagerMenus.WHATS_NEW_TRACK_VASCULAR_LOAD_TITLE.menuId -> TipsId.TRACK_YOUR_VASCULAR_LOAD
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_SWIPE_TO_NAVIGATE.menuId -> TipsId.SWIPE_TO_NAVIGATE
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_SWIPE_TO_PREVIOUS.menuId -> TipsId.SWIPE_OR_PRESS_TO_GO_BACK
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_SWIPE_BEZEL_TO_SCROLL.menuId -> TipsId.SWIPE_BEZEL_TO_SCROLL
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_ROTATE_BEZEL_TO_SCROLL.menuId -> TipsId.ROTATE_BEZEL_TO_SCROLL
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_QUICK_ACCESS_ACTIVITIES.menuId -> TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS
            // Gives the same tip as BASIC_FEATURES_SWIPE_TO_PREVIOUS, so either search entry lands
            // on one tutorial position.
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_SWIPE_TO_PREVIOUS_6.menuId -> TipsId.SWIPE_OR_PRESS_TO_GO_BACK
            menuId == SearchTipsViewPagerMenus.BASIC_FEATURES_SEE_WHATS_MATTER.menuId -> TipsId.SEE_WHAT_MATTERS_NOW
            // Two search entries for the home button share one tip. The same pattern holds for the
            // recent-apps pair on the next branch.
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_OPEN_LAST_APP_USED.menuId
                    || menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_OPEN_APP_WITH_HOME_BUTTON_WATCH6.menuId -> TipsId.OPEN_APP_WITH_HOME_BUTTON
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_OPEN_RECENT_APPS.menuId
                    || menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_SHOW_RECENT_APP_WITH_HOME_BUTTON_WATCH6.menuId -> TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_CONTROL_YOUR_WATCH.menuId -> TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_SAVE_FAVOURITE_WATCHFACE.menuId -> TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_QUICK_ACTION.menuId -> TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_ALWAYS_ON_DISPLAY.menuId -> TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_BIXBY_READ_NOTIFICATION.menuId -> TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS
            menuId == SearchTipsViewPagerMenus.SETTINGS_AND_PERSONALIZATION_SET_AN_ALBUM_AS_WATCH_FACE.menuId -> TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_GET_AND_MAKE_CALLS.menuId -> TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_CHANGE_YOUR_STOP_WATCH.menuId -> TipsId.CHANGE_STOPWATCH_STYLE
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_GET_COMPANION_APPS.menuId -> TipsId.GET_COMPANION_APPS_AUTOMATICALLY
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_TAKE_SNAPSHOT.menuId -> TipsId.TAKE_A_SCREENSHOT
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_CONTROL_INTERRUPTIONS.menuId -> TipsId.CONTROL_INTERRUPTIONS
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_SOUND_SIREN.menuId -> TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_MAKE_CHILD_S_WATCH_DISTRACTION.menuId -> TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_MANAGE_CHILD_S_CONTACTS.menuId -> TipsId.PARENT_MANAGED_CONTACTS
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_SET_A_WATCH_FOR_CHILD.menuId -> TipsId.SET_A_WATCH_FOR_YOUR_CHILD
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_USE_SAMSUNG_WALLET.menuId -> TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_FIND_YOUR_PHONE.menuId -> TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_CONTROL_CALLS_FROM_WATCH.menuId -> TipsId.CONTROL_CALLS_FROM_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_RESPOND_TO_CHAT_WITH_EMOJI.menuId -> TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_HOME_BUTTON.menuId -> TipsId.USE_HOME_BUTTON_TO_DICTATE
            // Maps to MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP, unlike the What's New "keep watch
            // data" id, which maps to the Smart Switch tip.
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_KEEP_WATCH_DATA.menuId -> TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP
            menuId == SearchTipsViewPagerMenus.APPS_AND_FEATURES_TRANSFER_WATCH.menuId -> TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING
            menuId == SearchTipsViewPagerMenus.HEALTH_MEASURE_BODY.menuId -> TipsId.MEASURE_BODY_COMPOSITION
            menuId == SearchTipsViewPagerMenus.HEALTH_LEARN_ABOUT_SLEEP.menuId -> TipsId.LEARN_MORE_ABOUT_SLEEP
            // Both quick-start entries resolve to the back-button workout tip, which is then
            // looked up in the Health list.
            menuId == SearchTipsViewPagerMenus.HEALTH_QUICK_START.menuId || menuId == SearchTipsViewPagerMenus.HEALTH_QUICK_START_WATCH6.menuId -> TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON
            menuId == SearchTipsViewPagerMenus.HEALTH_CALIBRATE_THE_WATCH.menuId -> TipsId.CALIBRATE_THE_WATCH
            menuId == SearchTipsViewPagerMenus.HEALTH_TAKE_YOUR_BLOOD_PRESSURE.menuId -> TipsId.TAKE_YOUR_BLOOD_PRESSURE
            menuId == SearchTipsViewPagerMenus.HEALTH_RECORD_YOUR_HEART_RHYTHM.menuId -> TipsId.RECORD_YOUR_HEART_RHYTHM
            menuId == SearchTipsViewPagerMenus.HEALTH_USE_YOUR_WATCH_TO_IMPROVE_SLEEP.menuId -> TipsId.GET_SLEEP_INSIGHT_AND_COACHING
            menuId == SearchTipsViewPagerMenus.HEALTH_TRACK_TRIATHOLONS.menuId -> TipsId.TRACK_TRIATHLONS
            menuId == SearchTipsViewPagerMenus.HEALTH_GET_MORE_BATTERY_DURING_WORKOUT.menuId -> TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS
            menuId == SearchTipsViewPagerMenus.HEALTH_CREATE_CUSTOM_WORKOUT_ROUTINES.menuId -> TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE
            menuId == SearchTipsViewPagerMenus.HEALTH_SLEEP_APNIA.menuId -> TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA
            menuId == SearchTipsViewPagerMenus.HEALTH_CHECK_BODY_S_BATTERY_LEVEL.menuId -> TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL
            menuId == SearchTipsViewPagerMenus.HEALTH_MONITOR_CHILD_S_HEALTH_DATA.menuId -> TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA
            menuId == SearchTipsViewPagerMenus.HEALTH_EXERCISE_MORE_EFFECTIVELY.menuId -> TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE
            menuId == SearchTipsViewPagerMenus.HEALTH_IRREGULAR_HEART_RHYTHM.menuId -> TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION
            // Gesture entries are looked up in the Gestures list, because their ids fall in
            // 801..899.
            menuId == SearchTipsViewPagerMenus.GESTURE_DOUBLE_PINCH.menuId -> TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH
            menuId == SearchTipsViewPagerMenus.GESTURE_SHAKE_TO_DISMISS_ALERT.menuId -> TipsId.SHAKE_TO_DISMISS_ALERTS
            menuId == SearchTipsViewPagerMenus.GESTURE_KNOCK_KNOCK.menuId -> TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE
            menuId == SearchTipsViewPagerMenus.GESTURE_UNIVERSAL_GESTURE.menuId -> TipsId.UNIVERSAL_GESTURES
            // Wearing entries resolve against the Wearing Your Watch list, selected by the
            // 601..699 range.
            menuId == SearchTipsViewPagerMenus.WEARING_YOUR_WATCH_CHOOSE_THE_WRIST.menuId -> TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU
            menuId == SearchTipsViewPagerMenus.WEARING_YOUR_WATCH_HOW_TO_WEAR_WATCH.menuId -> TipsId.KEEP_A_SNUG_FIT
            menuId == SearchTipsViewPagerMenus.WEARING_YOUR_WATCH_GET_GOOD_MEASUREMENT.menuId -> TipsId.GET_GOOD_MEASUREMENTS
            else -> TipsId.UNKNOWN
        }
    }

    /**
     * Picks the main screen's pager page: WHATS_NEW and WHATS_NEW_ONE_UI_6 give 0, and anything
     * else gives 1. It is only called with 701..703, so for example 702 (BASIC_FEATURES) gives 1.
     */
    private fun getViewPagerIndicator(menuId: Int): Int {
        return when (menuId) {
            WHATS_NEW -> 0
            WHATS_NEW_ONE_UI_6 -> 0
            else -> 1
        }
    }

    /**
     * Entry point from search, exposed as a static method for Java callers. It opens either the
     * main tips fragment or the tutorials fragment, decided by menuId.
     */
    @JvmStatic
    fun  launchTipsForMenuId(menuId: Int, searchDeviceId: String, context: Context) {
        // Prefers the id of the currently connected watch and falls back to the id carried by the
        // search data only when that is empty.
        var deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        val deviceIdFromSearchData = searchDeviceId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = deviceIdFromSearchData
        }
        SearchLog.i(TAG, "deviceId is $deviceId")
        // Declared without a value and assigned only in the else branch, before the intent handler
        // that reads it is created.
        val details: MenuDetails
        when(menuId){
            // The three top-level ids skip the category lookup and open the main fragment. Only
            // the search flag and the pager indicator are sent, and no device id.
            WHATS_NEW, BASIC_FEATURES, WHATS_NEW_ONE_UI_6 -> {
                Navigator.startSecondLvlFragment(
                    context,
                    TipsAndUserManualMainFragment::class.java,
                    object : Navigator.IntentHandler {
                        // The intent is nullable; when it is null, the safe calls add nothing and
                        // the fragment gets no extras.
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra(
                                SEARCH_NAV_FLAG,
                                true
                            )
                            intent?.putExtra(
                                TIPS_SEARCH_FLAG,
                                getViewPagerIndicator(menuId)
                            )
                        }
                    }
                )
            }
            else -> {
                // Range selection example: menuId 512 lies in 501..599, so the Health list is
                // built and flag becomes the index of the TipsId mapped from 512. An id in no
                // range keeps tipsType "tips_type_is_not_known" and flag -1, and the tutorials
                // fragment is still launched with those values.
                details = MenuDetails()
                if (menuId in WHATS_NEW_MENU_START..WHATS_NEW_MENU_END) {
                    // Each tipsType string is spelled exactly as the name of the TipsCategory
                    // constant used in the same branch.
                    details.tipsType = "WHATS_NEW"
                    // indexOf returns the first position of the mapped tip. It gives -1 when the
                    // device's list does not contain it or the id mapped to UNKNOWN.
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.WHATS_NEW, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in BASIC_FEATURE_MENU_START..BASIC_FEATURE_MENU_END) {
                    details.tipsType = "BASIC_FEATURES"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.BASIC_FEATURES, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in SETTINGS_AND_PERSONALIZATION_MENU_START..SETTINGS_AND_PERSONALIZATION_MENU_END) {
                    // The string keeps the same spelling as
                    // TipsCategory.SETTINGS_AND_PERSONILIZATION.
                    details.tipsType = "SETTINGS_AND_PERSONILIZATION"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.SETTINGS_AND_PERSONILIZATION, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in APP_AND_FEATURES_MENU_START..APP_AND_FEATURES_MENU_END) {
                    details.tipsType = "APPS_AND_FEATURES"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.APPS_AND_FEATURES, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in HEALTH_MENU_START..HEALTH_MENU_END) {
                    details.tipsType = "HEALTH"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.HEALTH, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in WEARING_YOUR_WATCH_START..WEARING_YOUR_WATCH_END) {
                    details.tipsType = "WEARING_YOUR_WATCH"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.WEARING_YOUR_WATCH, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                } else if (menuId in GESTURE_MENU_START..GESTURE_MENU_END){
                    details.tipsType = "GESTURES"
                    details.flag =
                        createTipsAndManualFragments(TipsCategory.GESTURES, deviceId, context).indexOf(getTipsAndUserManualFragmentItemBySearchTipsMenuId(menuId))
                }
                // Logs the chosen category and index, so a -1 flag from a failed lookup shows up
                // here.
                SearchLog.i(TAG, "Tips type: " + details.tipsType + " Fragment flag: " + details.flag)
                // The tutorials fragment receives the category name, the fixed OOBE value, the
                // chosen device id, the tip index and the search flag.
                Navigator.startSecondLvlFragment(
                    context,
                    TipsAndUserManualTutorialsViewFragment::class.java,
                    object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            // This key is a string literal rather than one of the constants above,
                            // so any rename has to be matched by hand.
                            intent?.putExtra(
                                "tips_type",
                                details.tipsType
                            )
                            intent?.putExtra(
                                TIPS_FROM_OOBE,
                                isFromOOBE
                            )
                            // Sends the device id chosen at the top, which may be the search
                            // data's id when no current watch id was available.
                            intent?.putExtra(
                                TIPS_DEV_ID,
                                deviceId
                            )
                            // The index into the category list built above for the same device id,
                            // or -1 when nothing was found.
                            intent?.putExtra(
                                FRAGMENT_FLAG,
                                details.flag
                            )
                            intent?.putExtra(
                                SEARCH_NAV_FLAG,
                                true
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The context must not be null: the !! throws before any lookup. The result is true only when
     * the watch settings explicitly report true.
     */
    fun isOrientationMenuVisibleInWatch(context: Context?): Boolean {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context!!)
        // Reads general settings for the current watch from the companion service instance. A null
        // result is handled below as "not visible".
        val generalSettings: GeneralSettingsParcel? = CompanionServiceClient.instance.getGeneralSettings2(deviceId)
        if (generalSettings != null) {
            // The flag is a nullable Boolean. Missing settings, a null flag or false all end in
            // false, each with its own log line so the cases can be told apart.
            if (generalSettings.isOrientationMenuIsVisibleInWatch != null) {
                if (generalSettings.isOrientationMenuIsVisibleInWatch == true) {
                    SearchLog.i(TAG, "getIsOrientationMenuIsVisibleInWatch returned true")
                    return true
                } else {
                    SearchLog.i(TAG, "getIsOrientationMenuIsVisibleInWatch returned false")
                }
            } else {
                SearchLog.i(TAG, "getIsOrientationMenuIsVisibleInWatch returned null")
            }
        } else {
            SearchLog.i(TAG, "getGeneralSettings returned null")
        }
        return false
    }
}
