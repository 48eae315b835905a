/*
 * Decides where a find-my-watch action for a watch should lead, and launches Samsung Find.
 * calculateJumpingDestination checks, in this order: a missing watch ID, the China-model check,
 * kids mode, an installed Samsung Find version, SmartThings Find and the watch connection. The two
 * launch methods ask CompanionServiceClient for the Samsung Find version, build an intent through
 * SamsungFindLaunchIntentFactory and start it. After a successful start they set a per-watch flag
 * in the "sf_launched" preferences, which didSFLaunched reads and setSFLaunched writes.
 */
package com.samsung.android.waterplugin.maininfo.util

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.maininfo.data.model.FmwJumpingDestination

object FmwJumpUtil {
    private const val TAG: String = "FmwJumpUtil"

    /**
     * Every launch flag lives in this one private file and is keyed by the raw watch ID, so
     * readers and writers must pass the same ID form.
     */
    private fun getSharePreference(context: Context) : SharedPreferences {
        return context.getSharedPreferences("sf_launched", Context.MODE_PRIVATE)
    }

    /**
     * When isChinaModel is true, Samsung Find and SmartThings Find are never consulted and only
     * the connection matters. Elsewhere, take a non-kids watch with no Samsung Find version and a
     * false SmartThings Find check: with isWatchConnected true it ends at ToDefaultFmw, and
     * disconnected it ends at NotPossible.
     */
    fun calculateJumpingDestination(context: Context, watchId: String?, isWatchConnected: Boolean): FmwJumpingDestination
     = if (watchId == null) {
        FMWLogManager.e(TAG, "calculateJumpingDestination: watch_id is null")
        FmwJumpingDestination.NotPossible
    } else if (SharedCommonUtils.isChinaModel(context)) {
        if (isWatchConnected) {
            FmwJumpingDestination.ToDefaultFmw
        } else {
            FmwJumpingDestination.NotPossible
        }
    } else {
        CompanionServiceClient.instance.run {
            var sFindVersion = getSamsungFindAppVersionName()
            FMWLogManager.i(TAG, "calculateJumpingDestination: sFindVersion [$sFindVersion]")

            // 입력으로 대상 기기 ID를 필요로 함.
            val isKidsModeWatch = isSetupWizardKidsMode(watchId) == true
            FMWLogManager.i(TAG, "calculateJumpingDestination: is kids watch ? $isKidsModeWatch")

            // Kids mode is tested before the version, so a kids watch goes to ToKidsSamsungFind
            // even when sFindVersion is null. Any kids-mode result other than true counts as not
            // kids mode.
            if (isKidsModeWatch) {
                FmwJumpingDestination.ToKidsSamsungFind(sFindVersion)
            } else {
                // 2. 삼성파인드가 설치되어 있는 경우
                if (sFindVersion != null) {
                    FmwJumpingDestination.ToNormalSamsungFind(sFindVersion)
                } else {
                    // Stays false if companionService is null or the remote call throws, which
                    // passes the decision on to the connection check.
                    var isSTFPossible = false
                    try {
                        val companionService: ICompanionServiceInterface? = this.companionService
                        if (companionService != null) {
                            isSTFPossible = companionService.isPossibleToJumpIntoStfApp(watchId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    FMWLogManager.i(TAG, "calculateJumpingDestination: isSTFPossible [$isSTFPossible]")

                    // 3. SmartThings Find 로 이동 가능한 경우
                    if (isSTFPossible) {
                        FmwJumpingDestination.ToSmartThingFind
                    } else {
                        FMWLogManager.i(TAG, "calculateJumpingDestination: isWatchConnected [$isWatchConnected]")
                        // 4. 워치가 연결되어 있는 경우
                        if (isWatchConnected) {
                            FmwJumpingDestination.ToDefaultFmw
                        }
                        // 5. 그 외의 경우
                        else {
                            FmwJumpingDestination.NotPossible
                        }
                    }
                }
            }
        }
    }

    /**
     * False for any watch with no stored entry.
     */
    fun didSFLaunched(context: Context, watchId : String?): Boolean {
        return getSharePreference(context).getBoolean(watchId, false)
    }

    fun launchSamsungFindKids(context: Context, watchId : String?) : Boolean {
        if (watchId == null) return false
        FMWLogManager.i2(TAG, "launchSamsungFindKids: invoked [targetAddress = $watchId]")
        val sFindVersion = CompanionServiceClient.instance.getSamsungFindAppVersionName()
        FMWLogManager.i(TAG, "launchSamsungFindKids: invoked [sFindVersion = $sFindVersion]")

        // There is no version check here, because the factory turns a null or old version into a
        // store-page intent. The launched flag below is then set even though only the store
        // opened.
        val launchingIntent = SamsungFindLaunchIntentFactory.createIntentForKids(context, sFindVersion, watchId)
        FMWLogManager.i(TAG, "launchSamsungFindKids: factory returned intent [$launchingIntent]")

        // The flag is written only after startActivity returns. A thrown exception, such as no
        // activity matching the intent, returns false and leaves the flag unchanged.
        return try {
            context.startActivity(launchingIntent)
            setSFLaunched(context, watchId, true)
            true
        } catch (e: Exception) {
            FMWLogManager.e(TAG, "launchSamsungFindKids: problem occurs $e")
            e.printStackTrace()
            false
        }
    }

    fun launchSamsungFindNormal(context: Context, watchId : String?) : Boolean {
        if (watchId == null) return false
        FMWLogManager.i2(TAG, "launchSamsungFind: invoked [targetAddress = $watchId]")

        val sFindVersion = CompanionServiceClient.instance.getSamsungFindAppVersionName()
        // Unlike the kids path, a missing Samsung Find app ends here with false.
        if (sFindVersion == null) return false
        FMWLogManager.i(TAG, "launchSamsungFind: invoked [sFindVersion = $sFindVersion]")

        val targetWithPrefix = CardUtils.getTargetIdWithAddressTypePrefix(watchId)
        FMWLogManager.i2(TAG, "launchSamsungFind: invoked [targetWithPrefix = $targetWithPrefix]")

        // Null when the version sorts below "1.1.0" as a string, and then nothing is started.
        val launchingIntent = SamsungFindLaunchIntentFactory.create(sFindVersion, targetWithPrefix)
        if (launchingIntent == null) {
            FMWLogManager.e(TAG, "launchSamsungFind: factory returned intent is null")
            return false
        }

        return try {
            context.startActivity(launchingIntent)
            // Stored under the unprefixed watchId, not targetWithPrefix, to match the ID that
            // didSFLaunched is given.
            setSFLaunched(context, watchId, true)
            true
        } catch (e: Exception) {
            FMWLogManager.e(TAG, "launchSamsungFind: problem occurs $e")
            e.printStackTrace()
            false
        }
    }

    fun setSFLaunched(context: Context, watchId : String?, value : Boolean) {
        // apply() updates memory at once and disk later, so a read right after this call in the
        // same process sees the new value.
        getSharePreference(context).edit().run {
            putBoolean(watchId, value)
            apply()
        }
    }
}
