/*
 * Decides whether a searchable tips or user-manual menu should be offered for the watch identified
 * by deviceId. isValid logs the request, resolves the asset and menu id to a SearchableMenuItems
 * entry, and checks that entry's conditions. Most conditions compare the watch's One UI version,
 * read from the cache in SearchCacheDataSource, against WatchOneUIVersions constants, and combine
 * it with model, region, kids-mode, phone-side and locale checks from shared helpers. Entries with
 * no branch here, and the few branches that can end without returning, reach the final false.
 * Beyond deviceId, which the bezel branches may overwrite, the class keeps no state between calls.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.content.Context

import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.searchable.SearchableMenuItems.*
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.setting.HealthConnectivityLaunch
import com.samsung.android.waterplugin.constant.SupportedWalletApp
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.tipsandusermanual.TipSupportHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.utils.getSupportedWalletType
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

/**
 * context is passed to the region, phone, health-app and cache helpers that need it. deviceId keys
 * every cache lookup made for the watch; it is a var only because the two bezel branches replace
 * an empty id with the currently connected device's id, and that new value stays in place for
 * every later call on the same instance.
 */
class TipsAndUserManualMenusValidator(private val context: Context, private var deviceId: String) : IValidator {
    companion object {
        /**
         * Log tag passed to LogUtils, both for the entry log in isValid and for the China-phone
         * debug line in the companion-apps branch.
         */
        private const val TAG: String = "TipsAndUserManualMenusValidator"
    }
    /**
     * Returns true only when the matched branch's conditions hold for this watch. The when only
     * selects a branch; the result comes from that branch's own return. Branches that fall out of
     * the when without returning, and entries that match nothing, reach the shared false at the
     * end.
     */
    override fun isValid(asset: String, menuId: Int): Boolean {
        // Records the menu id and asset before any check runs, so a log shows each lookup even
        // when the entry is later rejected.
        LogUtils.logSearchInfoInt(menuId, asset, "asset", "Asset: Tips And User Manual, Menu Id: ", TAG)
        // getItem turns the asset and numeric menu id into an enum entry. Any value it returns
        // that has no branch below goes to the empty else and yields false.
        when (SearchableMenuItems.getItem(asset, menuId)) {
            SearchableMenuItems.E_SIM_MANUAL -> {
                // The verdict comes straight from the cached eSIM activation flag for this device,
                // with no version check.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportESIM2Activation(deviceId)
            }

            SearchableMenuItems.TIPS_GESTURE -> {
                // An empty cached version string becomes "0.0" so toFloat parses it rather than
                // throwing; a missing version is then compared as 0.0. The same fallback is
                // repeated in almost every version check below.
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // There is no else here, so when the version is below ONEUI8 this branch ends
                // without returning and the method reaches the final false.
                if (watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                    return true
                }
            }

            SearchableMenuItems.GESTURE_UNIVERSAL_GESTURE -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // Inclusive threshold: a version exactly equal to the ONEUI5 constant passes.
                return watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
            }

            SearchableMenuItems.BASIC_FEATURE_SEE_WHATS_MATTER -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                if (watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                    return true
                }
            }

            SearchableMenuItems.SETTINGS_AND_PERSONALIZATION_ALWAYS_ON_DISPLAY -> {
                // Depends only on the model checks in UIUtils, which take no deviceId, so the
                // cached version plays no part here.
                return UIUtils.isWatch7() || UIUtils.isWatch8()
            }

            SearchableMenuItems.GESTURE_KNOCK_KNOCK -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                return watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.GESTURE_SHAKE_TO_DISMISS_ALERT -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                return watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.GESTURE_DOUBLE_PINCH -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                return watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
            }

            SearchableMenuItems.APPS_AND_FEATURES_SET_A_WATCH_FOR_CHILD -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // Needs all three: version at least ONEUI8, the watch not set up in kids mode, and
                // kids mode supported. The child-health entry just below requires the opposite
                // kids-mode state, so for one watch the two entries never both pass.
                return watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
                        && !SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSetupWizardKidsMode(deviceId)
                        && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsKidsModeSupported(deviceId)
            }

            SearchableMenuItems.HEALTH_MONITOR_CHILD_S_HEALTH_DATA -> {
                // Kids mode is checked first; because && short-circuits, the version string is
                // only read and parsed when the watch was set up in kids mode.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSetupWizardKidsMode(deviceId)
                        && SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.HEALTH_IRREGULAR_HEART_RHYTHM -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // Parsed once and reused by both alternatives of the return below.
                val watchOneUiVersionDouble = watchOneVersion.toFloat()
                val tipsWatchType = TipsAndUserManualSharedUtility.getTipsWatchType()
                val koreanWatch = TipSupportHelper.isKoreanWatch(context, deviceId)
                val usaWatch = TipSupportHelper.isUSAWatch(context, deviceId)
                // Two ways to pass, both requiring a USA or Korean watch. The first needs version
                // at least ONEUI5 and watch type Watch6 or Watch7. The second ignores watch type
                // but drops the fraction before comparing, so a cached "8.5" is compared as 8.0
                // and matches only if the ONEUI8 constant equals that whole number.
                return (watchOneUiVersionDouble >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
                        && (tipsWatchType == TipsWatchType.Watch6 || tipsWatchType == TipsWatchType.Watch7)
                        && (usaWatch || koreanWatch)) || (watchOneUiVersionDouble.toInt()
                    .toFloat() == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version.toFloat()
                        && (usaWatch || koreanWatch))
            }

            SearchableMenuItems.HEALTH_SLEEP_APNIA -> {
                // Region is checked before the version, so the cache is read only for USA or
                // Korean watches; both region helpers take the context and the device id.
                return (TipSupportHelper.isUSAWatch(
                    context,
                    deviceId
                ) || TipSupportHelper.isKoreanWatch(context, deviceId)) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(
                    deviceId
                ).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.HEALTH_CREATE_CUSTOM_WORKOUT_ROUTINES -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.HEALTH_CHECK_BODY_S_BATTERY_LEVEL -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.HEALTH_GET_MORE_BATTERY_DURING_WORKOUT,
            SearchableMenuItems.HEALTH_TRACK_TRIATHOLONS -> {
                // Both entries share one rule: isWatch7X2 must hold for this device and the
                // version must reach ONEUI8.
                return TipsAndUserManualUtilities.isWatch7X2(deviceId) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_TAKE_YOUR_RUNNING_TITLE -> {
                // The model checks come first, so the version is only read when one of the three
                // matches; any other model returns false without touching the cache.
                val flag = UIUtils.isWatch8() || UIUtils.isWatch7() || TipsAndUserManualUtilities.isWatch7X2(deviceId)
                if (flag) {
                    val watchOneVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                    if (watchOneVersion.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_TRACK_VASCULAR_LOAD_TITLE -> {
                // Unlike the running entry above, this one accepts only isWatch8 or isWatch7X2,
                // not isWatch7.
                val flag = UIUtils.isWatch8() || TipsAndUserManualUtilities.isWatch7X2(deviceId)
                if (flag) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId)
                            .ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_TRY_DARK_MODE_WATCH_CLASSIC -> {
                // This and the next entry split on isWatch7X2: for a watch at ONEUI8 or above,
                // exactly one of the two dark-mode entries passes, depending on that check.
                if (!TipsAndUserManualUtilities.isWatch7X2(deviceId)) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_TRY_DARK_MODE_WATCH_ULTRA -> {
                // The mirror of the entry above; it passes only when isWatch7X2 holds.
                if (TipsAndUserManualUtilities.isWatch7X2(deviceId)) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> {
                // Exact equality with ONEUI6, taken from
                // TipsAndUserManualUtilities.getWatchOneUIVersion rather than the cache string.
                // Region here is judged on the phone through AboutWatchUtilities, not on the watch
                // as in the health entries.
                return TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        (AboutWatchUtilities.isUSAPhone(context) || AboutWatchUtilities.isKoreanPhone(context))
            }

            SearchableMenuItems.WHATS_NEW_MAKE_MINDFULNESS_TITLE,
            SearchableMenuItems.WHATS_NEW_CREATE_OWN_TILES -> {
                val watchOneUIVersion =
                    TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                // Unlike the exact matches nearby, this is a lower bound: any version from ONEUI8
                // upward passes.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_QUICK_ACTION -> {
                if (UIUtils.isWatch8()) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchSupportActionButton(deviceId)
                    ) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_TOUCH_ON_ALWAYS_ON_DISPLAY -> {
                return UIUtils.isWatch7()
            }

            SearchableMenuItems.WHATS_NEW_GET_MORE_DONE_WITH_GEMINI -> {
                if (UIUtils.isWatch8()) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version &&
                        !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context) &&
                        !SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsHongKongWatch(
                            context, deviceId
                        )
                    ) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_TRACK_ANTIOXIDANT_TITLE -> {
                if (UIUtils.isWatch8()) {
                    val watchOneUIVersion =
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                    if (watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
                        return true
                    }
                }
                return false
            }

            SearchableMenuItems.WHATS_NEW_MONITOR_YOUR_CHILDS_HEALTH_DATA,
            SearchableMenuItems.WHATS_NEW_PARENT_MANAGED_CONTACTS,
            SearchableMenuItems.WHATS_NEW_MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL -> {
                val watchOneUIVersion =
                    TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                // All three child entries need the version to equal ONEUI6 exactly and the watch
                // to be set up in kids mode; a higher version fails.
                return watchOneUIVersion == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSetupWizardKidsMode(deviceId)
            }

            SearchableMenuItems.WHATS_NEW_DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH,
            SearchableMenuItems.WHATS_NEW_CHECK_YOUR_BODYS_BATTERY_LEVEL,
            SearchableMenuItems.WHATS_NEW_CREATE_CUSTOM_WORKOUT_ROUTINE -> {
                val watchOneUIVersion =
                    TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                // Pure exact-match rule: these entries appear only when the version equals ONEUI6,
                // and no device check is made.
                return watchOneUIVersion == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
            }

            SearchableMenuItems.WHATS_NEW_GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS,
            SearchableMenuItems.WHATS_NEW_TRACK_TRIATHLONS,
            SearchableMenuItems.WHATS_NEW_TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING,
            SearchableMenuItems.WHATS_NEW_SOUND_A_SIREN_WHEN_YOU_NEED_HELP,
            SearchableMenuItems.WHATS_NEW_CUSTOMIZE_HOME_BUTTON -> {
                val watchOneUIVersion =
                    TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                // Same exact ONEUI6 match as above, plus isWatch7X2 for this device.
                return watchOneUIVersion == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        TipsAndUserManualUtilities.isWatch7X2(deviceId)
            }

            SearchableMenuItems.WHATS_NEW_USE_HOME_BUTTON,
            SearchableMenuItems.WHATS_NEW_BIXBY_READ_NOTIFICATION -> {
                val countryCode = SetupWizardUtils.getCountryISO2(context)
                val watchSalesCode =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchSalesCode(deviceId)
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchSystemVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // Half-open range: the version must be at least ONEUI5 and strictly below ONEUI8,
                // so a watch exactly at ONEUI8 is excluded. The last condition gets the watch
                // sales code and the phone country code from the setup helper.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version &&
                        TipsAndUserManualSharedUtility.isBixbySupported(context, watchSalesCode, countryCode)
            }

            SearchableMenuItems.WHATS_NEW_SAMSUNG_WALLET -> {
                val supportedWalletType = UIUtils.getSupportedWalletType(context, deviceId)
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // Same ONEUI5-inclusive, ONEUI8-exclusive range, and the wallet type resolved for
                // this device must equal SupportedWalletApp.WALLET.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version &&
                        supportedWalletType == SupportedWalletApp.WALLET
            }

            SearchableMenuItems.WHATS_NEW_FIND_YOUR_PHONE,
            SearchableMenuItems.WHATS_NEW_TRANSFER_WATCH_WITHOUT_RESET -> {
                val watchOneUIVersion = TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
                // Exact match on ONEUI5, and the phone must not be classed as a China phone.
                return watchOneUIVersion == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
                        && !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
            }

            SearchableMenuItems.WHATS_NEW_RUN_COMMANDS_ON_YOUR_WATCH -> {
                // Three conditions: the cache's context-level support flag, an English or Korean
                // locale, and getOneUi5 false for this device.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getBixbySupported(
                    context
                ) && (TipsAndUserManualUtilities.isEnglishLocale() || TipsAndUserManualUtilities.isKoreanLocale()) &&
                        !SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
            }

            SearchableMenuItems.WHATS_NEW_TRY_ROUTE_TARGET,
            SearchableMenuItems.WHATS_NEW_GET_DIRECTION_ON_BACK -> {
                // Only when getOneUi5 is false and the watch type is Watch5 does this branch
                // return; otherwise it ends without returning and the method gives false.
                if (!SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId) &&
                    TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch5
                ) {
                    // Inside the gate, the result is simply the cached Watch5 Pro connection flag.
                    // The health route entries further down use the same flag with getOneUi5 true
                    // instead.
                    return SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsConnectedWithWatch5Pro(deviceId)
                }
            }

            SearchableMenuItems.WHATS_NEW_IRREGULAR_HEAR_RHYTHM -> {
                val watchSalesCode =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchSalesCode(deviceId)
                // Needs watch type Watch6, getOneUi5 true, and a Korean or USA model judged from
                // the watch sales code.
                return TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6 &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId) &&
                        (TipsAndUserManualSharedUtility.isKoreanModel(
                            context,
                            watchSalesCode
                        ) || TipsAndUserManualSharedUtility.isUSAModel(
                            context,
                            watchSalesCode
                        ))
            }

            SearchableMenuItems.WHATS_NEW_DO_THINGS_FASTER_WITH_QUICK_COMMAND -> {
                // The counterpart of the quick-commands entry under apps and features: the same
                // support and quick-command checks, but this one needs getOneUi5 false while that
                // one needs it true.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getBixbySupported(
                    context
                ) && !SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(
                    deviceId
                ) && TipsAndUserManualUtilities.isQuickCommandSupported()
            }

            SearchableMenuItems.WHATS_NEW_RESPOND_TO_CHAT -> {
                val watchSalesCode =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchSalesCode(deviceId)
                // Exact match on ONEUI5 together with a Korean model judged from the watch sales
                // code.
                return TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) == TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        TipsAndUserManualSharedUtility.isKoreanModel(
                            context,
                            watchSalesCode
                        )
            }

            SearchableMenuItems.APPS_AND_FEATURES_HOME_BUTTON -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
            }

            SearchableMenuItems.WHATS_NEW_SET_ALBUM -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // These five single-entry branches share one rule: ONEUI5 or above but below
                // ONEUI8. For example, a cached "6.0" passes if it lies between the two constants,
                // while an empty value, compared as 0.0, fails whenever ONEUI5 is positive.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_KEEP_WATCH_DATA_WHEN_RESET -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_UNIVERSAL_GESTURE -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_CONTROL_CALLS_FROM_WATCH -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_EXERCISE_MORE_EFFECTIVELY -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SearchableMenuItems.WHATS_NEW_LOTS_OF_WAYS,
            SearchableMenuItems.WHATS_NEW_USE_SMART_SWITCH,
            SearchableMenuItems.WHATS_NEW_SAVE_FAVOURITE_WATCH_FACES -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // Same shape as the range checks above, but the lower bound is ONEUI6 instead of
                // ONEUI5.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        watchOneUIVersion < TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            SETTINGS_AND_PERSONALIZATION_OPEN_APPS_WITH_HOME_BUTTON,
            SETTINGS_AND_PERSONALIZATION_SHOW_RECENT_APPS_WITH_BACK_KEY -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
            }

            SETTINGS_AND_PERSONALIZATION_OPEN_RECENT_APPS, SETTINGS_AND_PERSONALIZATION_LAST_APP_USED, BASIC_FEATURES_SWIPE_TO_PREV_SCREEN -> {
                // Compares watch types by their declared order: types ordered before Watch6 pass,
                // while Watch6 and anything after it fail.
                return TipsAndUserManualSharedUtility.getTipsWatchType() < TipsWatchType.Watch6
            }

            SETTINGS_AND_PERSONALIZATION_SAVE_FAVORITE_WATCH_FACES -> {
                // The verdict is the cached getOneUi5 flag for this device and nothing else.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
            }

            SETTINGS_AND_PERSONALIZATION_QUICK_ACTION -> {
                return TipsAndUserManualUtilities.isWatch7X2(deviceId)
            }

            BASIC_FEATURES_SWIPE_BEZEL_TO_SCROLL -> {
                // Fall back to the currently connected watch when no device id was given
                if (deviceId.isEmpty()) {
                    deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
                }
                // After the fallback, if deviceId is still empty the method returns false without
                // reading the cache. Otherwise this entry needs the watch to lack the hardware
                // bezel, which is the exact opposite of the rotate entry below.
                return deviceId.isNotEmpty() && !SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportHWBezel(deviceId)
            }

            BASIC_FEATURES_ROTATE_BEZEL_TO_SCROLL -> {
                if (deviceId.isEmpty()) {
                    deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
                }
                // The complement of the swipe entry: for a non-empty id exactly one of the two
                // bezel entries passes, decided by the cached hardware-bezel flag.
                return deviceId.isNotEmpty() && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSupportHWBezel(deviceId)
            }

            BASIC_FEATURES_LOTS_OF_WAYS -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
            }

            BASIC_FEATURES_QUICK_ACCESS_TO_ONGOING_ACTIVITIES -> {
                // Upper bound, inclusive: versions up to and including ONEUI7 pass, and an empty
                // version, compared as 0.0, passes as well.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() <= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI7.version
            }

            SETTINGS_AND_PERSONALIZATION_BIXBY_READ_NOTIFICATION -> {
                // The version is read and parsed first; the support flag is checked only when it
                // is at least ONEUI5.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version &&
                        SearchCacheDataSource.watchSettingsAndConfigurationCache.getBixbySupported(context)
            }

            SETTINGS_AND_PERSONALIZATION_SET_AN_ALBUM_AS_WATCH_FACE -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
            }

            APP_AND_FEATURES_CHANGE_STOP_WATCH -> {
                // Opposite of the save-favorite entry above: shown only when the cached getOneUi5
                // flag is false.
                return !SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
            }

            APPS_AND_FEATURES_CONNECT_PHONE_AND_MAKE_CALL -> {
                // Delegates fully to the cache's CMC tips flag, which takes both the context and
                // the device id.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getCMCTipsSupported(context, deviceId)
            }

            APPS_AND_FEATURES_GET_COMPANION_APPS_TITLE -> {
                val chinaPhoneByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
                // The China-phone result is logged before it is used, so the log shows why the
                // companion-apps entry was hidden.
                LogUtils.searchDebugBool(
                    "isMenuNeededToDisplay() GET_COMPANION_APPS_TITLE: isChinaPhone : ",
                    TAG,
                    chinaPhoneByGoogleLogic
                )
                return !chinaPhoneByGoogleLogic
            }

            APPS_AND_FEATURES_USE_SAMSUNG_WALLET -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // Version at least ONEUI6, watch type Watch6, Watch7 or Watch8, and wallet support
                // on this device. getTipsWatchType is called again for each comparison rather than
                // once.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version && (
                        TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6 ||
                                TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch7 ||
                                TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch8
                        ) &&
                        TipSupportHelper.isSamsungWalletSupported(context, deviceId)
            }

            APPS_AND_FEATURES_DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> {
                // The reverse of the what's-new quick-command entry: getOneUi5 must be true here.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getBixbySupported(
                    context
                ) &&
                        TipsAndUserManualUtilities.isQuickCommandSupported()
            }

            APPS_AND_FEATURES_SOUND_SIREN -> {
                // The same device and version rule as the triathlon entries, applied to the siren
                // entry.
                return TipsAndUserManualUtilities.isWatch7X2(deviceId) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
            }

            APPS_AND_FEATURES_MAKE_CHILD_S_WATCH_DISTRACTION, APPS_AND_FEATURES_MANAGE_CHILD_S_CONTACTS -> {
                // Both child-management entries need version at least ONEUI8 and a watch set up in
                // kids mode.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
                        && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSetupWizardKidsMode(deviceId)
            }

            APPS_AND_FEATURES_RESPOND_TO_CHAT_WITH_EMOJI -> {
                // Korean watch on ONEUI6 or above; the region check runs only after the version
                // passes.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        TipSupportHelper.isKoreanWatch(context, deviceId)
            }

            APPS_AND_FEATURES_FIND_YOUR_PHONE -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                // ONEUI6 or above, and not a China phone. The what's-new find-phone entry instead
                // needs an exact ONEUI5 match.
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version &&
                        !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
            }

            APPS_AND_FEATURES_CONTROL_CALLS_FROM_WATCH, APPS_AND_FEATURES_KEEP_WATCH_DATA -> {
                val watchOneUIVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }.toFloat()
                return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
            }

            APPS_AND_FEATURES_TRANSFER_WATCH -> {
                // Needs a phone not classed as China and the kids-mode check on the companion
                // client. That check is compared with false instead of negated, so if the client
                // can return null, a null result hides the entry.
                return !GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context) && CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == false
            }

            HEALTH_TRACK_YOUR_HEALTH_WATCH6 -> {
                // This entry and the next split on watch type: Watch6 gets this one, every other
                // type gets HEALTH_TRACK_YOUR_HEALTH.
                return TipsAndUserManualSharedUtility.getTipsWatchType() == TipsWatchType.Watch6
            }

            HEALTH_TRACK_YOUR_HEALTH -> {
                return TipsAndUserManualSharedUtility.getTipsWatchType() != TipsWatchType.Watch6
            }

            HEALTH_EXERCISE_MORE_EFFECTIVELY -> {
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId)
                    .ifEmpty { "0.0" }
                    .toFloat() >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
            }

            HEALTH_LEARN_ABOUT_SLEEP -> {
                // getOneUi5 must be false, and a supported health app must be installed for the
                // sleep tip; the install check runs only after the flag passes.
                return !SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
                        && HealthConnectivityLaunch.isSupportedSHealthInstalledForTipsSleep(context)
            }

            HEALTH_CALIBRATE_THE_WATCH, HEALTH_TAKE_YOUR_BLOOD_PRESSURE -> {
                // Both blood-pressure entries share the cached availability flag, which takes the
                // context and the device id.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsBPAvailable(context, deviceId)
            }

            HEALTH_RECORD_YOUR_HEART_RHYTHM -> {
                // Needs getOneUi5 true, and then the cached ECG availability flag for this device.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsECGAvailable(
                    context,
                    deviceId
                )
            }

            HEALTH_FIND_YOUR_WAY_BACK_TO_THE_START, HEALTH_SET_A_ROUTE_FOR_YOUR_WORKOUT -> {
                // Route and back-to-start entries under health need getOneUi5 true and a Watch5
                // Pro connection.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId) && SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsConnectedWithWatch5Pro(
                    deviceId
                )
            }

            WEARING_YOUR_WATCH_CHOOSE_THE_WRIST -> {
                // Decided only by the cache's orientation flag, which takes only the context.
                return SearchCacheDataSource.watchSettingsAndConfigurationCache.getOrientationAvailable(
                    context
                )
            }

            TIPS_ENTRY_WHATS_NEW_ONE_UI_6, BASIC_FEATURES_SETTINGS -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // Uses the literal 6.0f instead of a WatchOneUIVersions constant. With the pair
                // below, exactly one of the two groups passes for any parsed version: 6.0 and
                // above selects these, lower values, including an empty version compared as 0.0,
                // select the other.
                return watchOneVersion.toFloat() >= 6.0f
            }

            TIPS_ENTRY_WHATS_NEW, TIPS_ENTRY_BASIC_FEATURES -> {
                val watchOneVersion =
                    SearchCacheDataSource.watchSettingsAndConfigurationCache.getWatchOneUiVersion(deviceId).ifEmpty { "0.0" }
                // The strict complement of the check above.
                return watchOneVersion.toFloat() < 6.0f
            }

            TIPS_USER_GUIDE_ONE_UI_6_1 -> {
                // Decided on the phone side: the SharedCommonUtils device check and the phone's
                // One UI version from UIUtils, which takes no deviceId.
                return SharedCommonUtils.isSamsungDevice() && UIUtils.getOneUiVersion() >= OneUIVersions.VERSION_6_1.version
            }

            TIPS_USER_MANUAL_ONE_UI_6_1 -> {
                // The exact negation of the user-guide condition above, so for a given phone only
                // one of the two entries passes.
                return !(SharedCommonUtils.isSamsungDevice() && UIUtils.getOneUiVersion() >= OneUIVersions.VERSION_6_1.version)
            }

            APPS_AND_FEATURES_CONTROL_INTERRUPTIONS -> {
                // getOneUi5 must be false; the helper that decides control-interruption tips is
                // only consulted after that.
                return !SearchCacheDataSource.watchSettingsAndConfigurationCache.getOneUi5(deviceId)
                        && TipsAndUserManualUtilities.shouldShowControlInterruptions()
            }

            else -> {}
        }
        // Shared fallback for unmatched entries and for branches that end without returning.
        return false
    }
}
