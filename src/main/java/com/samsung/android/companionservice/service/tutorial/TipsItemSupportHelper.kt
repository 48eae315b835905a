/*
 * Decides whether each tutorial tip page should be shown for a given paired watch, combining the
 * watch's One UI version, model and sales region, kids-mode state, the phone's country and locale,
 * and installed health and call-sharing features. isTipsSupported is the single public entry point
 * for tips: it maps every TipsId to a Boolean through the private helpers below and logs the
 * outcome. The helpers are stateless and read live values from WRCompanionServiceInterface,
 * SharedCommonUtils, the package manager and the default Locale on every call, so results can
 * change between calls. isShealthEnabled is also public and throws when the health package is
 * absent, unlike the other helpers, which return false on missing data.
 */
package com.samsung.android.companionservice.service.tutorial

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.samsung.android.companionservice.cmc.enabler.CmcEnabler
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.service.pay.WatchPayAppTypeManager
import com.samsung.android.companionservice.service.pay.WatchPayConstants
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualConstants
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.Locale

object TipsItemSupportHelper {
    /**
     * Log tag shared by TipsLog and android.util.Log calls throughout this object.
     */
    private val TAG = "TipsItemSupportHelper"

    /**
     * Returns whether tipsPage applies to the watch identified by deviceId. The `when` is used as
     * an expression over the TipsId enum with no else branch, so every constant must be handled
     * here; adding a TipsId without a branch stops compilation. Conditions are evaluated with
     * short-circuit && and ||, so later helper calls (and their log lines) only run when earlier
     * parts do not already decide the result.
     */
    fun isTipsSupported(tipsPage: TipsId, context: Context, deviceId: String): Boolean {
        // Pages with a version gate compare getWatchOneUIVersion(deviceId) against a
        // WatchOneUIVersions value: >= keeps a tip from that version onward, == limits it to
        // exactly one version, and <= drops it after that version.
        val output = when (tipsPage) {
            TipsId.SEE_WHAT_MATTERS_NOW,
            TipsId.SHAKE_TO_DISMISS_ALERTS,
            TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
            }

            TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES,
            TipsId.LOTS_OF_WAYS_TO_TYPE,
            TipsId.SWIPE_TO_NAVIGATE,
            TipsId.SWIPE_OR_PRESS_TO_GO_BACK,
            TipsId.OPEN_APP_WITH_HOME_BUTTON,
            TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON,
            TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES,
            TipsId.TAKE_A_SCREENSHOT,
            TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON,
            TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU,
            TipsId.KEEP_A_SNUG_FIT,
            TipsId.GET_GOOD_MEASUREMENTS,
            TipsId.SMALL_TIP_WHATS_NEW,
            TipsId.SMALL_TIP_BASIC_FEATURES,
            TipsId.SMALL_TIP_WHATS_NEW_ONEUI6,
            TipsId.TIPS_BANNER -> {
                // These pages are shown on every watch with no further check.
                true
            }

            TipsId.ALWAYS_ON_DISPLAY -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS -> {
                // Upper bound: a watch reporting a version above the ONEUI7 value no longer gets
                // this tip.
                TutorialUtilities.getWatchOneUIVersion(deviceId) <= TutorialUtilities.WatchOneUIVersions.ONEUI7.version
            }

            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON -> {
                isWatch7X2(deviceId)
            }

            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8 -> {
                // Needs both the phone-side Watch8 check and the per-device action-button
                // capability; either one false hides the tip.
                SharedCommonUtils.isWatch8() && WRCompanionServiceInterface.isWatchSupportActionButton(deviceId)
            }

            TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP -> {
                isWatch7X2(deviceId)
            }

            TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING -> {
                isWatch7X2(deviceId)
            }

            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA -> {
                // Same model test as the other X2 pages, plus the ONEUI8 floor; the CLASSIC
                // variant below uses the negated model test so a given watch gets at most one of
                // the two low-mode pages.
                isWatch7X2(deviceId) && TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
            }

            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC -> {
                // Shown only for non-X2 watches on ONEUI8 or later that SharedCommonUtils reports
                // as neither Watch5 nor Watch4.
                isWatch7X2(deviceId).not() && TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version && (SharedCommonUtils.isWatch5().not() && SharedCommonUtils.isWatch4().not())
            }

            TipsId.TRACK_TRIATHLONS -> {
                isWatch7X2(deviceId)
            }

            TipsId.FIND_YOUR_WAY_BACK_TO_THE_START -> {
                // True for either model family; isWatch5Pro is tried first and isWatch7X2 is only
                // consulted when it returns false.
                isWatch5Pro(deviceId) || isWatch7X2(deviceId)
            }

            TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT -> {
                isWatch5Pro(deviceId) || isWatch7X2(deviceId)
            }

            // Single-expression branch without braces: the model test (Watch8, Watch7 or X2) and
            // the ONEUI8 floor must both hold.
            TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL ->
                (SharedCommonUtils.isWatch8() || SharedCommonUtils.isWatch7() || isWatch7X2(deviceId))
                    && (TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version)

            TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS -> {
                isWatch7X2(deviceId)
            }

            TipsId.MAKE_MINDFULNESS_A_HABIT -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
            }

            TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version
            }

            TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version
            }

            TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> {
                // Requires the ONEUI6 floor and a watch sales code classified as USA or Korean;
                // the region lookups run only when the version test passes.
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version &&
                    (isUSAWatch(context, deviceId) || isKoreanWatch(context, deviceId))
            }

            TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI6.version
            }

            TipsId.TRACK_YOUR_VASCULAR_LOAD -> {
                (SharedCommonUtils.isWatch8() || isWatch7X2(deviceId))
                    && (TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version)
            }

            TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX -> {
                // isWatch7X2Refresh already includes the ONEUI8 floor, so an X2 on an older
                // version fails here while any Watch8 passes regardless of version.
                SharedCommonUtils.isWatch8() || isWatch7X2Refresh(deviceId)
            }

            TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE -> {
                SharedCommonUtils.isWatch7() || SharedCommonUtils.isWatch8()
            }

            TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL -> {
                // The three child-related pages below are shown only when the watch was set up in
                // kids mode.
                WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId)
            }

            TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA -> {
                WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId)
            }

            TipsId.PARENT_MANAGED_CONTACTS -> {
                WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId)
            }

            TipsId.SET_A_WATCH_FOR_YOUR_CHILD -> {
                // The inverse case: shown on a non-kids-mode watch that still reports kids-mode
                // support.
                !WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId) && WRCompanionServiceInterface.isKidsModeSupported(deviceId)
            }

            TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            // Two alternatives joined by ||. The first needs the ONEUI5 floor, a Watch6 or Watch7
            // tips type and a USA/Korean watch; the second needs exactly the ONEUI8 value and a
            // USA/Korean watch. Example: a Watch8 type on ONEUI8 with a USA sales code fails the
            // first clause on type but passes the second.
            TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION -> {
                (TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version &&
                    (TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6 ||
                        TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch7) &&
                    (isUSAWatch(context, deviceId) || isKoreanWatch(context, deviceId)))
                    ||
                    (TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI8.version &&
                        (isUSAWatch(context, deviceId) || isKoreanWatch(context, deviceId)))
            }

            TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH -> {
                // The wallet check runs only after the version floor and a Watch6/7/8 tips type
                // are confirmed; otherwise the branch returns false without querying the pay app
                // type.
                if (TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version &&
                    (TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6 ||
                        TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch7 ||
                        TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch8)
                ) {
                    isSamsungWalletSupported(context, deviceId)
                } else {
                    false
                }
            }

            TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP -> {
                // Hidden when the phone is classified as a China phone by GoogleRequirementUtils,
                // even on supported versions.
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version && GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context).not()
            }

            TipsId.CONTROL_CALLS_FROM_YOUR_WATCH -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI -> {
                // Besides the ONEUI5 floor, the watch sales code must be classified as Korean.
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version && isKoreanWatch(context, deviceId)
            }

            TipsId.USE_HOME_BUTTON_TO_DICTATE -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI -> {
                // Needs a Watch8 or refreshed X2 model, a phone not classified as China and a
                // watch not classified as a Hong Kong model; the if/else yields exactly that
                // conjunction.
                if ((SharedCommonUtils.isWatch8() || isWatch7X2Refresh(deviceId)) &&
                    GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context).not() && isHongKongWatch(context, deviceId).not()
                ) {
                    true
                } else {
                    false
                }
            }

            TipsId.START_SPEAKING_RIGHT_AWAY -> {
                (SharedCommonUtils.isWatch8() || SharedCommonUtils.isWatch7() || isWatch7X2(deviceId)) &&
                    TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
            }

            TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS -> {
                // isBixbySupported is evaluated only when the ONEUI5 floor holds, since &&
                // short-circuits.
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version && isBixbySupported(
                    context,
                    deviceId,
                )
            }

            TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE -> {
                // Also requires SharedCommonUtils.isSamsungDevice() to be true for the phone.
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version && SharedCommonUtils.isSamsungDevice()
            }

            TipsId.UNIVERSAL_GESTURES -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING -> {
                // Hidden on China phones and on kids-mode watches.
                GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context).not() &&
                    WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId).not()
            }

            TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> {
                // Both the watch-type list in isQuickCommandSupported and the region check in
                // isBixbySupported must pass.
                isQuickCommandSupported() && isBixbySupported(context, deviceId)
            }

            TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH -> {
                (
                    TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version &&
                        (
                            isEnglishLocale() ||
                                isKoreanLocale()
                            )
                    )
            }

            TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version
            }

            // SWIPE and ROTATE bezel pages are complementary: for any device exactly one of them
            // is true, decided by the hardware bezel flag.
            TipsId.SWIPE_BEZEL_TO_SCROLL -> {
                isBezellessDevice(deviceId)
            }

            TipsId.ROTATE_BEZEL_TO_SCROLL -> {
                isBezellessDevice(deviceId).not()
            }

            TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH -> {
                // Delegates to isCMCTipsSupported, which returns false rather than throwing on any
                // failure.
                isCMCTipsSupported(context, deviceId)
            }

            TipsId.GET_COMPANION_APPS_AUTOMATICALLY -> {
                GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context).not()
            }

            TipsId.CONTROL_INTERRUPTIONS -> {
                // Exact ONEUI4 match and a phone SDK not above the TutorialConstants.ANDROID_S_V2
                // threshold.
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version && shouldShowControlInterruptions()
            }

            TipsId.CHANGE_STOPWATCH_STYLE -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version
            }

            TipsId.GET_SLEEP_INSIGHT_AND_COACHING -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI5.version
            }

            TipsId.LEARN_MORE_ABOUT_SLEEP -> {
                // Exact ONEUI4 match plus the health package check for both sleep pages; both page
                // checks run the same install/version test, so it executes twice when the first
                // passes.
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version &&
                    isSHealthPageSupported(context, SHealthTipsPages.SNORESETTING) && isSHealthPageSupported(
                    context,
                    SHealthTipsPages.OXYGENSETTING,
                )
            }

            TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version
            }

            TipsId.TAKE_YOUR_BLOOD_PRESSURE -> {
                // TAKE_YOUR_BLOOD_PRESSURE and CALIBRATE_THE_WATCH share the BP country list, so
                // they are always shown or hidden together.
                isBPOrECGAvailable(context, deviceId, CountryCheckType.BP)
            }

            TipsId.MEASURE_BODY_COMPOSITION -> {
                WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId).not()
            }

            TipsId.CALIBRATE_THE_WATCH -> {
                isBPOrECGAvailable(context, deviceId, CountryCheckType.BP)
            }

            TipsId.RECORD_YOUR_HEART_RHYTHM -> {
                // ECG page uses the separate ECG country list and is limited to the exact ONEUI4
                // version.
                TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version &&
                    isBPOrECGAvailable(context, deviceId, CountryCheckType.ECG)
            }

            TipsId.CREATE_YOUR_OWN_TILES -> {
                TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
            }

            // UNKNOWN is never shown.
            TipsId.UNKNOWN -> false
        }
        // Logged once per call with the final Boolean, after all helper logging for this page.
        TipsLog.I(TAG, "isTipsSupported()", "page: $tipsPage, supported: $output")
        return output
    }

    /**
     * Looks up the watch sales code and lets the shared utility classify it; apply logs the
     * Boolean and returns it unchanged.
     */
    private fun isHongKongWatch(context: Context, deviceId: String): Boolean {
        val watchModelCode = WRCompanionServiceInterface.getWatchSalesCode(deviceId)
        return TipsAndUserManualSharedUtility.isHongKongModel(context, watchModelCode).apply {
            TipsLog.I(TAG, "isHongKongWatch()", "deviceId: $deviceId, output: $this")
        }
    }

    /**
     * Maps a health page to whether it can be shown. Only OXYGENSETTING and SNORESETTING depend on
     * the installed health package; every other constant returns true without any package lookup.
     * The when has no else, so a new SHealthTipsPages constant must be added to one of these
     * branches.
     */
    private fun isSHealthPageSupported(context: Context, sHealthTipsPages: SHealthTipsPages): Boolean {
        val result = when (sHealthTipsPages) {
            SHealthTipsPages.OXYGENSETTING -> {
                isSupportedSHealthInstalledForTipsSleep(context)
            }
            SHealthTipsPages.SNORESETTING -> {
                isSupportedSHealthInstalledForTipsSleep(context)
            }
            SHealthTipsPages.SETTARGETS,
            SHealthTipsPages.ADVANCEDMEASUREMENT,
            SHealthTipsPages.CUSTOM_WORKOUT_ROUTINE,
            SHealthTipsPages.BODYS_BATTERY_LEVEL,
            SHealthTipsPages.MONITOR_CHILDS_HEALTH_DATA,
            SHealthTipsPages.SLEEP_APNEA,
            SHealthTipsPages.RUNNING_COACH,
            SHealthTipsPages.MINDFULNESS,
            SHealthTipsPages.ANTIOXIDANT_INDEX,
            SHealthTipsPages.VASCULAR_LOAD,
            -> {
                true
            }
        }

        TipsLog.I(TAG, "isSHealthPageSupported()", "page: $sHealthTipsPages, supported: $result")
        return result
    }

    /**
     * Compares the phone's SDK_INT with TutorialConstants.ANDROID_S_V2: strictly greater returns
     * false, equal or lower returns true.
     */
    private fun shouldShowControlInterruptions(): Boolean {
        return if (Build.VERSION.SDK_INT > TutorialConstants.ANDROID_S_V2) {
            TipsLog.I(TAG, "shouldShowControlInterruptions()", "false because TOS or above")
            false
        } else {
            TipsLog.I(TAG, "shouldShowControlInterruptions()", "true because below TOS")
            true
        }
    }

    /**
     * Prefers the original Bluetooth name: when it is non-null the `return` inside let exits the
     * function directly with a case-insensitive prefix match against WATCH5_PRO_BT_NAME, so the
     * run block is only reached when getOriginalBTName returns null. In that case the watch model
     * name is used, and a null or empty name yields false.
     */
    private fun isWatch5Pro(deviceId: String): Boolean {
        return SharedCommonUtils.getOriginalBTName(deviceId)?.let {
            TipsLog.I(TAG, "isWatch5Pro()", "bluetoothName: $it")
            return it.startsWith(TutorialConstants.WATCH5_PRO_BT_NAME, true)
        } ?: run {
            val deviceName = WRCompanionServiceInterface.getWatchModelName(deviceId).also {
                TipsLog.I(TAG, "isWatch5Pro()", "deviceName: $it")
            }
            if (deviceName.isNullOrEmpty()) {
                false
            } else {
                deviceName.startsWith(TutorialConstants.WATCH5_PRO_BT_NAME, true)
            }
        }
    }

    /**
     * Same lookup order as isWatch5Pro, matched case-insensitively against PROJECT_X2_MODEL.
     * Example: a non-null BT name decides the result alone, even if the model name would match
     * differently; only a null BT name falls back to getWatchModelName.
     */
    private fun isWatch7X2(deviceId: String): Boolean {
        return SharedCommonUtils.getOriginalBTName(deviceId)?.let {
            TipsLog.I(TAG, "isWatch7X2()", "bluetoothName: $it")
            return it.startsWith(TutorialConstants.PROJECT_X2_MODEL, true)
        } ?: run {
            val deviceName = WRCompanionServiceInterface.getWatchModelName(deviceId).also {
                TipsLog.I(TAG, "isWatch7X2()", "deviceName: $it")
            }
            if (deviceName.isNullOrEmpty()) {
                false
            } else {
                deviceName.startsWith(TutorialConstants.PROJECT_X2_MODEL, true)
            }
        }
    }

    /**
     * X2 model on a watch reporting at least the ONEUI8 version; either test failing gives false.
     */
    private fun isWatch7X2Refresh(deviceId: String): Boolean {
        return isWatch7X2(deviceId) && TutorialUtilities.getWatchOneUIVersion(deviceId) >= TutorialUtilities.WatchOneUIVersions.ONEUI8.version
    }

    /**
     * True only when WatchPayAppTypeManager reports the WALLET app type for this device; any other
     * type gives false.
     */
    private fun isSamsungWalletSupported(context: Context, deviceId: String): Boolean {
        return if (WatchPayAppTypeManager.getSupportedAppType(context, deviceId) == WatchPayConstants.Companion.SupportedApp.WALLET) {
            TipsLog.I(TAG, "isSamsungWalletSupported()", "deviceId: $deviceId, supported: yes")
            true
        } else {
            TipsLog.I(TAG, "isSamsungWalletSupported()", "deviceId: $deviceId, supported: false")
            false
        }
    }

    /**
     * The log shows the raw hardware-bezel flag, while the returned value is its negation.
     * Example: isSupportHWBezel true → returns false, so ROTATE_BEZEL_TO_SCROLL is shown and
     * SWIPE_BEZEL_TO_SCROLL is not.
     */
    private fun isBezellessDevice(deviceId: String): Boolean {
        val supportHWBezel = WRCompanionServiceInterface.isSupportHWBezel(deviceId)
        TipsLog.I(TAG, "isBezellessDevice()", "deviceId: $deviceId, output: $supportHWBezel")
        return supportHWBezel.not()
    }

    /**
     * Only the Watch4, Watch5, Watch6 and Watch7 tips types pass; Watch8 and any other type return
     * false. apply logs the result and returns the same Boolean.
     */
    private fun isQuickCommandSupported(): Boolean {
        val watchType = TipsAndUserManualSharedUtility.getTipsWatchType()
        return (watchType == TipsWatchType.Watch4 || watchType == TipsWatchType.Watch5 || watchType == TipsWatchType.Watch6 || watchType == TipsWatchType.Watch7).apply {
            TipsLog.I(TAG, "isQuickCommandSupported()", "watchType: ${watchType.name}, quickCommandSupport: $this")
        }
    }

    /**
     * Combines the watch sales code with the phone's ISO2 country from SetupWizardUtils; the
     * support decision itself is made by the shared utility.
     */
    private fun isBixbySupported(context: Context, deviceId: String): Boolean {
        val watchModelCode = WRCompanionServiceInterface.getWatchSalesCode(deviceId)
        val phoneCountryISO2Code = SetupWizardUtils.getCountryISO2(context)
        val result = TipsAndUserManualSharedUtility.isBixbySupported(context, watchModelCode, phoneCountryISO2Code)
        TipsLog.I(TAG, "isBixbySupported()", "deviceId: $deviceId, output: $result")
        return result
    }

    /**
     * Checks the language part of the current default Locale only, so for example both en_US and
     * en_GB give true.
     */
    private fun isEnglishLocale(): Boolean {
        val output = Locale.getDefault().language.startsWith(EN_GB_CAPS)
        TipsLog.I(TAG, "isEnglishLocale()", "output: $output")
        return output
    }

    private fun isKoreanLocale(): Boolean {
        val output = Locale.getDefault().language.startsWith(KO_KOREA_CAPS)
        TipsLog.I(TAG, "isKoreanLocale()", "output: $output")
        return output
    }

    /**
     * Language prefixes matched by isKoreanLocale and isEnglishLocale against Locale.language.
     */
    private const val KO_KOREA_CAPS = "ko"
    private const val EN_GB_CAPS = "en"

    /**
     * Classifies the watch by its sales code, not by phone country or locale.
     */
    private fun isKoreanWatch(context: Context, deviceId: String): Boolean {
        val watchModelCode = WRCompanionServiceInterface.getWatchSalesCode(deviceId)
        val isKorean = TipsAndUserManualSharedUtility.isKoreanModel(context, watchModelCode)
        TipsLog.I(TAG, "isKoreanWatch()", "deviceId: $deviceId, isKorean: $isKorean")
        return isKorean
    }

    /**
     * USA classification, also by watch sales code; used alongside isKoreanWatch in region-gated
     * pages.
     */
    private fun isUSAWatch(context: Context, deviceId: String): Boolean {
        val watchModelCode = WRCompanionServiceInterface.getWatchSalesCode(deviceId)
        val isUSA = TipsAndUserManualSharedUtility.isUSAModel(context, watchModelCode)
        TipsLog.I(TAG, "isUSAWatch()", "deviceId: $deviceId, isUSA: $isUSA")
        return isUSA
    }

    @Throws(IllegalStateException::class)
    fun isShealthEnabled(context: Context): Boolean {
        return try {
            val ai = context.packageManager.getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA)
            Log.i(TAG, " isShealthEnabled : ${ai.enabled}")
            ai.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i(TAG, "Exception : $e")
            throw IllegalStateException("com.sec.android.app.shealth is not installed.")
        }
    }

    /**
     * Install check only: any successful lookup counts as installed, whether or not the package is
     * enabled. The log message uses a different method name than this one.
     */
    private fun isShealthInstalled(context: Context): Boolean {
        Log.i(TAG, "getShealthPackageStatus()")
        return try {
            context.packageManager.getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns the package's integer versionCode, or TutorialConstants.SHEALTH_VERSION_EMPTY when
     * the package is not found; callers compare against that value to detect the missing case.
     */
    private fun getSHealthVersionCode(context: Context): Int {
        val pm = context.packageManager
        val pi: PackageInfo

        try {
            pi = pm.getPackageInfo("com.sec.android.app.shealth", 0)
            Log.i(
                TAG,
                "getSHealthVersionCode() : Version Code = ${pi.versionCode}" +
                    "\ngetSHealthVersionCode() : Version Name = ${pi.versionName}",
            )
            return pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i(TAG, "Exception : $e")
            e.printStackTrace()
        }
        return TutorialConstants.SHEALTH_VERSION_EMPTY
    }

    /**
     * Starts from true and clears the flag on every failing step: not installed, not enabled,
     * enable check throwing, version equal to the empty marker, or version below
     * SHEALTH_VERSION_6_1_8_6. Only an installed, enabled package at or above that constant keeps
     * true. The install check comes first, and the IllegalStateException catch also covers the
     * package disappearing between isShealthInstalled and isShealthEnabled.
     */
    private fun isSupportedSHealthInstalledForTipsSleep(context: Context): Boolean {
        var isSupportedSHealthInstalledForTipsSleep = true
        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep()")
        val isShealthInstalled = isShealthInstalled(context)
        if (isShealthInstalled) {
            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() isShealthInstalled returned true")
            try {
                val isShealthEnabled = isShealthEnabled(context)
                Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() isShealthEnabled returned $isShealthEnabled")

                if (isShealthEnabled) {
                    val shealthVersionCode = getSHealthVersionCode(context)
                    Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() getSHealthVersionCode returned $shealthVersionCode")
                    // The empty marker is checked before the minimum-version comparison so a
                    // lookup failure is reported separately from a version that is too old.
                    if (shealthVersionCode == TutorialConstants.SHEALTH_VERSION_EMPTY) {
                        isSupportedSHealthInstalledForTipsSleep = false
                        Log.i(
                            TAG,
                            "isSupportedSHealthInstalledForTipsSleep() getSHealthVersionCode is empty",
                        )
                    } else if (shealthVersionCode < TutorialConstants.SHEALTH_VERSION_6_1_8_6) { // less than 6.18.6
                        isSupportedSHealthInstalledForTipsSleep = false
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() version is less than 6.18.6")
                    } else { // greater or equal to 6.18.6
                        Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() version is equal or more than 6.18.6")
                    }
                } else {
                    isSupportedSHealthInstalledForTipsSleep = false
                }
            } catch (e: IllegalStateException) {
                Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() try catch error ${e.localizedMessage}")
                e.printStackTrace()
                isSupportedSHealthInstalledForTipsSleep = false
            }
        } else {
            isSupportedSHealthInstalledForTipsSleep = false
            Log.i(TAG, "isSupportedSHealthInstalledForTipsSleep() isShealthInstalled returned false")
        }

        return isSupportedSHealthInstalledForTipsSleep
    }

    /**
     * Checks run in order: China phone → false, kids-mode watch → false, phone without CMC support
     * → false. Otherwise a fresh CmcEnabler is created and init(context) is called before it is
     * queried. Watches with eSIM need both isWatchSupported and isSupportedCarrier; others need
     * only isWatchSupported. Any exception thrown anywhere in the block is caught, logged and
     * turned into false.
     */
    private fun isCMCTipsSupported(context: Context, deviceId: String): Boolean {
        return try {
            if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context).not()) {
                if (WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId)) {
                    TipsLog.I(TAG, "isCMCTipsSupported()", "Kids mode on, CMC not supported")
                    // This `return` exits isCMCTipsSupported directly from inside the try
                    // expression.
                    return false
                }
                if (CmcSharedUtil.isCmcSupported(context)) {
                    val isWatchEsimSupport = WRCompanionServiceInterface.isWatchEsimSupport(deviceId)
                    val cmcEnabler = CmcEnabler()
                    // init must run before isWatchSupported and isSupportedCarrier are called on
                    // this instance.
                    cmcEnabler.init(context)
                    val isCMCEnabled = cmcEnabler.isWatchSupported(deviceId)
                    val output = if (isWatchEsimSupport) {
                        val isSupportedCarrier = cmcEnabler.isSupportedCarrier(deviceId)
                        TipsLog.I(TAG, "isCMCTipsSupported()", "is LTE model, isCMCEnabled $isCMCEnabled and isSupportedCarrier $isSupportedCarrier")
                        isCMCEnabled && isSupportedCarrier
                    } else { // Bluetooth model
                        TipsLog.I(TAG, "isCMCTipsSupported()", "is BT model, isCMCEnabled $isCMCEnabled")
                        isCMCEnabled
                    }
                    output
                } else {
                    TipsLog.I(TAG, "isCMCTipsSupported()", "isCmcSupported() returned false")
                    false
                }
            } else {
                TipsLog.I(TAG, "isCMCTipsSupported()", "not supported in china")
                false
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "isCMCTipsSupported()", "error " + e.localizedMessage)
            e.printStackTrace()
            false
        }
    }

    /**
     * Health-related pages understood by isSHealthPageSupported; in this file only OXYGENSETTING
     * and SNORESETTING are passed to it.
     */
    enum class SHealthTipsPages {
        OXYGENSETTING,
        SNORESETTING,
        SETTARGETS,
        ADVANCEDMEASUREMENT,
        CUSTOM_WORKOUT_ROUTINE,
        SLEEP_APNEA,
        BODYS_BATTERY_LEVEL,
        MONITOR_CHILDS_HEALTH_DATA,
        RUNNING_COACH,
        MINDFULNESS,
        ANTIOXIDANT_INDEX,
        VASCULAR_LOAD,
    }

    /**
     * Selects which country list isBPOrECGAvailable checks: BP_AVAILABLE_COUNTRIES or
     * ECG_AVAILABLE_COUNTRIES.
     */
    enum class CountryCheckType {
        BP,
        ECG,
    }

    /**
     * Decides availability from the phone's ISO2 country and the watch's country code, both
     * uppercased before lookup in the chosen list. On an exact ONEUI4 watch, either country equal
     * to CHINA_COUNTRY_CODE returns false before any list lookup. Otherwise: both present → both
     * must be in the list; only one present → that one decides; neither present → false. Any
     * exception gives false.
     */
    private fun isBPOrECGAvailable(context: Context, deviceId: String, checkType: CountryCheckType): Boolean {
        TipsLog.I(TAG, "isBPOrECGAvailable()", "deviceId: $deviceId, checkType: ${checkType.name}")
        return try {
            val availableBPOrECGCountries = when (checkType) {
                CountryCheckType.BP ->
                    TipsAndUserManualConstants.BP_AVAILABLE_COUNTRIES

                CountryCheckType.ECG ->
                    TipsAndUserManualConstants.ECG_AVAILABLE_COUNTRIES
            }
            val phoneCountry = SetupWizardUtils.getCountryISO2(context)
            val watchCountry = WRCompanionServiceInterface.getWatchCountryCode(deviceId)
            TipsLog.I(TAG, "isBPOrECGAvailable()", "phoneCountry $phoneCountry watchCountry $watchCountry")
            // The China exclusion applies only when the watch reports exactly the ONEUI4 version;
            // on other versions the list lookup alone decides.
            if (TutorialUtilities.getWatchOneUIVersion(deviceId) == TutorialUtilities.WatchOneUIVersions.ONEUI4.version) {
                // Null-safe comparison: a null phoneCountry is simply not China here and is
                // handled by the branches below.
                val isPhoneChina = phoneCountry?.uppercase() == TutorialConstants.CHINA_COUNTRY_CODE
                if (isPhoneChina || watchCountry?.uppercase() == TutorialConstants.CHINA_COUNTRY_CODE) {
                    TipsLog.I(
                        TAG,
                        "isBPOrECGAvailable()",
                        "isOneUI5() == false and phoneCountry or watchCountry or both == China",
                    )
                    return false
                }
            }
            val output =
                if (!phoneCountry.isNullOrEmpty() && watchCountry.isNullOrEmpty().not()) {
                    TipsLog.I(TAG, "isBPOrECGAvailable()", "both value available")
                    // The !isNullOrEmpty checks let Kotlin smart-cast both values to non-null
                    // String, so uppercase() is called directly.
                    availableBPOrECGCountries.contains(phoneCountry.uppercase()) &&
                        availableBPOrECGCountries.contains(watchCountry.uppercase())
                } else if (!phoneCountry.isNullOrEmpty() && watchCountry.isNullOrEmpty()) {
                    TipsLog.I(TAG, "isBPOrECGAvailable()", "phone country available")
                    availableBPOrECGCountries.contains(phoneCountry.uppercase())
                } else if (phoneCountry.isNullOrEmpty() && watchCountry.isNullOrEmpty().not()) {
                    TipsLog.I(TAG, "isBPOrECGAvailable()", "watch country available")
                    availableBPOrECGCountries.contains(watchCountry.uppercase())
                } else {
                    TipsLog.I(TAG, "isBPOrECGAvailable()", "no value available")
                    false
                }
            TipsLog.I(TAG, "isBPOrECGAvailable()", "output: $output")
            output
        } catch (e: Exception) {
            TipsLog.I(TAG, "isBPOrECGAvailable()", "error " + e.localizedMessage)
            e.printStackTrace()
            false
        }
    }
}
