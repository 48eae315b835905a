/*
 * Turns tips-screen requests into navigation: its public entry points open a tips screen, a
 * settings fragment, a health deep link, a store page or a browser, or read and write the last tip
 * the user viewed. performButtonAction is the dispatcher: it matches an integer action id against
 * TipsAction ids, calls one private opener, then records an analytics event. Most settings openers
 * start SettingsNavigator with a target fragment and, where needed, an IntentHandler that adds
 * "index" and "open_skip_backstack" extras. The three tips-screen launchers clear the saved
 * navigation state in TipsAndUserManualUtilities before starting their activity. Last-visited tips
 * are kept in a SharedPreferences file named from the watch type and device id, under keys of the
 * form tips_<category name>.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.companionapps.bixby.BixbyLauncher
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.inlinecue.setting.HealthConnectivityLaunch
import com.samsung.android.waterplugin.activity.tutorial.utils.TipsAndUserManualUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.util.HomeSALoggingUtil
import com.samsung.android.waterplugin.notifications.view.settings.NotificationsReadAloudFragment
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.settings.module.accessibility.UniversalGesturesFragment
import com.samsung.android.waterplugin.settings.module.advanced.ActionFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.DoublePressListFragment
import com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment
import com.samsung.android.waterplugin.settings.module.general.OrientationFragment
import com.samsung.android.waterplugin.settings.module.general.ResetFragment
import com.samsung.android.waterplugin.settings.module.general.TransferWatchToNewPhoneFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities.SHealthTipsPages
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities.WatchOneUIVersions
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import java.util.Locale

/**
 * Holds only constants of its own; every piece of mutable state it changes lives in
 * TipsAndUserManualUtilities, so calls from anywhere share that state.
 */
object TipsAndUserManualActionHelper {
    /**
     * Log tag passed as the first argument of every TipsLog call here.
     */
    private val TAG = "TipsAndUserManualActionHelper"
    /**
     * Passed as "initial_selected_tab_index" when a tip asks to set an album or story as a watch
     * face.
     */
    private const val MY_PHOTO_INITIAL_TAB = 1
    /**
     * Tab index used by the OPEN_TRY_LOW_LIGHT_MODE_CLASSIC action.
     */
    private const val SPORTY_CLASSIC_NIGHT_MODE_INITIAL_TAB = 3
    /**
     * Tab index used by the OPEN_TRY_NIGHT_MODE action.
     */
    private const val ULTRA_ALALOG_NIGHT_MODE_INITIAL_TAB = 5
    private const val family_link_package_name = "com.google.android.apps.kids.familylink"

    private fun openAdvancedPageAndHighlightDoublePress(context: Context) {
        TipsLog.I(TAG, "openAdvancedPageAndHighlightDoublePress()", "called")

        // A null handler means the fragment opens with no extras added.
        SettingsNavigator.startActivity(context, DoublePressListFragment::class.java, null)
    }

    private fun openAdvancedPageAndHighlightGestures(context: Context) {
        TipsLog.I(TAG, "openAdvancedPageAndHighlightGestures()", "called")
        // The feature flag chooses which parent screen hosts the gestures entry; both branches add
        // the same extras, so only the fragment class differs.
        if(isSupport(SettingsFeature.BUTTON_ADN_GESTURES)){
            SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler {
                override fun addDataToIntent(intent: Intent?) {
                    // The "index" value is read by the target fragment; 2 here and 1 in the
                    // recent-apps opener are the only differences between those two methods.
                    intent?.putExtra("index", 2)
                    // false is passed explicitly so the opened page keeps the back stack rather
                    // than skipping it.
                    intent?.putExtra("open_skip_backstack", false)
                }
            }
            )

        }
        else {
            SettingsNavigator.startActivity(context, AdvancedMainFragment::class.java,  object : Navigator.IntentHandler {
                override fun addDataToIntent(intent: Intent?) {
                    intent?.putExtra("index", 2)
                    intent?.putExtra("open_skip_backstack", false)
                }
            }
            )

        }
    }

    private fun openAdvancedPageAndHighlightRecentApps(context: Context) {
        TipsLog.I(TAG, "openAdvancedPageAndHighlightRecentApps()", "called")
        // Same feature switch as the gestures opener, but with "index" set to 1 in both branches.
        if(isSupport(SettingsFeature.BUTTON_ADN_GESTURES)){
            SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java,
                object : Navigator.IntentHandler {
                    override fun addDataToIntent(intent: Intent?) {
                        intent?.putExtra("index", 1)
                        intent?.putExtra("open_skip_backstack", false)
                    }
                }
            )
        }
        else {
            SettingsNavigator.startActivity(context, AdvancedMainFragment::class.java,
                object : Navigator.IntentHandler {
                    override fun addDataToIntent(intent: Intent?) {
                        intent?.putExtra("index", 1)
                        intent?.putExtra("open_skip_backstack", false)
                    }
                }
            )
        }
    }

    private fun openAdvancedPageForCMC(context: Context, deviceId: String) {
        // Everything, including building the component, sits in the try so a missing activity is
        // logged rather than thrown to the caller.
        try {
            val intent = Intent()
            // The activity and fragment are named by string instead of class reference, so
            // renaming either class breaks this opener without a compile error.
            intent.component = ComponentName(
                context.packageName,
                "com.samsung.android.waterplugin.settings.module.SettingsActivity"
            )
            val fragment = "com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment"
            intent.putExtra("fragment", fragment)
            intent.putExtra("deviceId", deviceId)
            // Extra read by the remote connection screen; deviceId above tells it which watch to
            // show.
            intent.putExtra("highlight_cmc_calling_switch", true)
            context.startActivity(intent)
        } catch (exception: Exception) {
            TipsLog.I(TAG, "openAdvancedPageForCMC()", "error " + exception.localizedMessage)
            exception.printStackTrace()
        }
    }

    private fun openBixbyQuickCommand(context: Context, deviceId: String) {
        TipsLog.I(TAG, "openBixbyQuickCommand()", "called $deviceId")
        // The parcel may be null, for example when the client has no data for this device.
        val parcel = CompanionServiceClient.getAdvanced2(deviceId)
        // Comparing with == true treats both a null parcel and a null bixbyEnabled as off, so
        // those cases show the message instead of launching.
        if (parcel != null && parcel.bixbyEnabled == true) {
            BixbyLauncher(context, deviceId).startBixby(BixbyLauncher.Option.QUICK_COMMAND)
        } else {
            // The message is formatted by filling the feature name string into
            // turn_on_feature_to_use_it, and is shown for Toast.LENGTH_LONG.
            AboutWatchUtilities.showMessage(
                context, context.getString(
                    R.string.turn_on_feature_to_use_it,
                    context.getString(R.string.wf_complication_category_name_bixby)
                ), Toast.LENGTH_LONG
            )
        }
    }

    private fun openBixbyReadNotificationAloud(context: Context) {
        TipsLog.I(TAG, "openBixbyReadNotificationAloud()", "called")

        // Opens through the notification host activity rather than the settings one used by most
        // other openers.
        Navigator.startFragmentWithNotificationActivity(
            context, NotificationsReadAloudFragment::class.java
        )
    }

    private fun openButtonAndGestureAction(context: Context) {
        TipsLog.I(TAG, "openButtonAndGestureAction()", "called")
        // Shared target for three different action ids in performButtonAction.
        SettingsNavigator.startActivity(context, ActionFragment::class.java, null)
    }

    private fun openDisplayAndHighlightAlwaysOnDisplay(context: Context) {
        TipsLog.I(TAG, "openDisplayAndHighlightAlwaysOnDisplay()", "called")

        SettingsNavigator.startActivity(context, DisplayMainFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                // Opens the display page with "index" 2; used by both always-on display actions.
                intent?.putExtra("index", 2)
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openDoublePinch(context: Context) {
        TipsLog.I(TAG, "openDoublePinch()", "called")

        // Unlike the gesture and recent-apps openers, this and the other
        // ButtonAndGesturesMainFragment openers below skip the BUTTON_ADN_GESTURES feature check.
        SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("index", 4)
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openFamilyLinkApp(context: Context) {
        TipsLog.I(TAG, "openFamilyLinkApp()", "called")
        // Two paths: launch the installed app, or send the user to its store listing.
        if (TipsAndUserManualUtilities.checkIfFamilyLinkInstalled(context)) {
            TipsLog.I(TAG, "openFamilyLinkApp()", "Family link app installed")
            val launchIntent =
                context.packageManager.getLaunchIntentForPackage(family_link_package_name)
            // getLaunchIntentForPackage returns null when the package has no launcher entry, in
            // which case nothing is opened and nothing is shown.
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            }
        } else {
            TipsLog.I(TAG, "openFamilyLinkApp()", "Family link app is not installed")
            val intent = Intent()
            intent.data = Uri.parse("market://details?id=$family_link_package_name")
            intent.setPackage("com.android.vending")
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun openKnockKnockGesture(context: Context) {
        SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                // "index" 7; the ButtonAndGesturesMainFragment openers differ only in this value
                // (2, 1, 4, 5, 6, 7).
                intent?.putExtra("index", 7)
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openOrientationMenu(context: Context) {
        TipsLog.I(TAG, "openOrientationMenu()", "called")

        // No "index" is added here, only the back-stack flag.
        SettingsNavigator.startActivity(context, OrientationFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openRaiseToTalk(context: Context) {
        SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                // "index" 5 on the button and gestures page.
                intent?.putExtra("index", 5)
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openResetPage(context: Context) {
        TipsLog.I(TAG, "openResetPage()", "called")
        // Uses the two-argument startActivity overload, unlike the other settings openers that
        // pass a handler or null.
        SettingsNavigator.startActivity(context, ResetFragment::class.java)

    }

    private fun openShakeToDismissAlert(context: Context) {
        SettingsNavigator.startActivity(context, ButtonAndGesturesMainFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                // "index" 6 on the button and gestures page.
                intent?.putExtra("index", 6)
                intent?.putExtra("open_skip_backstack", false)
            }
        })
    }

    private fun openTransferWatchWithoutResetting(context: Context) {
        TipsLog.I(TAG, "openTransferWatchWithoutResetting()", "called")
        SettingsNavigator.startActivity(context, TransferWatchToNewPhoneFragment::class.java, null)
    }

    private fun openUniversalGesture(context: Context) {
        TipsLog.I(TAG, "openUniversalGesture()", "called")
        SettingsNavigator.startActivity(context, UniversalGesturesFragment::class.java, null)
    }

    /**
     * watchface comes from performButtonAction's data argument through a safe cast, so any
     * non-ExWatchFace data arrives here as null.
     */
    private fun openWatchFaceCustomization(
        context: Context, watchface: ExWatchFace?, initialTabIndex: Int
    ) {
        TipsLog.I(TAG, "openWatchFaceCustomization()", "called, initialTabIndex: $initialTabIndex")
        if (watchface != null) {
            // The handler copies identifying fields of the watch face into extras so the
            // customization screen can locate it, plus is_from_tips and the chosen starting tab.
            Navigator.startCustomizationFragment(context, WatchFaceCustomizationFragment::class.java, object : Navigator.IntentHandler {
                override fun addDataToIntent(intent: Intent?) {
                    // Guarded because the handler signature allows a null intent; with null
                    // nothing is added.
                    if (intent != null) {
                        intent.putExtra("display_name", watchface.displayName)
                        intent.putExtra("package_name", watchface.packageName)
                        intent.putExtra("class_name", watchface.className)
                        intent.putExtra("favorite_id", watchface.favoriteId)
                        intent.putExtra("watchface_version", watchface.appVersion)
                        intent.putExtra("watchface_type", watchface.type)
                        intent.putExtra("is_from_tips", true)
                        intent.putExtra("initial_selected_tab_index", initialTabIndex)
                        TipsLog.I(
                            TAG,
                            "openWatchFaceCustomization()",
                            "package: " + watchface.packageName
                        )
                    }
                }

            })
        } else {
            TipsLog.I(TAG, "openWatchFaceCustomization()", "watchface is null")
            val watchFaceDataNotReady =
                context.getString(R.string.tips_and_user_manual_watchface_data_not_ready)
            val watchFaceTitle = context.getString(R.string.tips_and_user_manual_watchface_title)
            // A literal text replacement of "%s", not a format call: a template "A %s B" with
            // title T yields "A T B", and each "%s" occurrence is replaced.
            val dataReady =
                watchFaceDataNotReady.replace("%s", watchFaceTitle, false)
            // The null case only shows a message; no screen is opened.
            AboutWatchUtilities.showMessage(context, dataReady)
        }
    }

    /**
     * Clears the tips screens' saved navigation: no page or category, no selected page (-1), and
     * the drawer state back to true.
     */
    private fun resetTipsData() {
        TipsAndUserManualUtilities.savedPageIndex = null
        TipsAndUserManualUtilities.savedSelectedCatagory = null
        TipsAndUserManualUtilities.savedSelectedPageIndex = -1
        TipsAndUserManualUtilities.savedDrawerState = true
    }

    /**
     * Sends one analytics event per known category, each with the same "TM001" first code and a
     * distinct second code; any category not listed sends nothing.
     */
    private fun sendTipsSALog(category: TipsCategory) {
        TipsLog.I(TAG, "sendTipsSALog()", "category: " + category.name)
        if (category == TipsCategory.WHATS_NEW) {
            SALogUtil.insertSALog(
                "TM001", "TM0110",
                "What\u2019s new"
            )
        } else if (category == TipsCategory.BASIC_FEATURES) {
            SALogUtil.insertSALog(
                "TM001",
                "TM0102",
                "Getting around (Basic features)"
            )
        } else if (category == TipsCategory.SETTINGS_AND_PERSONILIZATION) {
            SALogUtil.insertSALog(
                "TM001",
                "TM0111",
                "Adjusting settings"
            )
        } else if (category == TipsCategory.APPS_AND_FEATURES) {
            SALogUtil.insertSALog(
                "TM001", "TM0112",
                "Apps and features"
            )
        } else if (category == TipsCategory.GESTURES) {
            SALogUtil.insertSALog(
                "TM001", "TM0113",
                "Gestures"
            )
        } else if (category == TipsCategory.HEALTH) {
            SALogUtil.insertSALog(
                "TM001", "TM0106",
                "Tracking your health"
            )
        } else if (category == TipsCategory.WEARING_YOUR_WATCH) {
            SALogUtil.insertSALog(
                "TM001",
                "TM0109",
                "Wear your watch the right way"
            )
        }
    }


    /**
     * Returns the stored tip for this device and category, or a default chosen by category and
     * watch One UI version.
     */
    fun getLastTipsVisited(context: Context, deviceId: String, category: TipsCategory): TipsId {
        TipsLog.I(
            TAG, "getLastTipsVisited()",
            "deviceId: $deviceId, category: ${category.name}"
        )
        try {
            // The preferences file name must match saveLastTipsVisited: for a watch type named FOO
            // and deviceId abc it is foo_abc; Locale.ROOT keeps the lowercasing the same in every
            // device locale.
            val watchType: String = TipsAndUserManualSharedUtility.getTipsWatchType().name.lowercase(
                Locale.ROOT
            )
            val sharedPreferences =
                context.getSharedPreferences("${watchType}_$deviceId", Context.MODE_PRIVATE)

            // Key is "tips_" plus the category name, the same key saveLastTipsVisited writes.
            if (sharedPreferences.contains("tips_" + category.name)) {
                val page = sharedPreferences.getString(
                    "tips_" + category.name, ""
                )
                // An empty or null stored string falls through to the defaults below.
                if (page != null && page.isNotEmpty()) {
                    TipsLog.I(TAG, "getLastTipsVisited()", "page : $page")
                    // valueOf throws for a name that is not a TipsId; the catch below logs it and
                    // the defaults are used instead.
                    return TipsId.valueOf(page)
                }
            }
        } catch (exception: Exception) {
            TipsLog.I(TAG, "getLastTipsVisited()", "Error : " + exception.localizedMessage)
            exception.printStackTrace()
        }

        // Defaults: WHATS_NEW depends on version and model, every other category gets
        // SWIPE_TO_NAVIGATE.
        if (category == TipsCategory.WHATS_NEW) {
            // Versions are checked from newest down, so a watch at ONEUI6 or above never reaches
            // the ONEUI5 branch.
            if (TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                >= WatchOneUIVersions.ONEUI6.version
            ) {
                // Example: version at least ONEUI6 and isWatch7X2 true gives
                // QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON; version at least ONEUI6 and false gives
                // CREATE_CUSTOM_WORKOUT_ROUTINE.
                if (TipsAndUserManualUtilities.isWatch7X2(deviceId)) {
                    TipsLog.I(
                        TAG,
                        "getLastTipsVisited()",
                        "page (default) : CUSTOMIZE_HOME_BUTTON"
                    )
                    return TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON
                } else {
                    TipsLog.I(
                        TAG,
                        "getLastTipsVisited()",
                        "page (default) : CREATE_CUSTOM_WORKOUT_ROUTINE"
                    )
                    return TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE
                }
            } else if (TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                >= WatchOneUIVersions.ONEUI5.version
            ) {
                TipsLog.I(
                    TAG,
                    "getLastTipsVisited()",
                    "page (default) : EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE"
                )
                return TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE
            } else {
                TipsLog.I(
                    TAG,
                    "getLastTipsVisited()",
                    "page (default) : SAVE_YOUR_FAVOURITE_WATCHFACES"
                )
                return TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES
            }
        } else {
            TipsLog.I(TAG, "getLastTipsVisited()", "page (default) : SWIPE_TO_NAVIGATE")
            return TipsId.SWIPE_TO_NAVIGATE
        }
    }

    /**
     * Maps each SHealthTipsPages value to a launch through HealthConnectivityLaunch; the same try
     * covers every branch so a launch failure is logged, not thrown.
     */
    fun openSHealthPage(
        context: Context, page: SHealthTipsPages
    ) {

        TipsLog.I(TAG, "openSHealthPage()", "page: " + page.name)
        try{
            when(page){
                // Each branch passes a deep link URL and a number to launchShealthDetails; the URL
                // selects the destination screen and carries src=watchTips.
                SHealthTipsPages.SNORESETTING -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.sleep&action=view&&destination=snore.setting&src=watchTips", 6180000)
                }
                SHealthTipsPages.OXYGENSETTING -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.sleep&action=view&&destination=spo2.setting&src=watchTips", 6186000)
                }
                SHealthTipsPages.SETTARGETS -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?action=view&sc_id=tracker.weight&destination=target&src=watchTips", 4700000)
                }
                SHealthTipsPages.ADVANCEDMEASUREMENT -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.sleep&action=view&destination=advanced.measurement&src=watchTips", 6240089)
                }
                SHealthTipsPages.CUSTOM_WORKOUT_ROUTINE -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.exercise&action=view&destination=create_routine&v_s=6.24&src=watchTips", 4700000)
                }
                SHealthTipsPages.SLEEP_APNEA -> {
                    // The only page opened without a URL, through its own launcher method.
                    HealthConnectivityLaunch.launchSleepApnea(context);
                }
                SHealthTipsPages.BODYS_BATTERY_LEVEL -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.vitality&action=view&destination=main&v_s=6.27&src=watchTips", 4700000)
                }
                SHealthTipsPages.MONITOR_CHILDS_HEALTH_DATA -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=mypage&v_s=6.27&src=watchTips", 6270000)
                }
                SHealthTipsPages.RUNNING_COACH-> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?action=view&sc_id=tracker.exercise&destination=periodization_training&target=select_about_or_detail&src=watchTips", 6300000)
                }
                SHealthTipsPages.MINDFULNESS -> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=mood&action=view&destination=main&src=watchTips", 6300000)
                }
                SHealthTipsPages.ANTIOXIDANT_INDEX-> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.antioxidant&action=view&destination=main&reset=1&v_s=6.30&src=watchTips", 6300000)
                }
                SHealthTipsPages.VASCULAR_LOAD-> {
                    HealthConnectivityLaunch.launchShealthDetails(context, "https://shealth.samsung.com/deepLink?sc_id=tracker.vascular_load&action=view&destination=main&reset=1&v_s=6.30&src=watchTips", 6300000)
                }
            }
        }catch (exception: Exception){
            // Logged at error level, unlike most other failures here, which use TipsLog.I.
            TipsLog.E(
                TAG,
                "openSHealthPage()",
                "exception while launching the SHealth application : " + exception.localizedMessage
            )
            exception.printStackTrace()
        }
    }

    fun openSamsungMemberURL(context: Context) {
        TipsLog.I(TAG, "openSamsungMemberURL()", "")
        // The event is recorded before the connectivity check, so it is sent even when no page
        // opens.
        SALogUtil.insertSALog(
            "TM001", "TM0114",
            "Quick solutions"
        )
        // With no connection a dialog is shown instead of starting the browser intent.
        if (HostManagerUtils.getConnectivityStatus(context)) {
            // No try/catch surrounds this start, unlike startUserManual.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://r1.community.samsung.com/t5/%EC%86%90%EC%89%AC%EC%9A%B4-%ED%95%B4%EA%B2%B0-%EB%B0%A9%EB%B2%95/bg-p/kr-community-UntactCare")
                )
            )
        } else {
            TipsAndUserManualUtilities.showNoNetworkConnectedDialog(context)
        }
    }

    /**
     * Dispatches a tip's button press: exactly one opener runs for a matching action id, and data
     * is only read by the three watch-face actions.
     */
    fun performButtonAction(
        context: Context,
        deviceId: String,
        action: Int,
        data: Any? = null
    ) {
        TipsLog.I(
            TAG, "performButtonAction()",
            "deviceId: $deviceId, action: $action"
        )
        // The chain compares the raw Int against each TipsAction actionId in order; the first
        // match wins, so two entries sharing an id would leave the later one unreachable.
        if (action == TipsAction.OPEN_ADVANCED_AND_HIGHLIGHT_GESTURE.actionId) {
            openAdvancedPageAndHighlightGestures(context)
        } else if (action == TipsAction.OPEN_SHEALTH_OXYGEN_SETTINGS.actionId) {
            openSHealthPage(context, SHealthTipsPages.OXYGENSETTING)
        } else if (action == TipsAction.OPEN_ADVANCED_CMC_PAGE.actionId) {
            openAdvancedPageForCMC(context, deviceId)
        } else if (action == TipsAction.OPEN_ADVANCED_AND_HIGHLIGHT_SHORT_PRESS.actionId) {
            openAdvancedPageAndHighlightRecentApps(context)
        } else if (action == TipsAction.OPEN_DOUBLE_PRESS_MENU.actionId) {
            openAdvancedPageAndHighlightDoublePress(context)
        } else if (action == TipsAction.OPEN_ORIENTATION_MENU.actionId) {
            openOrientationMenu(context)
        } else if (action == TipsAction.OPEN_SHEALTH_SNORING_SETTINGS.actionId) {
            openSHealthPage(context, SHealthTipsPages.SNORESETTING)
        } else if (action == TipsAction.OPEN_BIXBY_QUICK_COMMAND.actionId) {
            openBixbyQuickCommand(context, deviceId)
        } else if (action == TipsAction.OPEN_SHEALTH_SET_TARGETS.actionId) {
            openSHealthPage(context, SHealthTipsPages.SETTARGETS)
        } else if (action == TipsAction.OPEN_BIXBY_READ_NOTIFICATION_ALOUD.actionId) {
            openBixbyReadNotificationAloud(context)
        } else if (action == TipsAction.OPEN_UNIVERSAL_GESTURE.actionId) {
            openUniversalGesture(context)
        } else if (action == TipsAction.OPEN_SET_AN_ALBUM_OR_STORY_AS_WATCHFACE.actionId) {
            // as? turns data of any other type into null, which makes the opener show its
            // not-ready message.
            openWatchFaceCustomization(context, data as? ExWatchFace, MY_PHOTO_INITIAL_TAB)
        } else if (action == TipsAction.OPEN_ADVANCED_MEASUREMENT.actionId) {
            openSHealthPage(context, SHealthTipsPages.ADVANCEDMEASUREMENT)
        } else if (action == TipsAction.OPEN_ALWAYS_ON_DISPLAY.actionId) {
            openDisplayAndHighlightAlwaysOnDisplay(context)
        } else if (action == TipsAction.OPEN_TRANSFER_YOUR_WATCH.actionId) {
            openTransferWatchWithoutResetting(context)
        } else if (action == TipsAction.OPEN_CUSTOMIZABLE_HW_BUTTON.actionId) {
            // OPEN_CUSTOMIZABLE_HW_BUTTON, OPEN_MOVE_THROUGH_EXERCISE and
            // OPEN_QUICK_ACTION_AT_THE_PRESS_OF_A_BUTTON all land on the same ActionFragment.
            openButtonAndGestureAction(context)
        } else if (action == TipsAction.OPEN_TRY_NIGHT_MODE.actionId) {
            openWatchFaceCustomization(context, data as? ExWatchFace, ULTRA_ALALOG_NIGHT_MODE_INITIAL_TAB)
        } else if (action == TipsAction.OPEN_MOVE_THROUGH_EXERCISE.actionId) {
            openButtonAndGestureAction(context)
        } else if (action == TipsAction.OPEN_CUSTOM_WORKOUT_ROUTINE.actionId){
            openSHealthPage(context,SHealthTipsPages.CUSTOM_WORKOUT_ROUTINE)
        } else if (action == TipsAction.OPEN_SLEEP_APNEA.actionId){
            openSHealthPage(context,SHealthTipsPages.SLEEP_APNEA)
        } else if (action == TipsAction.OPEN_BODYS_BATTERY_LEVEL.actionId){
            openSHealthPage(context,SHealthTipsPages.BODYS_BATTERY_LEVEL)
        } else if (action == TipsAction.OPEN_DOUBLE_PINCH.actionId){
            openDoublePinch(context);
        } else if (action == TipsAction.OPEN_TOUCH_ALWAYS_ON_DISPLAY.actionId){
            openDisplayAndHighlightAlwaysOnDisplay(context);
        } else if (action == TipsAction.OPEN_CHILD_WATCH_DISTRACTION_FREE.actionId){
            // Both child-watch actions go to the same family link opener.
            openFamilyLinkApp(context)
        } else if (action == TipsAction.OPEN_PARENT_MANAGED_CONTACTS.actionId){
            openFamilyLinkApp(context)
        } else if (action == TipsAction.OPEN_MONITOR_CHILDS_HEALTH_DATA.actionId){
            openSHealthPage(context,SHealthTipsPages.MONITOR_CHILDS_HEALTH_DATA);
        } else if (action == TipsAction.OPEN_RESET_PAGE.actionId){
            openResetPage(context)
        } else if (action == TipsAction.OPEN_START_SPEAKING_RIGHT_AWAY.actionId){
            openRaiseToTalk(context)
        } else if (action == TipsAction.OPEN_QUICK_ACTION_AT_THE_PRESS_OF_A_BUTTON.actionId){
            openButtonAndGestureAction(context)
        } else if (action == TipsAction.OPEN_TRY_LOW_LIGHT_MODE_CLASSIC.actionId){
            openWatchFaceCustomization(context,data as? ExWatchFace,SPORTY_CLASSIC_NIGHT_MODE_INITIAL_TAB)
        } else if (action == TipsAction.OPEN_TAKE_YOUR_RUNNING_TO_NEXT_LEVEL.actionId){
            openSHealthPage(context,SHealthTipsPages.RUNNING_COACH)
        } else if (action == TipsAction.OPEN_MAKE_MINDFULNESS_A_HABIT.actionId){
            openSHealthPage(context,SHealthTipsPages.MINDFULNESS);
        } else if (action == TipsAction.OPEN_TRACK_YOUR_ANTIOXIDANT_INDEX.actionId){
            openSHealthPage(context,SHealthTipsPages.ANTIOXIDANT_INDEX)
        } else if (action == TipsAction.OPEN_TRACK_YOUR_VASCULAR_LOAD.actionId){
            openSHealthPage(context, SHealthTipsPages.VASCULAR_LOAD)
        } else if (action == TipsAction.OPEN_SHAKE_TO_DISMISS_ALERT.actionId){
            openShakeToDismissAlert(context)
        } else if (action == TipsAction.OPEN_KNOCK_KNOCK.actionId){
            openKnockKnockGesture(context)
        }
        // Runs after the chain whatever matched, including an action id that matched nothing.
        SALogUtil.insertSALog(
            "TM002", "TM0206",
            "Try it"
        )
    }

    /**
     * Stores visited.name under "tips_" plus the category name in the per-watch-type, per-device
     * preferences file read by getLastTipsVisited.
     */
    fun saveLastTipsVisited(context: Context, deviceId: String, category: TipsCategory, visited: TipsId) {
        TipsLog.I(
            TAG, "saveLastTipsVisited()",
            "deviceId: $deviceId, category: ${category.name}, name: ${visited.name}"
        )
        val watchType: String = TipsAndUserManualSharedUtility.getTipsWatchType().name.lowercase(
            Locale.ROOT
        )
        val sharedPreferencesName = "${watchType}_$deviceId"
        // Only WHATS_NEW and BASIC_FEATURES are saved, and UNKNOWN is never saved; any other call
        // returns without writing or logging "saved!".
        if ((category == TipsCategory.WHATS_NEW || category == TipsCategory.BASIC_FEATURES) && visited != TipsId.UNKNOWN) {
            try {
                val sharedPreferences:
                        SharedPreferences
                val preferencesEditor:
                        SharedPreferences.Editor
                sharedPreferences = context.getSharedPreferences(
                    sharedPreferencesName, Context.MODE_PRIVATE
                )
                preferencesEditor = sharedPreferences.edit()
                preferencesEditor.putString(
                    "tips_" + category.name, visited.name
                )
                // apply() commits to memory at once and writes to disk in the background, so no
                // result or write error reaches this code.
                preferencesEditor.apply()
                TipsLog.I(TAG, "saveLastTipsVisited()", "saved!")
            } catch (exception: Exception) {
                TipsLog.I(TAG, "saveLastTipsVisited()", "error " + exception.localizedMessage)
                exception.printStackTrace()
            }
        }
    }

    fun showTipsAndUserManualPage(context: Context) {
        TipsLog.I(TAG, "showTipsAndUserManualPage()", "is called")
        // Logging runs before the reset and launch.
        HomeSALoggingUtil.launchTipsLogging()
        // Reset precedes the start call so the main tips fragment is launched with saved
        // navigation state cleared.
        resetTipsData()

        Navigator.startFragmentWithTipsActivity(context, TipsAndUserManualMainFragment::class.java)
    }

    /**
     * Starts the tips activity by class name, so it needs no Navigator and can run from a
     * non-Activity context.
     */
    fun showTipsAndUserManualPageWithDeviceId(
        context: Context,
        deviceId: String,
        fromPhoneTips: Boolean = false
    ) {
        TipsLog.I(TAG, "showTipsAndUserManualPageWithDeviceId()", "deviceId: $deviceId")
        val intent = Intent()
        intent.setClassName(
            context.packageName, "com.samsung.android.waterplugin.activity.TipsActivity"
        )

        // The fragment is given by string in the "class" extra; renaming that class breaks this
        // path silently.
        val fragment = "com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment"
        intent.putExtra("class", fragment)
        // An empty deviceId leaves "device_address" out of the intent entirely rather than sending
        // an empty value.
        if (deviceId.isNotEmpty()) {
            intent.putExtra("device_address", deviceId)
        }
        if (fromPhoneTips) {
            intent.putExtra("phone_tips", true)
        }
        // Assigning flags replaces any set earlier; NEW_TASK is needed to start from a
        // non-Activity context, and NO_USER_ACTION suppresses the user-leave callback of the
        // activity being left.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // A failed start is only printed, not logged through TipsLog.
        try {
            context.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun showTipsCategory(
        context: Context,
        deviceId: String,
        isFromOOBE: Boolean,
        category: TipsCategory
    ) {
        TipsLog.I(TAG, "showTipsCategory()", "category: ${category.name}")
        // Analytics first, then reset, then launch; the event is sent even if the launch later
        // fails.
        sendTipsSALog(category)
        resetTipsData()


        Navigator.startFragmentWithTipsActivity(context, TipsAndUserManualTipsSelectionFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                // The category travels as its enum name string, to be turned back into a
                // TipsCategory on the receiving side.
                intent?.putExtra("tips_type", category.name)
                intent?.putExtra("tips_from_oobe", isFromOOBE)
                intent?.putExtra("tips_device_id", deviceId)
            }
        })
    }

    fun showTipsPage(
        context: Context,
        deviceId: String,
        isFromOOBE: Boolean,
        tipsCategory: TipsCategory,
        pageIndex: Int
    ) {
        // Unlike showTipsCategory, no analytics event or log line is sent for this launch.
        resetTipsData()

        Navigator.startFragmentWithTipsActivity(context, TipsAndUserManualTutorialsViewFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("tips_type", tipsCategory.name)
                // pageIndex is passed through unchecked, together with the instant-navigate flag,
                // so the tutorials view opens directly at that page.
                intent?.putExtra("tips_fragment_no_to_load", pageIndex)
                intent?.putExtra("tips_from_oobe", isFromOOBE)
                intent?.putExtra("tips_device_id", deviceId)
                intent?.putExtra("tips_instant_navigate_to_page", true)
            }
        })
    }

    fun startUserManual(context: Context) {
        TipsLog.I(TAG, "startUserManual()", "")
        // A null or empty device id ends the method with no message.
        val currentDeviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        if (currentDeviceId != null && currentDeviceId.isNotEmpty()) {
            val currentDeviceModelNumber =
                CompanionServiceClient.getWatchModelNumber(currentDeviceId)
            // An empty model number returns early as well, so the later "Device model not found"
            // branch is not reached from here.
            if (currentDeviceModelNumber.isEmpty()) {
                return
            }
            TipsLog.I(
                TAG, "startUserManual()",
                "currentDeviceModelNumber: $currentDeviceModelNumber"
            )
            val url: String
            if (currentDeviceModelNumber.isNotEmpty()) {
                if (HostManagerUtils.getConnectivityStatus(context)) {
                    // US is checked before Canada; e.g. a model "M1" that is neither gives the
                    // path segment mod/M1/nos, while US uses modus and Canada modca.
                    url = if (TipsAndUserManualUtils.isUSModel) {
                        TipsLog.I(TAG, "startUserManual()", "isUSModel: true")
                        "http://www.samsung.com/m-manual/modus/$currentDeviceModelNumber/nos"
                    } else if (TipsAndUserManualUtils.isCanadaModel) {
                        TipsLog.I(TAG, "startUserManual()", "isCanadaModel: true")
                        "http://www.samsung.com/m-manual/modca/$currentDeviceModelNumber/nos"
                    } else {
                        TipsLog.I(TAG, "startUserManual()", "Non USA and non-Canadian")
                        "http://www.samsung.com/m-manual/mod/$currentDeviceModelNumber/nos"
                    }
                    TipsLog.I(TAG, "startUserManual()", "url: $url")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        // The event is recorded inside the try before the start, so it is sent
                        // even when no browser can open the page.
                        SALogUtil.insertSALog(
                            "TM001", "TM0107",
                            "User manual"
                        )
                        context.startActivity(intent)
                        TipsLog.I(TAG, "startUserManual()", "Online manual displayed in browser")
                    } catch (exception: ActivityNotFoundException) {
                        TipsLog.I(
                            TAG, "startUserManual()", "No browser apps : " +
                                    exception.message
                        )
                    } catch (exception: Exception) {
                        TipsLog.I(TAG, "startUserManual()", "Error : " + exception.message)
                        exception.printStackTrace()
                    }
                } else {
                    // With no connection a dialog is shown and no URL is built.
                    TipsAndUserManualUtilities.showNoNetworkConnectedDialog(context)
                }
            } else {
                TipsLog.I(TAG, "startUserManual()", "Device model not found")
            }
        }
    }
}
