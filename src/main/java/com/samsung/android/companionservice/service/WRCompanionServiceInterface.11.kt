package com.samsung.android.companionservice.service

import android.content.Context
import android.util.Log
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.cmc.CmcCompanion
import com.samsung.android.companionservice.dirrequest.DirCompanion
import com.samsung.android.companionservice.hostmanager.HostManagerCompanion
import com.samsung.android.companionservice.numbersync.FirstNetNumberSyncCompanion
import com.samsung.android.companionservice.service.tutorial.TutorialCompanion
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * Binder stub for the companion interface. Every instance forwards to the one CompanionSet held in
 * the companion object, so anything registered through one instance is visible through all.
 * Incoming binder calls run on binder threads, so the same companion may be called concurrently.
 */
class WRCompanionServiceInterface private constructor() : ICompanionServiceInterface.Stub() {

    class CompanionSet {

        /**
         * Passes the level to each companion in the listed order. There is no try/catch, so an
         * exception from one companion skips every later one. hostManager, connection, aliasName
         * and stfCompanion are not called here.
         */
        fun requestOnTrimMemory(level: Int) {
            capability.onTrimMemory(level)
            cmc.onTrimMemory(level)
            esim.onTrimMemory(level)
            numbersync.onTrimMemory(level)
            firstNetNumberSync.onTrimMemory(level)
            notification.onTrimMemory(level)
            packageManage.onTrimMemory(level)
            settings.onTrimMemory(level)
            watchStatus.onTrimMemory(level)
            watchface.onTrimMemory(level)
            setupwizard.onTrimMemory(level)
            quickPanel.onTrimMemory(level)
            fmw.onTrimMemory(level)
            fmp.onTrimMemory(level)
            sos.onTrimMemory(level)
            watchDump.onTrimMemory(level)
            bnr.onTrimMemory(level)
            tiles.onTrimMemory(level)
            samsungAccount.onTrimMemory(level)
            budsController.onTrimMemory(level)
            watchApps.onTrimMemory(level)
            pay.onTrimMemory(level)
            screenCapture.onTrimMemory(level)
            dir.onTrimMemory(level)
            tutorial.onTrimMemory(level)
            quickLaunch.onTrimMemory(level)
            calSyncCompanion.onTrimMemory(level)
            mainBatteryCompanion.onTrimMemory(level)
            bixbyBatteryStatusCompanion.onTrimMemory(level)
            selfDiagnosticsCompanion.onTrimMemory(level)
            batteryProviderCompanion.onTrimMemory(level)
            googleService.onTrimMemory(level)
            searchableCompanion.onTrimMemory(level)
            nowbar.onTrimMemory(level)
        }

        /**
         * Follows the same order and no-catch rule as requestOnTrimMemory. hostManager, connection
         * and stfCompanion are not given the context here.
         */
        fun setContext(context: Context) {
            capability.setContext(context)
            cmc.setContext(context)
            esim.setContext(context)
            numbersync.setContext(context)
            firstNetNumberSync.setContext(context)
            notification.setContext(context)
            packageManage.setContext(context)
            settings.setContext(context)
            aliasName.setContext(context)
            watchStatus.setContext(context)
            watchface.setContext(context)
            setupwizard.setContext(context)
            quickPanel.setContext(context)
            fmw.setContext(context)
            fmp.setContext(context)
            sos.setContext(context)
            watchDump.setContext(context)
            bnr.setContext(context)
            tiles.setContext(context)
            samsungAccount.setContext(context)
            budsController.setContext(context)
            watchApps.setContext(context)
            pay.setContext(context)
            screenCapture.setContext(context)
            dir.setContext(context)
            tutorial.setContext(context)
            quickLaunch.setContext(context)
            calSyncCompanion.setContext(context)
            mainBatteryCompanion.setContext(context)
            bixbyBatteryStatusCompanion.setContext(context)
            selfDiagnosticsCompanion.setContext(context)
            batteryProviderCompanion.setContext(context)
            googleService.setContext(context)
            searchableCompanion.setContext(context)
            nowbar.setContext(context)
        }

        /**
         * Every field except quickPanel is a var, so a companion can be replaced. The fan-out
         * methods above reach whichever instance is held when they run.
         */
        var hostManager = HostManagerCompanion()
        var connection = ConnectionCompanion()
        var setupwizard = SetupWizardCompanion()
        var capability = CapabilityCompanion()
        var cmc = CmcCompanion()
        var esim = EsimCompanion()
        var numbersync = NumbersyncCompanion()
        var firstNetNumberSync = FirstNetNumberSyncCompanion()
        var notification = NotificationCompanion()
        var settings = SettingsCompanion()
        var aliasName = AliasNameCompanion()
        var watchStatus = WatchStatusCompanion()
        var batteryProviderCompanion = BatteryProviderCompanion()
        var watchface = WatchFaceCompanion()
        val quickPanel = QuickPanelCompanion()
        var fmw = FMWCompanion()
        var fmp = FMPCompanion()
        var sos = SOSCompanion()
        var watchDump = WatchDumpCompanion()
        var bnr = BnRCompanion()
        var tiles = TilesCompanion()
        var samsungAccount = SACompanion()
        var budsController = BudsControllerCompanion()
        var watchApps = WatchAppsCompanion()
        var pay = SPayCompanion()
        var screenCapture = ScreenCaptureCompanion()
        var dir = DirCompanion()
        var packageManage = PackageManageCompanion()
        var tutorial = TutorialCompanion()
        var quickLaunch = QuickLaunchCompanion()
        var stfCompanion = STFProviderCompanion()
        var calSyncCompanion = CalSyncCompanion()
        var mainBatteryCompanion = MainBatteryCompanion()
        var bixbyBatteryStatusCompanion = BixbyBatteryStatusCompanion()
        var selfDiagnosticsCompanion = SelfDiagnosticsCompanion()
        var googleService = GoogleServiceCompanion()
        var searchableCompanion = SearchableCompanion()
        var nowbar = NowbarCompanion()
    }

    companion object {
        /**
         * Assigned once in init, when the companion object is first initialized. That happens
         * before any instance method can read it, so it is never seen unset.
         */
        private var mCompanionSet: CompanionSet
        private val TAG: String = WRCompanionServiceInterface::class.java.simpleName

        init {
            mCompanionSet = CompanionSet()
        }
    }

    override fun unregisterQuickLaunchChangeListener(listenerKey: String) {
        mCompanionSet.quickLaunch.unregisterQuickLaunchChangeListener(listenerKey)
    }

    override fun updateWatchContactInfo(watchId: String?, name: String) {
        mCompanionSet.fmw.updateWatchContactInfo(watchId, name)
    }

    override fun unregisterSettingsMessageEventListener(key: String) {
        mCompanionSet.settings.unregisterMessageEventListener(key)
    }

    override fun unregisterWatchResetListener() {
        mCompanionSet.bnr.unregisterWatchResetListener()
    }

    override fun unregisterWatchAppsEventListener(identifier: Int) {
        // Any exception is logged at debug level and swallowed. The caller gets a normal return
        // even when unregistering fails.
        try {
            mCompanionSet.watchApps.unregisterWatchAppsEventListener(identifier)
        } catch (e: Exception) {
            Log.d(TAG, "[unregisterWatchAppsEventListener] exception: $e")
        }
    }

    override fun updateSmartSwitchDeepSleepMode() {
        mCompanionSet.bnr.updateSmartSwitchDeepSleepMode()
    }

    override fun unregisterSDInstallListener(listenerHash: String) {
        mCompanionSet.selfDiagnosticsCompanion.unregisterSDInstallListener(listenerHash)
    }

    /**
     * listenerId may be null and is passed through as is. Any null handling is left to
     * searchableCompanion.
     */
    override fun unregisterSearchableCompanionListener(listenerId: String?): Boolean {
        return mCompanionSet.searchableCompanion.unregisterCompanionListener(listenerId)
    }

    override fun updatePreference(deviceID: String?, key: String?, value: String?) {
    }

    override fun watchSASyncRequestFromPlugin() {
        Log.i(TAG, "WRCompanionInterface >> watchSASyncRequestFromPlugin")
        mCompanionSet.bnr.watchSASyncRequestFromPlugin()
    }

    override fun updateQuickMessage(deviceId: String, quickMessageList: List<QuickMessageItem>) {
        mCompanionSet.watchApps.updateQuickMessage(deviceId, quickMessageList)
    }

    override fun updateEmojiTemplate(deviceId: String, emojiResponseList: List<String>) {
        mCompanionSet.watchApps.updateEmojiTemplate(deviceId, emojiResponseList)
    }

    /**
     * Always logs at error level through WFLog, whatever the severity of the message.
     */
    override fun watchFaceLongLifLog(tag: String, message: String) {
        WFLog.e(tag, message, true)
    }

    override fun unregisterTilesNotationMessageListener() {
        mCompanionSet.tiles.unRegisterTilesDotMessageListener()
    }

    override fun unregisterWatchSettingsContentObserver(className: String) {
        mCompanionSet.settings.unregisterWatchSettingsContentObserver(className)
    }

    override fun unregisterWatchDumpUsingGoogleApi(listenerHash: String) {
        mCompanionSet.watchDump.unregisterWatchDumpUsingGoogleApi(listenerHash)
    }

    override fun unregisterRestoreProcessListener(restoreProcessListenerHash: String) {
        mCompanionSet.bnr.unregisterRestoreProcessListener(restoreProcessListenerHash)
    }

    override fun unregisterTipsDownloadListener(listenerHash: String) {
        mCompanionSet.tutorial.unregisterTipsDownloadListener(listenerHash)
    }

    /**
     * This is not an override of the interface, so binder clients cannot invoke it. Only
     * in-process code holding this object can call it.
     */
    fun watchfaceStatusCheck(callback: CheckAppInstallStateCallback?) {
        mCompanionSet.packageManage.watchfaceStatusCheck(callback)
    }
}
