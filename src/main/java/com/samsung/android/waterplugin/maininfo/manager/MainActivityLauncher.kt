/*
 * Routes taps from the main info screen to the watch's feature screens and to outside apps. Each
 * public entry point first records an analytics event through HomeSALoggingUtil. It then pushes a
 * second-level fragment through Navigator, starts an activity, or hands off to a helper. The store
 * and find-wearable launches each pick one path from an ordered chain of device, watch and mode
 * checks, with the built-in screen or the Play Store web page as the last case. The object holds
 * no mutable state, so its methods can be called in any order.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.a_2
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.fmw.log.FMWPluginLogger
import com.samsung.android.plugin.sharedlib.stf.STFUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisFragment
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.FmwJumpingDestination
import com.samsung.android.waterplugin.maininfo.util.FmwJumpUtil
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.HomeSALoggingUtil
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.pm.webstore.samsungaccount.SaWebStoreLoginActivity
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tiles.util.TilesUtils
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity
import unnamed.StringFormatter

object MainActivityLauncher {
    private const val TAG = "MainActivityLauncher"
    /**
     * Separate logger used only by the find-wearable routing; the other methods log through
     * HomeLog or Log.
     */
    private val fmwLog = FMWPluginLogger(TAG)

    /**
     * Checked through the package manager to decide which of the two Family Link URIs below gets
     * opened.
     */
    private const val FAMILY_LINK_PKG_NAME = "com.google.android.apps.kids.familylink"
    /**
     * The market scheme opens the store listing, and is used when the package has no launch
     * intent.
     */
    private const val FAMILY_LINK_INSTALL_URI =
        "market://details?id=com.google.android.apps.kids.familylink"
    /**
     * Web link opened when Family Link already has a launch intent; the utm parameters tag where
     * the visit came from.
     */
    private const val FAMILY_LINK_APP_URI =
        "https://familylink.google.com/?utm_source=samsung_wearable&utm_campaign=menu_familylink"

    fun startWatchSettingList(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchSettingLogging()
        Navigator.startSecondLvlFragment(activity, SettingsListView::class.java)
    }

    fun launchTiles(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchTilesLogging()
        // The choice uses the activity's own btAddress rather than a passed-in address: watches
        // that support multi-info tiles get MultiInfoTileFragment, and all others get
        // TilesFragment2.
        if (TilesUtils.isSupportMultiInfoTiles(activity.btAddress)) {
            Navigator.startSecondLvlFragment(
                activity,
                MultiInfoTileFragment::class.java
            )
        } else {
            Navigator.startSecondLvlFragment(activity, TilesFragment2::class.java)
        }
    }

    fun launchApps(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchAppsLogging()
        val intent = Intent(activity, AppsScreenActivity::class.java)
        activity.startActivity(intent)
    }

    fun launchWatchFaceInCustom(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchWfInCustomLogging()
        // Only this entry point clears the watch face dot badge; the header entry opens the same
        // screen and leaves the badge as it is.
        WatchFaceSharedUtil.setWatchFaceDotBadgeSharedPref(activity, false)
        val intent = Intent(
            activity,
            WatchFaceMainActivity::class.java
        )
        // NO_USER_ACTION stops onUserLeaveHint from firing on the main screen as the watch face
        // screen covers it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        activity.startActivity(intent)
    }

    fun launchWatchfaceInHeader(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchWfInHeaderLogging()
        val intent = Intent(
            activity,
            WatchFaceMainActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        activity.startActivity(intent)
    }

    fun launchQuickPanel(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchQuickPanelLogging()
        QuickPanelUIUtils.showQuickPanel(activity)
    }

    fun launchDiagnosisActivity(activity: MainInfoActivity) {
        HomeSALoggingUtil.launchDiagnosisLogging()
        Navigator.startSecondLvlFragment(
            activity,
            DiagnosisFragment::class.java
        )
    }

    fun navigateToFindWearable(
        activity: MainInfoActivity,
        btAddress: String,
        fmwJumping: FmwJumpingDestination?
    ) {
        HomeSALoggingUtil.launchFMWLogging()
        // A null destination matches no branch and lands on the built-in screen. Each app launcher
        // is called only when the destination type matches, and a false return also falls through
        // to the next check and in the end to FMWMainFragment.
        fmwLog.i2("navigateToFindWearable: $fmwJumping, $btAddress")

        // Each destination falls back to the built-in find screen if its app can't be launched
        if (fmwJumping is FmwJumpingDestination.ToSmartThingFind
            && STFUtils.launchSTFDeepLink(
                activity,
                btAddress,
                CardUtils.getTargetIdWithAddressTypePrefix(btAddress)
            )
        ) {
            fmwLog.i("navigateToFindWearable: opening stf app")
        } else if (fmwJumping is FmwJumpingDestination.ToNormalSamsungFind
            && FmwJumpUtil.launchSamsungFindNormal(activity, btAddress)
        ) {
            fmwLog.i("navigateToFindWearable: opening samsung find app for normal watch")
        } else if (fmwJumping is FmwJumpingDestination.ToKidsSamsungFind
            && FmwJumpUtil.launchSamsungFindKids(activity, btAddress)
        ) {
            fmwLog.i("navigateToFindWearable: opening samsung find app for kids mode watch")
        } else {
            fmwLog.i("navigateToFindWearable: opening default fmw")
            Navigator.startSecondLvlFragment(
                activity,
                FMWMainFragment::class.java
            )
        }
    }

    fun launchStoreActivity(activity: MainInfoActivity, btAddress: String) {
        // The checks run in a fixed order: test mode, then kids-mode setup, then China model, then
        // everything else. So an MWS test-mode phone paired with a kids-mode watch still gets the
        // account web login.
        HomeSALoggingUtil.launchStoreLogging()
        if (MainInfoUtils.isMWSTestMode(activity)) {
            launchSamsungAccountWebLogin(activity)
        } else if (CompanionServiceClient.instance
                .isSetupWizardKidsMode(btAddress) == true
        ) {
            // Reached only when the service answered true; a null or false answer goes on to the
            // China check.
            launchFamilyLink(activity)
        } else if (SharedCommonUtils.isChinaModel(activity)) {
            // On China models, Samsung devices go to the Galaxy Store and all other devices go to
            // the account web login.
            if (SharedCommonUtils.isSamsungDevice()) {
                launchGalaxyStore(activity, btAddress)
            } else {
                launchSamsungAccountWebLogin(activity)
            }
        } else {
            // Every other case opens the wear category of the Play Store as a web URL, handled by
            // whichever app takes ACTION_VIEW for it.
            val goToMarket = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/category/ANDROID_WEAR")
            )
            activity.startActivity(goToMarket)
        }
    }

    fun launchGalaxyWebStore(activity: MainInfoActivity, btAddress: String) {
        val model: String? = SharedCommonUtils.getModelName()
        // Joins the phone model and the watch's model number with an underscore, so phone model A
        // and watch number B give A_B. That joined name is what the store receives as the model.
        val fakeModel = StringFormatter.join(
            model, "_",
            CompanionServiceClient.instance.getWatchModelNumber(btAddress)
        )
        val watchAndroidVersion =
            CompanionServiceClient.instance.getWatchAndroidVersion(btAddress)
        HomeLog.i(
            TAG,
            a_2.r(
                LogHelper.buildCheckedBuilder(
                    TAG, "TAG", "launchGalaxyWebStore() fakeModelName : ", fakeModel,
                    "  watchPlatformVersion : "
                ),
                watchAndroidVersion, " , ", btAddress
            )
        )
        // Same hand-off as launchGalaxyStore, except that the address is passed through unchanged
        // and the log line also carries it.
        GalaxyAppsLaunchHelper.linkToGalaxyAppStore(
            activity,
            btAddress,
            fakeModel,
            watchAndroidVersion,
            5
        )
    }

    private fun launchSamsungAccountWebLogin(activity: MainInfoActivity) {
        Log.i(TAG, "launchSamsungAccountWebLogin()")
        val intent = Intent(activity, SaWebStoreLoginActivity::class.java)
        // The assignment replaces any flags already set; SINGLE_TOP reuses the login screen if it
        // is already on top instead of stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        try {
            // The login result comes back to the activity's onActivityResult under request code
            // 1000; a failed start is only logged.
            activity.startActivityForResult(intent, 1000)
        } catch (e: Exception) {
            Log.e(TAG, "launchSamsungAccountWebLogin, " + e.message)
        }
    }

    private fun launchGalaxyStore(activity: MainInfoActivity, address: String?) {
        val model: String? = SharedCommonUtils.getModelName()
        val fakeModel = StringFormatter.join(
            model, "_",
            CompanionServiceClient.instance.getWatchModelNumber(address)
        )
        val watchAndroidVersion =
            CompanionServiceClient.instance.getWatchAndroidVersion(address)

        HomeLog.i(
            TAG,
            LogHelper.buildCheckedBuilder(
                TAG, "TAG", "launchStoreActivity() fakeModelName : ", fakeModel,
                "  watchPlatformVersion : "
            ).append(watchAndroidVersion).toString()
        )

        // orEmpty turns a null address into an empty string before the hand-off.
        GalaxyAppsLaunchHelper.linkToGalaxyAppStore(
            activity,
            address.orEmpty(),
            fakeModel,
            watchAndroidVersion,
            5
        )
    }

    private fun launchFamilyLink(activity: MainInfoActivity) {
        val pm = activity.packageManager
        // A non-null launch intent counts as installed; a package with no launcher entry is
        // treated as missing and gets the store listing.
        val isFamilyLinkAlreadyInstalled =
            pm.getLaunchIntentForPackage(FAMILY_LINK_PKG_NAME) != null

        val familyLinkUri = Uri.parse(
            if (isFamilyLinkAlreadyInstalled) FAMILY_LINK_APP_URI else FAMILY_LINK_INSTALL_URI
        )
        val launchIntent = Intent(Intent.ACTION_VIEW, familyLinkUri)

        activity.startActivity(launchIntent)
    }

}
