/*
 * Decides whether a paired watch and this phone may offer AI suggested replies, and reads the
 * keyboard's Writing Assist switch and first-use state. isSupportSuggestedReply first rejects on
 * watch OS version, watch kids mode, a child account outside Korea, or a Knox keyboard
 * restriction. It then picks the China or default language-model package and reads a meta-data
 * string from it. That string is either parsed as JSON for a SmartReply function or routed to a
 * fallback branch. The Writing Assist helpers check that the provider resolves before calling it
 * and turn its Bundle into nullable Booleans or a -1/0/1 code.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchapps.LanguageModelInfo
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.knox.SemEnterpriseDeviceManager
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountFamilyUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SuggestedRepliesUtils {
    companion object {
        private val TAG = "SuggestedRepliesUtils"

        private const val CLOUD_AI_ENABLED_FEATURES = "cloud_ai_enabled_features"
        private const val AI_CORE_ENABLED_FEATURES = "aicore_enabled_features"
        private const val ON_DEVICE_FEATURE_MAIN_SWITCH = "on_device_main"

        private const val FEATURE_NAME_WATCH_SMART_REPLY = "watch_smart_reply"
        private const val ON_DEVICE_FEATURE_NAME_SMART_REPLY = "smart_reply"
        private const val CLOUD_SUPPORTED_AI_VERSION = 20252
        /**
         * Meta-data value that sends isSupportSuggestedReply to the fallback branch instead of
         * JSON parsing.
         */
        private const val LANGUAGE_INFO_EXCEPTION_CASE_META_DATA = "stub"
        private const val LANGUAGE_MODEL_PACKAGENAME =
            "com.samsung.android.offline.languagemodel"
        private const val LANGUAGE_MODEL_PACKAGENAME_AI_CORE_CHN =
            "com.samsung.android.offline.languagemodel.chn"
        /**
         * Watch OS threshold for suggested replies; the comparison is strict, so a watch reporting
         * exactly 4.0 is rejected.
         */
        private const val TOSVersion = 4.0f
        private const val COUNTRY_CODE_KOREA = "KR"
        private const val COUNTRY_CODE_CHINA_MAINLAND = "CHC"
        private const val FLAG_FLOATING_FEATURE_COMMON_DISABLE_NATIVE_AI =
            "SEC_FLOATING_FEATURE_COMMON_DISABLE_NATIVE_AI"
        private const val FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION =
            "SEC_FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION"
        private const val KEY_AI_META_DATA = "com.samsung.android.offline.languagemodel.FUNCTION_INFO"
        private const val KEY_AI_META_DATA_AI_CORE_CHN =
            "com.samsung.android.offline.languagemodel.chn.FUNCTION_INFO"
        /**
         * Value getLanguageModelInfo returns when the package, its meta-data or the key cannot be
         * read; isSupportSuggestedReply treats it as unsupported.
         */
        private const val LANGUAGE_INFO_NOT_SUPPORTED = ""
        /**
         * This key and KEY_GRAYOUT form a path into the Knox restriction Bundle: a nested Bundle
         * under this key holds a grayout Boolean.
         */
        private val KEY_SAMSUNG_KEYBOARD = "key_samsung_keyboard"
        private val KEY_GRAYOUT = "grayout"
        private val KNOX_GALAXY_AI_PACKAGE_NAME = "com.samsung.android.knox.galaxyai"
        /**
         * Written on every isMDMEnabled call on a Samsung device, so it holds only the latest
         * instance.
         */
        private var semEDM: SemEnterpriseDeviceManager? = null
        private val ACTION_MDM_STATUS_UPDATE =
            "com.samsung.android.knox.intent.action.KNOX_RESTRICTIONS_CHANGED_INTERNAL"
        /**
         * Public Settings.Global key, read only in the fallback branch of the support check.
         */
        const val DB_COLUMN_SUGGESTED_REPLIES = "suggestion_responses"
        /**
         * Exact, case-sensitive function name looked for in each language entry's supported
         * functions.
         */
        private const val SUGGESTED_REPLY_TEXT = "SmartReply"

        private const val WRITING_TOOLKIT_SETTINGS_URI = "content://com.samsung.android.honeyboard.settings.aiwriter.provider.WritingAssistProvider/get_features"
        private const val WRITING_TOOLKIT_SETTINGS = "writing_toolkit_settings"
        private const val WRITING_TOOLKIT_SETTINGS_ON_OFF_KEY = "key_writing_toolkit_on_off"
        private const val WRITING_TOOLKIT_SETTINGS_FTU = "key_writing_toolkit_ftu"

        private fun sendBooleanSettingValue(context: Context, key: String, value: Boolean) {
            Intent("com.samsung.android.honeyboard.intent.action.WRITING_TOOLKIT_SETTINGS_VALUES").putExtra(key, value)
        }

        /**
         * The gate conditions short-circuit left to right, so kids mode, the account and Knox are
         * only queried once the watch OS check passes. The child-account check runs only when the
         * phone's country code is not KR, so a child account on a Korean phone is not rejected
         * here. An exception from the JSON branch is caught and logged and yields false.
         */
        fun isSupportSuggestedReply(context: Context, gson: Gson, deviceId: String): Boolean {
            QRLog.i(TAG, "[isSupportSuggestedReply]")
            if(!isWatchSupportSuggestedReply(deviceId) || isKidsMode(deviceId) ||
                (!isCountryCodeKorea(context) && isSamsungAccountChild(context)) || isMDMEnabled(context)
            ) {
                QRLog.i(TAG, "[isSupportSuggestedReply] supportSuggestedReply: false")
                return false
            }

            // The China check decides both the package and the meta-data key read next and whether
            // the stub value may reach the fallback branch.
            var isSupportedInChinaDelta = isSupportedInChinaDelta(context)
            var aiLanguageModelInfo = if(isSupportedInChinaDelta) {
                getLanguageModelInfo(context, LANGUAGE_MODEL_PACKAGENAME_AI_CORE_CHN, KEY_AI_META_DATA_AI_CORE_CHN)
            } else {
                getLanguageModelInfo(context, LANGUAGE_MODEL_PACKAGENAME, KEY_AI_META_DATA)
            }
            var supportSuggestedReply = false

            if (aiLanguageModelInfo != LANGUAGE_INFO_NOT_SUPPORTED) {
                try {
                    // Three outcomes: any value other than the stub is parsed as JSON; the stub
                    // off the China path runs the fallback; the stub on the China path yields
                    // false.
                    supportSuggestedReply = if (aiLanguageModelInfo != LANGUAGE_INFO_EXCEPTION_CASE_META_DATA) {
                        handleSuggestedRepliesInRegularCase(gson, aiLanguageModelInfo)
                    } else if(!isSupportedInChinaDelta){
                        handleSuggestedRepliesInExceptionCase(context)
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    QRLog.i(TAG, "[isSupportSuggestedReply] exception: $e")
                }
            } else {
                QRLog.i(TAG, "[isSupportSuggestedReply] ai language info not supported")
            }

            return supportSuggestedReply
        }

        /**
         * All three conditions must hold: a China phone with CHC sales code, floating features
         * allowing native AI at a high enough version, and the cloud or on-device smart reply
         * feature enabled. With a null context the feature condition defaults to true, but the
         * region check already returns false then.
         */
        private fun isSupportedInChinaDelta(context: Context?): Boolean {
            val isChinaRegion = isCountryCodeChina(context)
            val floatingFeatureSupportStatus = isFloatingFeatureSupported()
            val aiFeatureEnableStatus = context?.let {
                isCloudAiEnabled(it, FEATURE_NAME_WATCH_SMART_REPLY) || isOnDeviceAiFeatureEnabled(it, ON_DEVICE_FEATURE_NAME_SMART_REPLY)
            } ?: true

            QRLog.i(TAG, "[isSupportedInChinaDelta]: isChinaRegion: $isChinaRegion, floatingFeatureSupportStatus " +
                    "$floatingFeatureSupportStatus, aiFeatureEnableStatus")
            return isChinaRegion && floatingFeatureSupportStatus && aiFeatureEnableStatus
        }

        /**
         * Compares the device country code with KR ignoring case, so "kr" also matches; a null
         * context gives false.
         */
        fun isCountryCodeKorea(context: Context?): Boolean{
            QRLog.i(TAG, "[isCountryCodeKorea]")
            if (context != null) {
                val countryCode = SharedCommonUtils.getDeviceCountryCode(context)
                WALog.d(TAG, "[isCountryCodeKorea] countryCode: [$countryCode]")
                return COUNTRY_CODE_KOREA.equals(countryCode, ignoreCase = true)
            }

            WALog.d(TAG, "[isCountryCodeKorea] context null, return false")
            return false
        }

        /**
         * Both the Google-logic China phone check and a CHC sales code (case-insensitive) are
         * required; a China phone with another sales code returns false from inside the branch.
         */
        private fun isCountryCodeChina (context: Context?): Boolean{
            QRLog.i(TAG, "[isCountryCodeChina]")
            if (context != null) {
                val isChinaPhone = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
                QRLog.d(TAG, "[isCountryCodeChina] isChinaPhone: [$isChinaPhone]")

                if (isChinaPhone) {
                    val salesCode = SharedCommonUtils.getSalesCode()
                    val salesCodeMatchStatus = COUNTRY_CODE_CHINA_MAINLAND.equals(salesCode, ignoreCase = true)
                    WALog.d(TAG, "[isCountryCodeChina] salesCodeMatchStatus: $salesCodeMatchStatus , returning $salesCodeMatchStatus")
                    return salesCodeMatchStatus
                }
            }

            WALog.d(TAG, "[isCountryCodeChina] context null, return false")
            return false
        }

        private fun isSamsungAccountChild(context: Context): Boolean{
            val isChildSamsungAccount = SamsungAccountFamilyUtils.isChildAccount(context, Config.WM_CLIENT_ID)
            QRLog.i(TAG, "[isSamsungAccountChild] isChildSamsungAccount: $isChildSamsungAccount")
            return isChildSamsungAccount
        }


        /**
         * Any exception from the feature lookups is caught and leaves the default false, as does a
         * non-Samsung device.
         */
        private fun isFloatingFeatureSupported(): Boolean{
            var supportStatus = false
            try {
                var isSamsungDevice = SharedCommonUtils.isSamsungDevice()
                if (isSamsungDevice) {
                    val disableNativeAiFlagStatus = SemFloatingFeature.getInstance().getBoolean(
                        FLAG_FLOATING_FEATURE_COMMON_DISABLE_NATIVE_AI)
                    // True only when native AI is not disabled and the configured AI version is at
                    // least CLOUD_SUPPORTED_AI_VERSION; equality passes because the test is >=.
                    supportStatus = !disableNativeAiFlagStatus && SemFloatingFeature.getInstance().getInt(
                        FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION) >= CLOUD_SUPPORTED_AI_VERSION
                } else {
                    QRLog.i(TAG, "[isFloatingFeatureSupport] Not a samsung device")
                }
            } catch (e: Exception) {
                QRLog.i(TAG, "[isFloatingFeatureSupport] exception: ${e.message}")
            }

            QRLog.i(TAG, "[isFloatingFeatureSupport] returning $supportStatus")
            return supportStatus
        }

        /**
         * An unset setting counts as enabled. A set value is split on commas and matched by whole
         * entry, so "x,watch_smart_reply" gives true but "x,watch_smart_reply_v2" gives false.
         */
        private fun isCloudAiEnabled(context: Context, feature: String): Boolean {
            val cloudEnabledFeatures = Settings.Secure.getString(
                context.contentResolver,
                CLOUD_AI_ENABLED_FEATURES
            )
            val enableStatus = cloudEnabledFeatures?.split(",")?.contains(feature) ?: true
            QRLog.i(TAG, "[isCloudAiEnabled]: $enableStatus")
            return enableStatus
        }

        /**
         * Unlike the cloud check, a missing setting here counts as disabled, and matching is a
         * substring test on the whole string rather than per comma-separated entry.
         */
        private fun isOnDeviceAiFeatureEnabled(context: Context, feature: String): Boolean {
            try {
                val aiCoreEnabledFeatures = Settings.Secure.getString(
                    context.contentResolver,
                    AI_CORE_ENABLED_FEATURES
                )
                QRLog.d(TAG, "[isOnDeviceAiFeatureEnabled]]: $aiCoreEnabledFeatures")

                if (aiCoreEnabledFeatures == null) {
                    QRLog.d(TAG, "[isOnDeviceAiFeatureEnabled]]: features is null, returning false")
                    return false
                }

                // The main switch entry must be present before the specific feature is considered,
                // so "smart_reply" alone returns false while "on_device_main,smart_reply" returns
                // true.
                if (!aiCoreEnabledFeatures.contains(ON_DEVICE_FEATURE_MAIN_SWITCH)) {
                    QRLog.d(TAG, "[isOnDeviceAiFeatureEnabled]: main switch off, returning false")
                    return false
                }

                val featureEnableStatus = aiCoreEnabledFeatures.contains(feature)
                QRLog.d(TAG,
                    "[isOnDeviceAiFeatureEnabled]: $feature = $featureEnableStatus, returning $featureEnableStatus")
                return featureEnableStatus
            } catch (e: Exception) {
                QRLog.d(TAG, "[isOnDeviceAiFeatureEnabled] exception: ${e.message}")
                QRLog.d(TAG, "[isOnDeviceAiFeatureEnabled] returning default value as false")
                return false
            }
        }

         /**
          * Uses the primary watch OS version and falls back to the status-exchange value when the
          * first is null or empty; if both are empty the result is false. A version that does not
          * parse as a float throws NumberFormatException, which is not caught here or in
          * isSupportSuggestedReply. Example: "4.5" against 4.0 gives true, "4.0" gives false.
          */
         fun isWearOsVersionAboveComparedOSVersion(
            deviceId: String,
            comparedOSVersion: Float
        ): Boolean {
            QRLog.i(TAG, "[isWearOsVersionAboveComparedOSVersion], deviceId $deviceId")

            var wearOsVersion = WRCompanionServiceInterface.getWearOsVersion(deviceId)
            if(wearOsVersion.isNullOrEmpty()) {
                // Fall back to the WearOS version from status exchange
                wearOsVersion = WRCompanionServiceInterface.getWearOSVersionFromStatusExchange(deviceId)
            }
            if (wearOsVersion.isNullOrEmpty()) {
                QRLog.i(TAG, "[isWearOsVersionAboveComparedOSVersion] wearOsVersion is empty, returning false")
                return false
            }
            val wearOsVersionInFloat = wearOsVersion.toFloat()
            val versionCompareStatus = wearOsVersionInFloat > comparedOSVersion
            QRLog.i(TAG, "[isWearOsVersionAboveComparedOSVersion] wearOsVersionInFloat ${wearOsVersionInFloat}, " +
                    "comparedOSVersion: $comparedOSVersion, returning $versionCompareStatus")
            return wearOsVersionInFloat > comparedOSVersion
        }
        private fun isWatchSupportSuggestedReply(deviceId : String): Boolean {
            var isSupportedByWatch = isWearOsVersionAboveComparedOSVersion(deviceId, TOSVersion)
            QRLog.i(TAG, "[isWatchSupportSuggestedReply] isSupportedByWatch: $isSupportedByWatch")
            return isSupportedByWatch
        }

        private fun isKidsMode(deviceId: String): Boolean {
            var isKidsModeEnabled = WRCompanionServiceInterface.isSetupWizardKidsMode(deviceId)
            QRLog.i(TAG, "[isKidsMode] isKidsModeEnabled: $isKidsModeEnabled")
            return isKidsModeEnabled
        }

        /**
         * Returns true only when the Knox restrictions for the Galaxy AI package contain a nested
         * keyboard Bundle whose grayout flag is true. A non-Samsung device, a missing key or
         * Bundle, or a missing Knox class (NoClassDefFoundError or ClassNotFoundException) all
         * give false.
         */
        private fun isMDMEnabled(context: Context): Boolean {
            try {
                if(!SharedCommonUtils.isSamsungDevice()) {
                    QRLog.i(TAG, "[isMDMEnabled] Not a samsung device")
                    return false
                }

                semEDM = SemEnterpriseDeviceManager.getInstance(context)
                val policy = semEDM?.getApplicationRestrictions(KNOX_GALAXY_AI_PACKAGE_NAME)

                // When the restriction Bundle lacks the keyboard key, control falls out of the try
                // and reaches the final false.
                if (policy != null && policy.containsKey(KEY_SAMSUNG_KEYBOARD)) {
                    val restrictionBundle = policy.getBundle(KEY_SAMSUNG_KEYBOARD)
                    return if (restrictionBundle != null && restrictionBundle.getBoolean(KEY_GRAYOUT)) {
                        QRLog.i(TAG, "[isMDMEnabled] MDM is enabled")
                        true
                    } else {
                        QRLog.i(TAG, "[isMDMEnabled] MDM is not enabled")
                        false
                    }
                }
            } catch (e: NoClassDefFoundError) {
                QRLog.i(TAG, "[isMDMEnabled] exception: ${e.message}")
            } catch (e: ClassNotFoundException) {
                QRLog.i(TAG, "[isMDMEnabled] exception: ${e.message}")
            } catch (e: Exception) {
                QRLog.i(TAG, "[isMDMEnabled] exception: ${e.message}")
            }
            return false
        }

        enum class UnsupportedDeviceModel(val model: String) {
            GALAXY_S25_VARIANT_1("SM-S9310"),
            GALAXY_S25_VARIANT_2("SM-S9360"),
            GALAXY_S25_VARIANT_3("SM-S9380"),
            GALAXY_S25_VARIANT_4("SM-S9370");

            companion object {
                fun isMatching(device: String): Boolean {
                    return entries.any { it.model == device }
                }
            }
        }

        private fun isSupportedPhoneModel(): Boolean {
            val phoneModel = Build.MODEL
            return if (UnsupportedDeviceModel.isMatching(phoneModel)) {
                QRLog.d(TAG, "[isSupportedPhoneModel] phoneModel: $phoneModel , returning false")
                false
            } else {
                QRLog.d(TAG, "[isSupportedPhoneModel] phoneModel: $phoneModel , returning true")
                true
            }
        }

        /**
         * Reads one meta-data string from the named package's ApplicationInfo. A package that is
         * not installed (NameNotFoundException), a package without meta-data or any other
         * exception gives LANGUAGE_INFO_NOT_SUPPORTED, so callers need only compare against that
         * value and the stub.
         */
        private fun getLanguageModelInfo(
            context: Context?,
            languageModel : String,
            metaDataKey : String
        ): String {
            QRLog.i(TAG, "[getLanguageModelInfo] languageModel: $languageModel, metaDataKey: $metaDataKey")
            var languageModelInfo = LANGUAGE_INFO_NOT_SUPPORTED
            var aiInfo: ApplicationInfo? = null
            try {
                // GET_META_DATA is needed here; without it the returned ApplicationInfo carries no
                // metaData Bundle and every lookup would fall to the unsupported value.
                aiInfo = context?.packageManager?.getApplicationInfo(
                    languageModel,
                    PackageManager.GET_META_DATA
                )
                QRLog.i(TAG, "[getLanguageModelInfo] ai info: $aiInfo")

                (aiInfo?.metaData)?.let {
                    languageModelInfo = it.getString(metaDataKey)
                    QRLog.i(TAG, "[getLanguageModelInfo] metadata $languageModelInfo")
                }?: let {
                    languageModelInfo = LANGUAGE_INFO_NOT_SUPPORTED
                }
            } catch (e: PackageManager.NameNotFoundException) {
                QRLog.e(TAG, "[getLanguageModelInfo] exception ${e.message}")
                languageModelInfo = LANGUAGE_INFO_NOT_SUPPORTED
                e.printStackTrace()
            } catch (e: Exception) {
                QRLog.e(TAG, "[getLanguageModelInfo] exception ${e.message}")
                languageModelInfo = LANGUAGE_INFO_NOT_SUPPORTED
                e.printStackTrace()
            }

            return languageModelInfo
        }

        private fun handleSuggestedRepliesInExceptionCase(context: Context): Boolean {
            // NOTE: This part handles exception case where AI does not provide the functions.
            try {
                var suggestedRepliesSwitchStatusInt = Settings.Global.getInt(
                    context.contentResolver,
                    DB_COLUMN_SUGGESTED_REPLIES
                )
                QRLog.i(TAG, "[handleSuggestedRepliesInExceptionCase] suggestedRepliesSwitchStatusInt: $suggestedRepliesSwitchStatusInt, " +
                        "supportSuggestedReply: true")
            } catch (e :Exception) {
                QRLog.i(TAG, "[handleSuggestedRepliesInExceptionCase] exception: ${e.message}")
                e.printStackTrace()
            }
            // No actual support exists for this case, but true is returned as a temporary fix
            QRLog.i(TAG, "[handleSuggestedRepliesInExceptionCase] supportSuggestedReply: false, but returning true as temporary fix")
            return true
        }

        /**
         * Gson decodes the meta-data string into an array of LanguageModelInfo; malformed JSON
         * throws, and the caller catches that as false. The scan stops at the first entry whose
         * functions include SmartReply, so an array whose second language lists SmartReply returns
         * true no matter what the first lists.
         */
        private fun handleSuggestedRepliesInRegularCase(
            gson: Gson,
            aiLanguageModelInfo: String
        ): Boolean {
            val languageInfoArray =
                gson.fromJson<Array<LanguageModelInfo>>(
                    aiLanguageModelInfo,
                    Array<LanguageModelInfo>::class.java
                )

            for (deviceLanguageInfo in languageInfoArray) {
                QRLog.i(TAG, "[handleSuggestedRepliesInRegularCase] deviceLanguageInfo.language ${deviceLanguageInfo.language}")
                // Entries with no function list are skipped rather than ending the scan.
                val supportFunctions = deviceLanguageInfo.supportFunction ?: continue
                for (supportFunction in supportFunctions) {
                    if (supportFunction == SUGGESTED_REPLY_TEXT) {
                        QRLog.i(TAG, "[handleSuggestedRepliesInRegularCase] supportSuggestedReply: true")
                        return true
                    }
                }
            }
            QRLog.i(TAG, "[handleSuggestedRepliesInRegularCase] supportSuggestedReply: false")
            return false
        }

        /**
         * Returns null when the provider does not resolve, when the call throws, or when the
         * content resolver or returned Bundle is null; otherwise it returns the on/off Boolean,
         * which Bundle.getBoolean reads as false when the key is absent.
         */
        fun getWritingAssistStatus(context: Context?): Boolean? {
            var writingAssistStatus : Boolean?
            val writingAssistContentResolver : ContentResolver? = context?.contentResolver

            if (isWritingAssistSupported(context)) {
                var writingAssistSettingsValue: Bundle?
                try {
                    writingAssistSettingsValue = writingAssistContentResolver?.call(
                        Uri.parse(
                            WRITING_TOOLKIT_SETTINGS_URI
                        ),
                        WRITING_TOOLKIT_SETTINGS,
                        null, null
                    )
                    writingAssistStatus = writingAssistSettingsValue?.getBoolean(
                        WRITING_TOOLKIT_SETTINGS_ON_OFF_KEY
                    )

                    QRLog.i(TAG, "[getWritingAssistStatus] writingAssistStatus: $writingAssistStatus")
                } catch (e: Exception) {
                    writingAssistStatus = null
                    QRLog.e(TAG, "[getWritingAssistStatus] exception: $e")
                }
            } else {
                QRLog.i(TAG, "[getWritingAssistStatus] Writing Assist provider not found. " +
                        "Feature is not supported, writingAssistStatus: null")
                return null
            }

            return writingAssistStatus
        }

        /**
         * Resolving the provider through PackageManager shows whether it is installed without
         * calling into it; a null ProviderInfo or any exception means unsupported.
         */
        private fun isWritingAssistSupported(context: Context?): Boolean {
            // Checks if the Writing Assist provider exists without querying it directly.
            return try {
                val uri = Uri.parse(WRITING_TOOLKIT_SETTINGS_URI)
                val authority = uri.authority

                // Check if the provider exists without actually calling it
                val providerInfo = context?.packageManager?.resolveContentProvider(
                    authority ?: "",
                    PackageManager.GET_META_DATA
                )

                providerInfo != null

            } catch (e: Exception) {
                QRLog.e(TAG, "[isWritingAssistSupported] exception: $e")
                false
            }
        }

        /**
         * Null only when the provider does not resolve. Otherwise the FTU value counts as visited
         * only when it equals 1: a missing key (getInt defaults to 0), a null Bundle or resolver,
         * or an exception all give false. This non-null false lets isWritingAssistActivated report
         * 0 instead of -1.
         */
        private fun getWritingAssistFTUVisitStatus(context: Context?): Boolean? {
            var writingAssistFTUVisitStatus: Boolean?
            val writingAssistContentResolver : ContentResolver? = context?.contentResolver

            try {
                if (isWritingAssistSupported(context)) {
                    var writingAssistSettingsValue: Bundle? = null
                    if (writingAssistContentResolver != null) {
                        writingAssistSettingsValue = writingAssistContentResolver.call(
                            Uri.parse(WRITING_TOOLKIT_SETTINGS_URI),
                            WRITING_TOOLKIT_SETTINGS,
                            null,
                            null
                        )
                    }

                    writingAssistFTUVisitStatus = writingAssistSettingsValue?.getInt(
                        WRITING_TOOLKIT_SETTINGS_FTU
                    ) == 1
                } else {
                    QRLog.i(TAG, "[getWritingAssistFTUStatus] Writing Assist provider not " +
                            "found. Feature is not supported.")
                    QRLog.i(TAG, "[getWritingAssistFTUStatus] writingAssistFTUVisitStatus: null")
                    return null
                }
            } catch (e: Exception) {
                writingAssistFTUVisitStatus = false
                QRLog.d(TAG, "[getWritingAssistFTUStatus] exception: $e")
            }

            QRLog.d(TAG, "[getWritingAssistFTUStatus] writingAssistFTUVisitStatus: $writingAssistFTUVisitStatus")
            return writingAssistFTUVisitStatus
        }

        /**
         * Combines both helpers into a three-state code, each helper making its own provider call.
         * Example: switch true and FTU 1 gives 1; switch true and FTU 0 gives 0; no provider gives
         * a null switch, the FTU call is skipped, and the result is -1.
         */
        fun isWritingAssistActivated(context: Context): Int {
            QRLog.i(TAG, "[isWritingAssistActivated]")
            //0 - not activated, 1 - activated, -1 - can not found status
            var isActivatedStatus: Int
            try {
                val waSwitchStatus: Boolean? = getWritingAssistStatus(context)

                var waFTUVisitStatus: Boolean? = null
                // Writing Assist FTU visit status should be requested only when Writing Assist switch status is available.
                if (waSwitchStatus != null) {
                    waFTUVisitStatus = getWritingAssistFTUVisitStatus(context)
                }

                QRLog.i(TAG, "[isWritingAssistActivated] waSwitchStatus: $waSwitchStatus, waFTUVisitStatus:$waFTUVisitStatus")

                isActivatedStatus = if (waSwitchStatus != null && waFTUVisitStatus != null) {
                    if(waFTUVisitStatus && waSwitchStatus) 1 else 0
                }
                else -1

            } catch (e: Exception) {
                isActivatedStatus = -1
                QRLog.e(TAG, "[isWritingAssistActivated] $e")
            }

            return isActivatedStatus
        }

        /**
         * Subtext is shown (false) only when the first-use screen was visited and Writing Assist
         * is off. Example: FTU visited with writingAssistStatus false gives false; FTU visited
         * with it true gives true. An unvisited FTU, a null FTU from a missing provider, or an
         * exception all hide it (true).
         */
        fun willHideSubtext(writingAssistStatus: Boolean, context: Context): Boolean {
            var hideSubTextStatus: Boolean
            try {
                val ftuStatus = getWritingAssistFTUVisitStatus(context)

                hideSubTextStatus = if (ftuStatus == true) !writingAssistStatus
                else true

                QRLog.e(TAG, "[willHideSubtext] hideSubTextStatus: $hideSubTextStatus")
            } catch (e: Exception) {
                hideSubTextStatus = true
                QRLog.e(TAG, "[willHideSubtext] exception: $e")
            }

            return hideSubTextStatus
        }
    }
}
