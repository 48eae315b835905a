package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureListenerInterface
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

/**
 * [WatchAppsStoreFeatureManager] -- This class manages checker features
 * this class (and its interface) hides the task to find out which
 * checker should be called on the current phone.
 */
internal class WatchAppsStoreFeatureManager(
    val context: Context,
    val deviceId: String,
    val watch: Watch?,
    val lifecycleOwner: LifecycleOwner?,
    val fileUtil: WatchAppsFileUtils,
    val gson: Gson,
    val listener: WatchAppsStoreFeatureListenerInterface?
) : WatchAppsStoreFeatureInterface {

    /**
     * The phone check runs on every call, so the store can differ between calls.
     */
    override fun getFeaturedApps(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedApps]")
        return if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
            galaxyStoreFeaturedItemChecker.getFeaturedApps(isForced = isForced)
        } else {
            playStoreFeaturedItemChecker.getFeaturedApps(isForced = isForced)
        }
    }

    override fun getFeaturedWatchface(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedWatchface]")
        return if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
            galaxyStoreFeaturedItemChecker.getFeaturedWatchface(isForced = isForced)
        } else {
            playStoreFeaturedItemChecker.getFeaturedWatchface(isForced = isForced)
        }
    }

    /**
     * Declared before the checkers, so it is set before their initializers run; properties
     * initialize in source order.
     */
    private val TAG = "WatchAppsStoreFeatureManager"

    /**
     * Both checkers are always built, whichever store this phone uses.
     */
    private val galaxyStoreFeaturedItemChecker = WatchAppsGalaxyStoreFeaturedItemChecker(
        context = context,
        deviceId = deviceId,
        fileUtil = fileUtil,
        listener = listener)

    private val playStoreFeaturedItemChecker = WatchAppsPlayStoreFeaturedItemChecker(
        context = context,
        deviceId = deviceId,
        watch = watch,
        fileUtil = fileUtil,
        lifecycleOwner = lifecycleOwner,
        gson = gson,
        listener = listener
    )

    @ExcludeJacocoCoverageGenerated
    fun resetSettings() {
        WALog.i(TAG, "[resetSettings]")
        galaxyStoreFeaturedItemChecker.resetSettings()
        playStoreFeaturedItemChecker.resetSettings()
    }

    /**
     * Only the Play Store checker tracks the watch. The result is always true.
     */
    fun setCurrentWatch(currentWatch: Watch?, lifecycleOwner: LifecycleOwner?): Boolean {
        playStoreFeaturedItemChecker.setCurrentWatch(currentWatch, lifecycleOwner)
        return true
    }
}
