/*
 * Gathers stateless helpers that inline cue cards use to decide whether a card may show, and to
 * open the app or page a card leads to. Show checks read flags through CardPreferenceUtils and
 * values from several SharedPreferences files. The goodnight check also queries a content provider
 * and may write a preference as a side effect. Launch helpers build intents, add
 * FLAG_ACTIVITY_NEW_TASK in some cases, and mostly catch and log launch failures instead of
 * throwing. Watch-related helpers take the active device id from WatchConnectionManager and its
 * status and identifiers from CompanionServiceClient.
 */
package com.samsung.android.waterplugin.activity.inlinecue.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.stf.STFUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.setting.HealthConnectivityLaunch
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.util.FmwJumpUtil
import com.samsung.android.plugin.sharedlib.log.Log

object CardUtils {
    /**
     * True only when the stored status equals 2. A missing file or key reads as 0, so it counts as
     * not done.
     */
    private fun isEmergencyMigrationDone(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences("sos_migration_pref_file", Context.MODE_PRIVATE)
            .getInt("sos_migration_status", 0) == 2
    }

    /**
     * Maps a card id to its show rule, and any id other than 8, 11 or 108 returns false. Ids 8 and
     * 11 each need their own flag set while a paired flag (9 or 12) is clear. Id 108 needs its
     * flag plus the migration check. Example: canShow(ctx, 8) with flag 8 true and flag 9 false
     * yields true, but with flag 9 also true it yields false.
     */
    fun canShow(context: Context, fromWhat: Int): Boolean {
        var bool = false
        when (fromWhat) {
            8 -> {
                if (CardPreferenceUtils.getFlag(context, 8) && !CardPreferenceUtils.getFlag(context, 9)) {
                    bool = true
                }
            }

            11 -> {
                if (CardPreferenceUtils.getFlag(context, 11) && !CardPreferenceUtils.getFlag(context, 12)) {
                    bool = true
                }
            }

            108 -> {
                if (CardPreferenceUtils.getFlag(context, 108) && isEmergencyMigrationDone(context)) {
                    bool = true
                }
            }
        }
        return bool
    }

    /**
     * Returns false on API levels below Q, for a null context, when the cue is unsupported, within
     * a week of the stored OOBE finish time, or when anything throws. Otherwise it asks the
     * goodnight provider whether data exists. The result is true only when no data was reported,
     * not-now is unset and the show preference is still true.
     */
    fun canShowGoodnightModeInlineCue(context: Context?): Boolean {
        var canShowGoodnightModeInlineCue = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (context != null) {
                    if (isSupportGoodnightInlineCue(context)) {
                        // only after one week since OOBE finished
                        if (System.currentTimeMillis() - CardPreferenceUtils.getOOBEFinishTime(context) >= 604800000L) {
                            // The provider call receives someDaysAgo = 2. A null resolver, a null
                            // bundle or a missing key all count as no data.
                            val args = Bundle()
                            args.putInt("someDaysAgo", 2)
                            val bundle = context.contentResolver?.call(InlineCueConstant.GOODNIGHT_MODE_PROVIDER_URI, "isDataAvailable", null, args)

                            var dataAvailable = false
                            if (null != bundle) {
                                dataAvailable = bundle.getBoolean("dataAvailable")
                            }

                            ICLog.w(TAG, "canShowGoodnightModeInlineCue", "Data size : $bundle, Is Passed a week : $dataAvailable")

                            val sharedPreferences = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
                            var editor: SharedPreferences.Editor? = null

                            if (dataAvailable) { // 데이터가 있으면 NOT NOW를 사용자가 누른 것으로 설정해둠. UI에는 표시되지 않고 백그라운드로 데이터 설정만 해둠.
                                if (sharedPreferences != null) {
                                    editor = sharedPreferences.edit()
                                }
                                // Because not-now is persisted here, later calls keep returning
                                // false even if the provider stops reporting data.
                                editor?.putBoolean("goodnight_mode_card_not_now", true)
                                editor?.apply()
                            }

                            // The defaults make a card show on a fresh preference file: show
                            // defaults to true and not-now to false.
                            val tipsButtonPref = sharedPreferences?.getBoolean("goodnight_mode_card_show", true) ?: true
                            val notNowButtonPref = sharedPreferences?.getBoolean("goodnight_mode_card_not_now", false) ?: false

                            ICLog.i(TAG, "Tips button Pref : $tipsButtonPref / Not Now button pref : $notNowButtonPref")

                            canShowGoodnightModeInlineCue = !dataAvailable && !notNowButtonPref && tipsButtonPref
                        }
                    } else {
                        ICLog.e(TAG, "GoodnightModeInlineCue is not supported.")
                    }
                } else {
                    ICLog.e(TAG, "context is null. false")
                }
            } catch (exception: Exception) {
                ICLog.e(TAG, "exception occurs in GoodnightModeInlineCue : ${exception.printStackTrace()}")
            }
        }
        return canShowGoodnightModeInlineCue
    }

    /**
     * Builds an intent limited to the package from AppResourcesHolder, with no action or component
     * set. A null deviceId is sent as the string "none".
     */
    private fun getStartUHMIntent(deviceId: String?): Intent {
        val intent = Intent()
        intent.`package` = AppResourcesHolder.getTargetPackageName()
        intent.putExtra("isFromPlugin", true)
        intent.putExtra("device_address", deviceId ?: "none")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @get:JvmName("TAGValue")
    val TAG = "InlineCueConstant"

    /**
     * Returns false when no active watch id is known (null or empty), so the companion client is
     * only asked about a real id.
     */
    fun isCurrentWatchConnected(): Boolean {
        val activeWatchDeviceId = WatchConnectionManager.activeWatchDeviceId
        return if (activeWatchDeviceId.isNullOrEmpty()) {
            false
        } else {
            CompanionServiceClient.getConnectionStatus(activeWatchDeviceId).isConnected
        }
    }

    /**
     * Checks installation before asking the package manager for a launch intent. Any failure while
     * starting the activity is caught and only printed.
     */
    fun openKakaoTalk(context: Context) {
        try {
            if (isKakaoTalkInstalledOnPhone(context)) {
                val intent = context.packageManager.getLaunchIntentForPackage("com.kakao.talk")?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context.startActivity(intent)
            } else {
                ICLog.e(TAG, "KakaoTalk not installed on phone.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only ActivityNotFoundException and NullPointerException are caught. A null context skips the
     * launch without any log.
     */
    fun startTUHM(deviceId: String?, context: Context?) {
        val startAppIntent = getStartUHMIntent(deviceId)
        try {
            context?.startActivity(startAppIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the health app's "view" page on the "dashboard" element for the active watch. The
     * device id may be null when no watch is active, and launch errors are logged rather than
     * thrown.
     */
    fun openSamsungHealthApp(context: Context) {
        ICLog.v(TAG, "openSHealthApp" )
        val appId = context.packageName
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        val pageId = "view"
        val elementId = "dashboard"
        try {
            HealthConnectivityLaunch.launchSamsungHealth(
                context, appId, "SamsungHealthInlineCue",
                "app.main", deviceId, pageId, elementId
            )
        } catch (e: Exception) {
            Log.e(TAG, "exception while launching the SHealth application")
            e.printStackTrace()
        }
    }

    /**
     * Returns two days in milliseconds (24 * 3600000 * 2 = 172800000) for fromWhere 1 or 2, and 0
     * for any other value.
     */
    fun getUpdatePeriod(success: Boolean, fromWhere: Int): Long {
        return if (fromWhere == 1 || fromWhere == 2) {
            24 * 3600000L * 2
        } else {
            0
        }
    }

    fun getTAG() = TAG
    /**
     * Prefers the IMEI for eSIM watches with a non-empty IMEI, then falls back to the serial. The
     * result carries an "IMEI:" or "TWID:" prefix, or is empty when neither is available. Example:
     * eSIM false and serial "X1" gives "TWID:X1".
     */
    fun getTargetIdWithAddressTypePrefix(mBTAddress: String): String {
        val cscInstance = CompanionServiceClient
        var identifier = ""
        val isEsim = cscInstance.isWatchEsimSupport(mBTAddress)
        val imeiString = cscInstance.getWatchImei(mBTAddress)
        identifier = if (isEsim && imeiString.isNotEmpty()) {
            ICLog.i(TAG, "getTargetIdWithAddressTypePrefix : will return IMEI")
            "IMEI:$imeiString"
        } else {
            val twidString = cscInstance.getWatchSerial(mBTAddress)
            if (twidString.isNotEmpty()) {
                ICLog.i(TAG, "getTargetIdWithAddressTypePrefix : will return TWID")
                "TWID:$twidString"
            } else {
                Log.i(TAG, "getTargetIdWithAddressTypePrefix: return null")
                ""
            }
        }
        return identifier
    }

    /**
     * Launches only when the stored flag is true (default false). It then returns whatever the
     * deep link helper reports, and otherwise returns false.
     */
    fun launchSTF(mContext: Context, mBTAddress: String): Boolean {
        var isStfLaunched = false
        val data = mContext.getSharedPreferences("smart_things_find", Context.MODE_PRIVATE)
        val stfFlg = data.getBoolean("smart_things_find_flag", false)

        ICLog.i(TAG, "launchSTF : [$stfFlg]")

        if (stfFlg) {
            isStfLaunched = STFUtils.launchSTFDeepLink(
                mContext, mBTAddress, getTargetIdWithAddressTypePrefix(mBTAddress)
            )
        }

        return isStfLaunched

    }

    /**
     * Does nothing and returns false unless the stored flag is set. A null app version opens the
     * store product page instead, and success there means startActivity did not throw. Otherwise
     * kids mode is chosen only when the client answers exactly true, so a null answer takes the
     * normal launch.
     */
    fun launchSamsungFind(context: Context, mBTAddress: String): Boolean {
        var isFindLaunched = false
        val data = context.getSharedPreferences("samsung_find_show", Context.MODE_PRIVATE)
        val findFlg = data.getBoolean("samsung_find_show_flag", false)

        ICLog.i(TAG, "launchSamsungFind : [$findFlg]")

        if (findFlg) {
            val cscClient = CompanionServiceClient
            val samsungFindVersion = cscClient.samsungFindAppVersionName
            if (null == samsungFindVersion) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("samsungapps://ProductDetail/com.samsung.android.app.find?form=popup")
                ).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    )
                }

                try {
                    context.startActivity(intent)
                    isFindLaunched = true
                } catch (e: Exception) {
                    isFindLaunched = false
                }
            } else if (cscClient.isSetupWizardKidsMode(mBTAddress) == true) {
                isFindLaunched = FmwJumpUtil.launchSamsungFindKids(context, mBTAddress)
            } else {
                isFindLaunched = FmwJumpUtil.launchSamsungFindNormal(context, mBTAddress)
            }
        }

        return isFindLaunched
    }

    fun launchPhoneEmergencyContact(mContext: Context) {
        try {
            ICLog.i(TAG, "tryToOpenEmergencyContactPage: called")
            // Any failure, including no activity handling this action, is caught and logged, so
            // the caller never sees an exception.
            val intent = Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP")
            mContext.startActivity(intent)
        } catch (e: Exception) {
            ICLog.e(TAG, "Problem occurs while opening Phone emergency page")
            e.printStackTrace()
        }

    }

    /**
     * Scans only spoken-feedback services and returns true if any enabled service id contains
     * "TalkBackService". An empty list gives false.
     */
    fun isTalkBackOnUnderTheQOS(context: Context): Boolean {
        val am = context.getSystemService("accessibility") as AccessibilityManager
        var isOn = false
        am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).forEach {
            if (it.id.contains("TalkBackService")) {
                isOn = true
            }
        }
        ICLog.w(TAG, "isTalkBackOnUnderTheQOS", "isOn - $isOn")
        return isOn
    }

    /**
     * Only a phone that passes the China check and lacks the Wear OS by Google app counts as a
     * delta case. Any other phone gets false.
     */
    fun isChinaDeltaCase(context: Context): Boolean {
        var isDelta = false
        if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
            val isInstalledWearOSByGoogle = CardPackageUtils.isInstalledWearOSByGoogleApp(context)
            isDelta = !isInstalledWearOSByGoogle
            ICLog.v(TAG, "isChinaDeltaCase", "isInstalledWearOSByGoogle : $isInstalledWearOSByGoogle")
        }

        return isDelta
    }

    /**
     * All four checks must pass and are evaluated left to right with short-circuit. A version code
     * of -1 is rejected before the minimum comparison, and the version is read twice.
     */
    fun isSupportGoodnightInlineCue(context: Context): Boolean {
        return HealthConnectivityLaunch.isShealthEnabled(context) && CardPackageUtils.isInstalledHealthApp(context) && HealthConnectivityLaunch.getSHealthVersionCode(context) != -1 && HealthConnectivityLaunch.getSHealthVersionCode(context) >= 6195007
    }

    /**
     * Logs the installation result before returning it unchanged.
     */
    fun isKakaoTalkInstalledOnPhone(context: Context): Boolean {
        val isInstalled = SharedCommonUtils.isPackageInstalled(context, "com.kakao.talk")
        ICLog.i(TAG, "Is kakaotalk on phone : $isInstalled")
        return isInstalled
    }
}
