package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualConstants
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.cmc.enabler.CmcEnabler
import com.samsung.android.waterplugin.watchstatus.utils.NoNetworkConnectionDialog
import java.util.Locale

/**
 * The plug-in's side of the tips screens: the watch's One UI generation and model checks that
 * decide which tips apply, the tips of each section for a watch, and the page the tips screen
 * was on when it was left. The companion service asks the same questions for its tips
 * notifications (TipsItemSupportHelper); here they are asked through CompanionServiceClient.
 */
object TipsAndUserManualUtilities {
    private const val TAG = "TipsAndUserManualUtilities"

    private const val WATCH5_PRO_BT_NAME = "Galaxy Watch5 Pro"
    private const val PROJECT_X2_MODEL = "Ultra"
    private const val ANDROID_S_V2 = 32
    private const val CHINA_COUNTRY_CODE = "CN"
    private const val JAPAN_COUNTRY_CODE = "JP"
    private const val FAMILY_LINK_PACKAGE_NAME = "com.google.android.apps.kids.familylink"

    /** Versions compare by their numbers, so each entry keeps an increasing value. */
    enum class WatchOneUIVersions(val version: Int) {
        ONEUI4(4),
        ONEUI5(5),
        ONEUI6(6),
        ONEUI7(7),
        ONEUI8(8)
    }

    /** Pages whose support depends on the Samsung Health app (see TipSupportHelper). */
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

    /** Which country list isBPOrECGAvailable checks. */
    enum class CountryCheckType {
        BP,
        ECG,
    }

    // Where the tips screen was when it was left; reset when it is opened anew.
    var savedPageIndex: Int? = null
    var savedSelectedCatagory: TipsCategory? = null
    var savedSelectedPageIndex: Int = -1
    var savedDrawerState: Boolean = true

    /**
     * The watch's One UI generation. Only the major number counts, and 7 maps to ONEUI6; with no
     * version reported, a Watch6 counts as ONEUI5, a Watch7 as ONEUI6 and any other as ONEUI4.
     */
    @JvmStatic
    fun getWatchOneUIVersion(deviceId: String?): Int {
        val watchType = TipsAndUserManualSharedUtility.getTipsWatchType()
        val versionText = CompanionServiceClient.getWatchOneUiVersion(deviceId)
        val version = if (versionText.isEmpty()) {
            when (watchType) {
                TipsWatchType.Watch6 -> WatchOneUIVersions.ONEUI5
                TipsWatchType.Watch7 -> WatchOneUIVersions.ONEUI6
                else -> WatchOneUIVersions.ONEUI4
            }
        } else {
            val major = versionText.split(".")[0].toIntOrNull()
            when {
                major == null -> WatchOneUIVersions.ONEUI4
                major >= 8 -> WatchOneUIVersions.ONEUI8
                major >= 6 -> WatchOneUIVersions.ONEUI6
                major >= 5 -> WatchOneUIVersions.ONEUI5
                else -> WatchOneUIVersions.ONEUI4
            }
        }
        TipsLog.I(TAG, "getWatchOneUIVersion()", "deviceId: $deviceId, watchType: $watchType, version: $version")
        return version.version
    }

    /** The original Bluetooth name, else the model name, starts with the given name. */
    private fun isModel(deviceId: String?, name: String): Boolean {
        SharedCommonUtils.getOriginalBTName(deviceId)?.let { return it.startsWith(name, true) }
        val modelName = CompanionServiceClient.getWatchModelName(deviceId)
        return modelName.isNotEmpty() && modelName.startsWith(name, true)
    }

    @JvmStatic
    fun isWatch5Pro(deviceId: String?): Boolean = isModel(deviceId, WATCH5_PRO_BT_NAME)

    @JvmStatic
    fun isWatch7X2(deviceId: String?): Boolean = isModel(deviceId, PROJECT_X2_MODEL)

    /** An Ultra watch on One UI 8 or later. */
    @JvmStatic
    fun isWatch7X2Refresh(deviceId: String?): Boolean =
        isWatch7X2(deviceId) && getWatchOneUIVersion(deviceId) >= WatchOneUIVersions.ONEUI8.version

    /** True when the watch has no hardware bezel. */
    @JvmStatic
    fun isBezellessDevice(deviceId: String?): Boolean {
        val service = CompanionServiceClient.companionService ?: return false
        return try {
            !service.isSupportHWBezel(deviceId)
        } catch (e: Exception) {
            TipsLog.I(TAG, "isBezellessDevice()", "error ${e.message}")
            false
        }
    }

    /** Quick commands exist on Watch4 to Watch7. */
    @JvmStatic
    fun isQuickCommandSupported(): Boolean = TipsAndUserManualSharedUtility.getTipsWatchType() != TipsWatchType.Watch8

    /** Neither the watch's sales code nor the phone's country rules the voice assistant out. */
    @JvmStatic
    @JvmOverloads
    fun isBixbySupported(context: Context?, deviceId: String? = CompanionServiceClient.getCurrentWatchBtAddress()): Boolean =
        TipsAndUserManualSharedUtility.isBixbySupported(
            context, CompanionServiceClient.getWatchSalesCode(deviceId), SetupWizardUtils.getCountryISO2(context)
        )

    @JvmStatic
    fun isEnglishLocale(): Boolean = Locale.getDefault().language.startsWith("en")

    @JvmStatic
    fun isKoreanLocale(): Boolean = Locale.getDefault().language.startsWith("ko")

    @JvmStatic
    fun isChineseLocale(): Boolean = Locale.getDefault().language.startsWith("zh")

    /** The watch was sold for Japan. */
    @JvmStatic
    fun isJapaneseModel(context: Context?, deviceId: String?): Boolean =
        CompanionServiceClient.getWatchCountryCode(deviceId).equals(JAPAN_COUNTRY_CODE, true)

    /** The interruptions tip applies up to Android 12L (API 32). */
    @JvmStatic
    fun shouldShowControlInterruptions(): Boolean = Build.VERSION.SDK_INT <= ANDROID_S_V2

    /**
     * Country gate of the blood pressure and ECG tips: on One UI 4 a phone or watch in China rules
     * them out; then each known country (phone, watch) must be in the list, and with neither
     * known the tip does not apply.
     */
    @JvmStatic
    fun isBPOrECGAvailable(context: Context?, deviceId: String?, checkType: CountryCheckType): Boolean {
        return try {
            val countries = when (checkType) {
                CountryCheckType.BP -> TipsAndUserManualConstants.BP_AVAILABLE_COUNTRIES
                CountryCheckType.ECG -> TipsAndUserManualConstants.ECG_AVAILABLE_COUNTRIES
            }
            val phoneCountry = SetupWizardUtils.getCountryISO2(context).uppercase()
            val watchCountry = CompanionServiceClient.getWatchCountryCode(deviceId).uppercase()
            if (getWatchOneUIVersion(deviceId) == WatchOneUIVersions.ONEUI4.version &&
                (phoneCountry == CHINA_COUNTRY_CODE || watchCountry == CHINA_COUNTRY_CODE)
            ) {
                return false
            }
            when {
                phoneCountry.isNotEmpty() && watchCountry.isNotEmpty() ->
                    countries.contains(phoneCountry) && countries.contains(watchCountry)
                phoneCountry.isNotEmpty() -> countries.contains(phoneCountry)
                watchCountry.isNotEmpty() -> countries.contains(watchCountry)
                else -> false
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "isBPOrECGAvailable()", "error ${e.message}")
            false
        }
    }

    /**
     * Call and message continuity tips: not on a phone in China, not for a child's watch, and only
     * where the phone supports continuity and the watch (with its carrier, for an LTE watch) does.
     */
    @JvmStatic
    fun isCMCTipsSupported(context: Context, deviceId: String): Boolean {
        return try {
            if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) return false
            if (CompanionServiceClient.isSetupWizardKidsMode(deviceId)) return false
            if (!CmcSharedUtil.isCmcSupported(context)) return false
            val enabler = CmcEnabler()
            val watchSupported = enabler.isWatchSupported(deviceId)
            if (CompanionServiceClient.isWatchEsimSupport(deviceId)) {
                watchSupported && enabler.isSupportedCarrier(deviceId)
            } else {
                watchSupported
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "isCMCTipsSupported()", "error ${e.message}")
            false
        }
    }

    @JvmStatic
    fun checkIfFamilyLinkInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(FAMILY_LINK_PACKAGE_NAME, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun showNoNetworkConnectedDialog(context: Context) {
        NoNetworkConnectionDialog(context).show()
    }

    @JvmStatic
    fun getTipsPageTitleResource(): Int = R.string.tips_and_user_manual_title

    // The tips of each section, in the order the screen shows them.
    private val WHATS_NEW_TIPS: List<TipsId> =
        TipsId.values().takeWhile { it != TipsId.SWIPE_TO_NAVIGATE }
    private val BASIC_FEATURES_TIPS = listOf(
        TipsId.SWIPE_TO_NAVIGATE, TipsId.SWIPE_OR_PRESS_TO_GO_BACK, TipsId.SWIPE_BEZEL_TO_SCROLL,
        TipsId.ROTATE_BEZEL_TO_SCROLL, TipsId.SEE_WHAT_MATTERS_NOW, TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS,
        TipsId.LOTS_OF_WAYS_TO_TYPE,
    )
    private val SETTINGS_AND_PERSONALIZATION_TIPS = listOf(
        TipsId.ALWAYS_ON_DISPLAY, TipsId.OPEN_APP_WITH_HOME_BUTTON, TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON,
        TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES, TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES,
        TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON, TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE,
        TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS, TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE,
    )
    private val APPS_AND_FEATURES_TIPS = listOf(
        TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH, TipsId.CHANGE_STOPWATCH_STYLE, TipsId.GET_COMPANION_APPS_AUTOMATICALLY,
        TipsId.TAKE_A_SCREENSHOT, TipsId.CONTROL_INTERRUPTIONS, TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP,
        TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL, TipsId.PARENT_MANAGED_CONTACTS,
        TipsId.SET_A_WATCH_FOR_YOUR_CHILD, TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH,
        TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP, TipsId.CONTROL_CALLS_FROM_YOUR_WATCH,
        TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI, TipsId.USE_HOME_BUTTON_TO_DICTATE,
        TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS, TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP,
        TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING,
    )
    private val HEALTH_TIPS = listOf(
        TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON, TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT,
        TipsId.FIND_YOUR_WAY_BACK_TO_THE_START, TipsId.TRACK_TRIATHLONS,
        TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS, TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE,
        TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE, TipsId.GET_SLEEP_INSIGHT_AND_COACHING,
        TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP, TipsId.LEARN_MORE_ABOUT_SLEEP,
        TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA, TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL,
        TipsId.MEASURE_BODY_COMPOSITION, TipsId.CALIBRATE_THE_WATCH, TipsId.TAKE_YOUR_BLOOD_PRESSURE,
        TipsId.RECORD_YOUR_HEART_RHYTHM, TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION,
        TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA,
    )
    private val GESTURES_TIPS = listOf(
        TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH, TipsId.SHAKE_TO_DISMISS_ALERTS,
        TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE, TipsId.UNIVERSAL_GESTURES,
    )
    private val WEARING_YOUR_WATCH_TIPS = listOf(
        TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU, TipsId.KEEP_A_SNUG_FIT, TipsId.GET_GOOD_MEASUREMENTS,
    )

    private fun supported(tips: List<TipsId>, context: Context, deviceId: String): List<TipsId> =
        tips.filter { TipSupportHelper.isTipsSupported(it, context, deviceId) }

    @JvmStatic
    fun getWhatsNewTipsList(context: Context, deviceId: String) = supported(WHATS_NEW_TIPS, context, deviceId)

    @JvmStatic
    fun getBasicFeaturesTipsList(context: Context, deviceId: String) = supported(BASIC_FEATURES_TIPS, context, deviceId)

    @JvmStatic
    fun getSettingsAndPersonalizationTipsList(context: Context, deviceId: String) =
        supported(SETTINGS_AND_PERSONALIZATION_TIPS, context, deviceId)

    @JvmStatic
    fun getAppsAndFeaturesTipsList(context: Context, deviceId: String) = supported(APPS_AND_FEATURES_TIPS, context, deviceId)

    @JvmStatic
    fun getHealthTipsList(context: Context, deviceId: String) = supported(HEALTH_TIPS, context, deviceId)

    @JvmStatic
    fun getGesturesTipsList(context: Context, deviceId: String) = supported(GESTURES_TIPS, context, deviceId)

    @JvmStatic
    fun getWearingYourWatchTipsList(context: Context, deviceId: String) = supported(WEARING_YOUR_WATCH_TIPS, context, deviceId)

    /** The tips of one section for the watch; none for UNKNOWN. */
    @JvmStatic
    fun getTipsPageList(context: Context, category: TipsCategory?, deviceId: String?): List<TipsId> {
        val id = deviceId ?: return emptyList()
        return when (category) {
            TipsCategory.WHATS_NEW -> getWhatsNewTipsList(context, id)
            TipsCategory.BASIC_FEATURES -> getBasicFeaturesTipsList(context, id)
            TipsCategory.SETTINGS_AND_PERSONILIZATION -> getSettingsAndPersonalizationTipsList(context, id)
            TipsCategory.APPS_AND_FEATURES -> getAppsAndFeaturesTipsList(context, id)
            TipsCategory.HEALTH -> getHealthTipsList(context, id)
            TipsCategory.GESTURES -> getGesturesTipsList(context, id)
            TipsCategory.WEARING_YOUR_WATCH -> getWearingYourWatchTipsList(context, id)
            TipsCategory.UNKNOWN, null -> emptyList()
        }
    }
}
