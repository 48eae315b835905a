/*
 * Decides, for one watch and one tip, whether a tips-and-user-manual page should be offered, and
 * maps tip identifiers to cloud animation entries. isTipsSupported is the main entry point. It
 * runs a single when over TipsId that combines the watch OneUI version, model checks, region
 * checks based on the watch sales code, kids-mode state from CompanionServiceClient and phone-side
 * checks. The region helpers and the Health page and wallet checks are separate public methods
 * that isTipsSupported also calls. The object keeps no mutable state: every answer is computed
 * again on each call and logged through TipsLog under TAG.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCloudAnimation
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.setting.HealthConnectivityLaunch
import com.samsung.android.waterplugin.constant.SupportedWalletApp
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities.CountryCheckType
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities.SHealthTipsPages
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities.WatchOneUIVersions
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.utils.getSupportedWalletType

/**
 * Stateless singleton, so its methods can be called from anywhere without setup. Each check
 * queries CompanionServiceClient or the utility classes again rather than caching a result.
 */
object TipSupportHelper {

    /**
     * Log tag passed to every TipsLog call in this object, so all entries from these checks can be
     * filtered together.
     */
    private val TAG = "TipSupportHelper"

    /**
     * Returns whether the given tip should be shown for the watch identified by deviceId. The
     * context is used only by checks that need it, such as region, wallet and Health app checks.
     * The result is logged before it is returned.
     */
    fun isTipsSupported(
        tipsPage: TipsId, context: Context, deviceId: String
    ): Boolean {
        // The when is used as an expression and has no else branch, so it covers every TipsId
        // value. Adding a TipsId entry will not compile until a branch is added here. In contrast,
        // mapTipsIdToCloudVI silently returns null for any id it does not list.
        val output = when (tipsPage) {
            // These tips have no conditions and are offered for every watch and phone.
            TipsId.TIPS_BANNER,
            TipsId.SWIPE_TO_NAVIGATE,
            TipsId.SWIPE_OR_PRESS_TO_GO_BACK,
            TipsId.SMALL_TIP_WHATS_NEW,
            TipsId.SMALL_TIP_BASIC_FEATURES,
            TipsId.SMALL_TIP_WHATS_NEW_ONEUI6,
            TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES,
            TipsId.LOTS_OF_WAYS_TO_TYPE,
            TipsId.OPEN_APP_WITH_HOME_BUTTON,
            TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON,
            TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES,
            TipsId.TAKE_A_SCREENSHOT,
            TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON,
            TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU,
            TipsId.KEEP_A_SNUG_FIT,
            TipsId.GET_GOOD_MEASUREMENTS,
                -> true

            // Version branches compare getWatchOneUIVersion(deviceId) with a WatchOneUIVersions
            // value. A ">=" test means that release or any later one. An "==" test means that
            // release only.
            TipsId.ALWAYS_ON_DISPLAY -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            // The && short-circuits, so isBixbySupported runs only after isQuickCommandSupported
            // has returned true.
            TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> TipsAndUserManualUtilities.isQuickCommandSupported() && TipsAndUserManualUtilities.isBixbySupported(
                context, deviceId
            )
            // This is the exact negation of the SWIPE_BEZEL_TO_SCROLL branch. For any one
            // isBezellessDevice result, only one of the two bezel tips is offered.
            TipsId.ROTATE_BEZEL_TO_SCROLL -> !TipsAndUserManualUtilities.isBezellessDevice(deviceId)
            // An exact match on ONEUI4. A watch on any other version, including later ones, does
            // not get this tip.
            TipsId.CHANGE_STOPWATCH_STYLE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version
            TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version
            // The version test comes first. On a watch that is not on ONEUI4, the && skips the
            // country availability lookup entirely.
            TipsId.RECORD_YOUR_HEART_RHYTHM -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version && TipsAndUserManualUtilities.isBPOrECGAvailable(
                context, deviceId, CountryCheckType.ECG
            )
            TipsId.SHAKE_TO_DISMISS_ALERTS -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI8.version
            TipsId.GET_COMPANION_APPS_AUTOMATICALLY -> !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(
                context
            )
            TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI8.version
            TipsId.SEE_WHAT_MATTERS_NOW -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI8.version
            // An upper bound, so this tip disappears on any version above ONEUI7's value.
            TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) <= WatchOneUIVersions.ONEUI7.version

            // The whole decision is delegated to isCMCTipsSupported with the same context and
            // deviceId.
            TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH ->
                TipsAndUserManualUtilities.isCMCTipsSupported(context, deviceId)

            // Both tips share the same country availability check, using the BP check type.
            TipsId.CALIBRATE_THE_WATCH,
            TipsId.TAKE_YOUR_BLOOD_PRESSURE,
                -> TipsAndUserManualUtilities.isBPOrECGAvailable(context, deviceId, CountryCheckType.BP)

            // Compares with "== false" rather than negating. If isSetupWizardKidsMode yields null,
            // this branch and the kids-only branches below all evaluate to false, so neither group
            // of tips is shown.
            TipsId.MEASURE_BODY_COMPOSITION ->
                CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == false

            // Kids-only tips, offered only when kids mode is reported as exactly true.
            TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL,
            TipsId.PARENT_MANAGED_CONTACTS,
            TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA,
                -> CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == true

            // Needs both conditions: the watch is not in kids mode, and the companion service says
            // kids mode is supported. The && skips the remote query when the first test fails.
            TipsId.SET_A_WATCH_FOR_YOUR_CHILD ->
                CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == false && try {
                    // A null companionService gives false through the elvis operator, as does a
                    // null answer from the call.
                    CompanionServiceClient.instance.companionService?.isKidsModeSupported(
                        deviceId
                    ) ?: false
                } catch (e: Exception) {
                    // Any exception from the remote call is printed and treated as unsupported, so
                    // one failing query cannot stop the when from returning.
                    e.printStackTrace()
                    false
                }

            // The UNKNOWN placeholder is never shown.
            TipsId.UNKNOWN -> false
            TipsId.GET_SLEEP_INSIGHT_AND_COACHING -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version
            // True through either of two routes, and both need a USA or Korean watch. Route one is
            // version ONEUI5 or later with a global watch type of Watch6 or Watch7. Route two is
            // exactly ONEUI8 with any watch type. For example, a Watch8 type on ONEUI8 in the USA
            // fails route one on the type but passes route two. getTipsWatchType takes no
            // deviceId. The region helpers may run more than once, and each call logs.
            TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION -> (TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && (TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6
                    || TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch7) && (isUSAWatch(
                context, deviceId
            ) || isKoreanWatch(context, deviceId))) || (TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI8.version && (isUSAWatch(
                context, deviceId
            ) || isKoreanWatch(context, deviceId)))
            // Needs version ONEUI5 or later, watch type Watch6, Watch7 or Watch8, and
            // isSamsungWalletSupported. The && chain means the wallet lookup only runs when the
            // first two tests pass.
            TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && (TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6
                    || TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch7
                    || TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch8) && isSamsungWalletSupported(
                context, deviceId
            )
            // Same ONEUI5 floor as the other map and calls tips. It is also hidden when the
            // GoogleRequirementUtils China-phone check is true.
            TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(
                context
            )
            TipsId.CONTROL_CALLS_FROM_YOUR_WATCH -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && isKoreanWatch(context, deviceId)
            TipsId.USE_HOME_BUTTON_TO_DICTATE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && TipsAndUserManualUtilities.isBixbySupported(
                context, deviceId
            )
            // Adds a phone-side check through SharedCommonUtils.isSamsungDevice on top of the
            // ONEUI5 floor.
            TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version && SharedCommonUtils.isSamsungDevice()
            TipsId.UNIVERSAL_GESTURES -> TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI5.version
            TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI5.version
            // No version condition. The tip is hidden for phones flagged by the China-phone check,
            // and also whenever the kids-mode result is not exactly false.
            TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING -> GoogleRequirementUtils.isChinaPhoneByGoogleLogic(
                context
            ).not() && CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == false

            // Offered when either model check passes. FIND_YOUR_WAY_BACK_TO_THE_START below uses
            // the same rule.
            TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT -> TipsAndUserManualUtilities.isWatch5Pro(deviceId) || TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            TipsId.FIND_YOUR_WAY_BACK_TO_THE_START -> TipsAndUserManualUtilities.isWatch5Pro(deviceId) || TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            // Needs exactly ONEUI4 and both Health pages. Both pages resolve to the same
            // HealthConnectivityLaunch check in isSHealthPageSupported, so this is one
            // installed-app condition evaluated twice. It also produces two log lines.
            TipsId.LEARN_MORE_ABOUT_SLEEP -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version && isSHealthPageSupported(
                context, SHealthTipsPages.SNORESETTING
            ) && isSHealthPageSupported(context, SHealthTipsPages.OXYGENSETTING)
            // The version must be exactly ONEUI4 and shouldShowControlInterruptions must also
            // agree.
            TipsId.CONTROL_INTERRUPTIONS -> TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) == WatchOneUIVersions.ONEUI4.version && TipsAndUserManualUtilities.shouldShowControlInterruptions()


            TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) == WatchOneUIVersions.ONEUI4.version && (TipsAndUserManualUtilities.isEnglishLocale() || TipsAndUserManualUtilities.isKoreanLocale())
            // Complement of ROTATE_BEZEL_TO_SCROLL above.
            TipsId.SWIPE_BEZEL_TO_SCROLL -> TipsAndUserManualUtilities.isBezellessDevice(deviceId)
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON -> TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP -> TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING -> TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            TipsId.TRACK_TRIATHLONS -> TipsAndUserManualUtilities.isWatch7X2(deviceId)
            TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS -> TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )
            TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI6.version
            TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI6.version && (isUSAWatch(
                context, deviceId
            ) || isKoreanWatch(context, deviceId))
            TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI6.version
            TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI6.version
            // Uses the device-independent UIUtils model checks, so deviceId plays no part in this
            // branch.
            TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE -> UIUtils.isWatch7() || UIUtils.isWatch8()
            // Needs both a Watch8 model and isWatchSupportActionButton2 for this deviceId. The &&
            // means the companion query is skipped on other models.
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8 -> UIUtils.isWatch8() && CompanionServiceClient.instance.isWatchSupportActionButton2(
                deviceId
            )
            // This branch and the CLASSIC branch below share the ONEUI8 floor and split on
            // isWatch7X2. On ONEUI8 or later, exactly one of the two low-mode tips is offered.
            // Below ONEUI8, neither is.
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA -> TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            ) && TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC -> !TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            ) && TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            // Needs a Watch8 model or a watch passing isWatch7X2Refresh. It is hidden for phones
            // flagged by the China-phone check and for Hong Kong watches. The Hong Kong sales-code
            // lookup runs last, only when every earlier test has passed.
            TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI -> (UIUtils.isWatch8()
                    || TipsAndUserManualUtilities.isWatch7X2Refresh(deviceId)) && !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(
                context
            ) && !isHongKongWatch(context, deviceId)

            // The parentheses matter: the ONEUI8 floor applies to all three model checks, not only
            // to the isWatch7X2 check.
            TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL -> (UIUtils.isWatch8() || UIUtils.isWatch7() || TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )) && TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            TipsId.CREATE_YOUR_OWN_TILES -> TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            TipsId.START_SPEAKING_RIGHT_AWAY -> (UIUtils.isWatch8() || UIUtils.isWatch7() || TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )) && TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            // No version test, unlike the vascular load branch below, which also requires ONEUI8
            // or later.
            TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX -> UIUtils.isWatch8() || TipsAndUserManualUtilities.isWatch7X2Refresh(
                deviceId
            )

            TipsId.TRACK_YOUR_VASCULAR_LOAD -> (UIUtils.isWatch8() || TipsAndUserManualUtilities.isWatch7X2(
                deviceId
            )) && TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version
            TipsId.MAKE_MINDFULNESS_A_HABIT -> TipsAndUserManualUtilities.getWatchOneUIVersion(
                deviceId
            ) >= WatchOneUIVersions.ONEUI8.version
        }

        // Every evaluation is logged with the page and its result, so a missing tip can be traced
        // back to this decision.
        TipsLog.I(TAG, "isTipsSupported()", "page: $tipsPage, supported: $output")
        return output
    }


    /**
     * Tells whether a Health-app tips page can be opened from the phone. Most pages are always
     * allowed. Only the two sleep-setting pages depend on the installed app.
     */
    fun isSHealthPageSupported(context: Context, sHealthTipsPages: SHealthTipsPages): Boolean {
        // An exhaustive when with no else, so every new SHealthTipsPages value needs a branch
        // here.
        val output = when (sHealthTipsPages) {
            SHealthTipsPages.ADVANCEDMEASUREMENT,
            SHealthTipsPages.SETTARGETS,
            SHealthTipsPages.BODYS_BATTERY_LEVEL,
            SHealthTipsPages.MONITOR_CHILDS_HEALTH_DATA,
            SHealthTipsPages.SLEEP_APNEA,
            SHealthTipsPages.RUNNING_COACH,
            SHealthTipsPages.MINDFULNESS,
            SHealthTipsPages.ANTIOXIDANT_INDEX,
            SHealthTipsPages.VASCULAR_LOAD,
            SHealthTipsPages.CUSTOM_WORKOUT_ROUTINE,
                -> true

            // SNORESETTING and OXYGENSETTING both depend on the same installed-app check from
            // HealthConnectivityLaunch.
            SHealthTipsPages.SNORESETTING -> HealthConnectivityLaunch.isSupportedSHealthInstalledForTipsSleep(
                context
            )

            SHealthTipsPages.OXYGENSETTING -> HealthConnectivityLaunch.isSupportedSHealthInstalledForTipsSleep(
                context
            )
        }

        TipsLog.I(TAG, "isSHealthPageSupported()", "page: $sHealthTipsPages, supported: $output")

        return output
    }

    /**
     * Fetches the watch sales code from CompanionServiceClient each time and lets the shared
     * utility decide whether it is a Korean model. isUSAWatch and isHongKongWatch follow the same
     * pattern with their own utility check.
     */
    fun isKoreanWatch(context: Context, deviceId: String): Boolean {
        val deviceSalesCode = CompanionServiceClient.instance.getWatchSalesCode(deviceId)
        val isKorean = TipsAndUserManualSharedUtility.isKoreanModel(context, deviceSalesCode)
        TipsLog.I(
            TAG, "isKoreanWatch()", "deviceId: $deviceId, isKorean: $isKorean"
        )
        return isKorean
    }

    /**
     * Returns true only when the watch general settings report the orientation menu flag as
     * exactly true. Null settings, a null flag, false, or any exception while fetching all lead to
     * false.
     */
    fun isOrientationSupported(deviceId: String): Boolean {
        TipsLog.I(
            TAG, "isOrientationSupported()", "deviceId: $deviceId"
        )
        // The companion call can throw. Catching here turns a failed query into false instead of
        // propagating the error to the caller.
        try {
            val generalSettings2 = CompanionServiceClient.instance.getGeneralSettings2(deviceId)
            // The safe call covers a null generalSettings2. With the "== true" comparison, only an
            // explicit true returns early.
            if (generalSettings2?.isOrientationMenuIsVisibleInWatch != null && generalSettings2.isOrientationMenuIsVisibleInWatch == true) {
                TipsLog.I(
                    TAG, "isOrientationSupported()", ">> true"
                )
                return true
            }
        } catch (e: Exception) {

            // The error is logged and the stack trace printed. Execution then falls through to the
            // false result below.
            TipsLog.E(
                TAG, "isOrientationSupported()", "Error : ${e.localizedMessage}"
            )

            e.printStackTrace()
        }
        TipsLog.I(
            TAG, "isOrientationSupported()", ">> false"
        )
        return false
    }

    /**
     * Used by the heart rhythm and sleep apnea branches of isTipsSupported, always together with
     * isKoreanWatch.
     */
    fun isUSAWatch(context: Context, deviceId: String): Boolean {
        val deviceSalesCode = CompanionServiceClient.instance.getWatchSalesCode(deviceId)
        val isUSA = TipsAndUserManualSharedUtility.isUSAModel(context, deviceSalesCode)

        TipsLog.I(
            TAG, "isUSAWatch()", "deviceId: $deviceId, isUSA: $isUSA"
        )

        return isUSA
    }

    /**
     * Used only to exclude Hong Kong watches from the
     * SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI tip.
     */
    fun isHongKongWatch(context: Context, deviceId: String): Boolean {
        val deviceSalesCode = CompanionServiceClient.instance.getWatchSalesCode(deviceId)
        val isHongKong =
            TipsAndUserManualSharedUtility.isHongKongModel(context, deviceSalesCode)

        TipsLog.I(
            TAG, "isHongKongWatch()", "deviceId: $deviceId, output: $isHongKong"
        )

        return isHongKong
    }

    /**
     * True only when getSupportedWalletType returns SupportedWalletApp.WALLET for this watch. Any
     * other wallet type, including other values of the same enum, gives false.
     */
    fun isSamsungWalletSupported(context: Context, deviceId: String): Boolean {
        val isSupported =
            UIUtils.getSupportedWalletType(context, deviceId) == SupportedWalletApp.WALLET

        TipsLog.I(
            TAG,
            "isSamsungWalletSupported()",
            "deviceId: $deviceId, supported: ${if (isSupported) "yes" else "false"}"
        )

        return isSupported
    }

    /**
     * Returns the TipsCloudAnimation entry used for a tip, or null for any TipsId not listed. For
     * example, TIPS_BANNER, KEEP_A_SNUG_FIT and UNKNOWN all give null. Callers must handle null,
     * because a supported tip does not necessarily have an animation.
     */
    fun mapTipsIdToCloudVI(animationVI: TipsId): TipsCloudAnimation? {
        // Because of the else branch, a newly added TipsId compiles without an entry here and maps
        // to null.
        return when (animationVI) {
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON -> TipsCloudAnimation.CUSTOMIZE_HW_BUTTON
            TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP -> TipsCloudAnimation.SOUND_A_SIREN
            TipsId.TRACK_TRIATHLONS -> TipsCloudAnimation.RECORD_MULTISPORT_WORKOUT_QUICKLY
            TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS -> TipsCloudAnimation.EXTEND_BATTERY_LIFE_DURING_LONG_WORKOUTS
            TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE -> TipsCloudAnimation.CREATE_CUSTOM_WORKOUT_ROUTINE
            TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> TipsCloudAnimation.FIND_YOUR_SLEEP_APNEA
            TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL -> TipsCloudAnimation.CHECK_YOUR_BODYS_ENERGY_SCORE
            TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH -> TipsCloudAnimation.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH
            TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE -> TipsCloudAnimation.TOUCH_ON_ALWAYS_ON_DISPLAY
            TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL -> TipsCloudAnimation.CHILDS_WATCH_DISTRACTION_FREE
            TipsId.PARENT_MANAGED_CONTACTS -> TipsCloudAnimation.PARENT_MANAGED_CONTACTS
            TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA -> TipsCloudAnimation.MONITOR_YOUR_CHILDS_HEALTH_DATA
            TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE -> TipsCloudAnimation.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE
            TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION -> TipsCloudAnimation.IRREGULAR_HEART_RHYTHM_NOTIFICATION
            TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH -> TipsCloudAnimation.USING_SAMSUNG_WALLET_ON_YOUR_WATCH
            TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP -> TipsCloudAnimation.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP
            TipsId.CONTROL_CALLS_FROM_YOUR_WATCH -> TipsCloudAnimation.CONTROL_CALLS_FROM_YOUR_WATCH
            TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI -> TipsCloudAnimation.RESPOND_TO_CHATS_WITH_AN_EMOJI
            TipsId.USE_HOME_BUTTON_TO_DICTATE -> TipsCloudAnimation.USE_HOME_BUTTON_TO_DICTATE
            TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS -> TipsCloudAnimation.LET_BIXBY_READ_YOUR_NOTIFICATIONS
            TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE -> TipsCloudAnimation.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE
            TipsId.UNIVERSAL_GESTURES -> TipsCloudAnimation.UNIVERSAL_GESTURES
            TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING -> TipsCloudAnimation.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING
            TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES -> TipsCloudAnimation.SAVE_YOUR_FAVOURITE_WATCHFACES
            TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT -> TipsCloudAnimation.SET_A_ROUTE_FOR_YOUR_WORKOUT
            TipsId.FIND_YOUR_WAY_BACK_TO_THE_START -> TipsCloudAnimation.FIND_YOUR_WAY_BACK_TO_THE_START
            TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> TipsCloudAnimation.DO_THINGS_FASTER_WITH_QUICK_COMMANDS
            TipsId.OPEN_APP_WITH_HOME_BUTTON -> TipsCloudAnimation.OPEN_APP_WITH_HOME_KEY
            TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON -> TipsCloudAnimation.SHOW_RECENT_APPS_WITH_BACK_KEY
            TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH -> TipsCloudAnimation.GET_AND_MAKE_CALLS_ON_YOUR_WATCH
            TipsId.GET_COMPANION_APPS_AUTOMATICALLY -> TipsCloudAnimation.GET_COMPANION_APPS_AUTOMATICALLY
            TipsId.TAKE_A_SCREENSHOT -> TipsCloudAnimation.TAKE_A_SCREENSHOT
            TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON -> TipsCloudAnimation.CONTROL_WORKOUT_WITH_THE_BACK_KEY
            TipsId.GET_SLEEP_INSIGHT_AND_COACHING -> TipsCloudAnimation.GET_SLEEP_INSIGHT_AND_COACHING
            TipsId.MEASURE_BODY_COMPOSITION -> TipsCloudAnimation.MEASURE_BODY_COMPOSITION
            else -> null
        }
    }

    /**
     * Returns a fixed constant. It reads no state and takes no input.
     */
    fun getBranchId(): Int = 51
}
