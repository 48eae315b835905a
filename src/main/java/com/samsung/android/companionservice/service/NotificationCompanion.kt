/*
 * Serves the phone-side notification features for connected watches by forwarding each call to a
 * NotificationManager, which holds per-device apps, settings and history models. init must run
 * first: it builds the manager that nearly every method reads, and it registers a setup wizard
 * listener that re-downloads configurations when a setup step finishes. Connection changes add or
 * remove a watch in the manager. Most per-device calls look up a model for a Device and do
 * nothing, or return null or false, when no model exists.
 */
package com.samsung.android.companionservice.service

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.notificationbridge.utils.PhoneSettingUtils
import com.samsung.android.companionservice.notifications.NotificationManager
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.model.apps.utils.CoroutineUtils
import com.samsung.android.companionservice.notifications.model.apps.utils.NotiPackageUtil
import com.samsung.android.companionservice.notifications.model.apps.utils.isWatchOSVersionOverTarget
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.utils.ConfigurationUtil
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants

class NotificationCompanion : BaseCompanion() {
    private val tag = "NotificationCompanion"
    /**
     * Assigned only in init and replaced if init runs again; being lateinit, any read before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var manager: NotificationManager
    /**
     * This instance is handed to SetupWizardCompanionLinker in initSetupWizardEventHandler, so the
     * listener there is tied to it.
     */
    private val mSetupWizardHandler = SetupWizardEventHandler()

    /**
     * Restores both the apps and settings models of the node; isFromSwitch reaches only the
     * settings model. The hasDevice check only logs the miss; a known device whose model is null
     * is still skipped by the safe calls.
     */
    fun onRestoreCompleted(nodeId: String, deviceOSType: String, isFromSwitch: Boolean = false) {
        NSLog.i(tag, "onRestoreCompleted from SS / nodeId")
        if (manager.hasDevice(Device(nodeId))) {
            manager.getAppsModel(Device(nodeId))?.onRestoreCompleted()
            manager.getSettingsModel(Device(nodeId))?.onRestoreCompleted(isFromSwitch)
        } else {
            NSLog.e(tag, "onRestoreCompleted", "cannot found $nodeId")
        }
    }

    /**
     * type picks one part to finish restoring. A value matching none of the three
     * RESTORE_COMPLETE_TYPE indexes does nothing and logs nothing. The settings branch always
     * passes true.
     */
    fun onRestoreCompleted(nodeId: String, type: Int) {
        NSLog.i(tag, "onRestoreCompleted")
        if (manager.hasDevice(Device(nodeId))) {
            when (type) {
                NotificationConstants.RESTORE_COMPLETE_TYPE.COMMON_SETTINGS.index -> {
                    manager.getSettingsModel(Device(nodeId))?.onRestoreCompleted(true)
                }
                NotificationConstants.RESTORE_COMPLETE_TYPE.APP_LISTS.index -> {
                    manager.getAppsModel(Device(nodeId))?.onAppsRestoreCompleted()
                }
                NotificationConstants.RESTORE_COMPLETE_TYPE.ALERT_STYLES.index -> {
                    manager.getAppsModel(Device(nodeId))?.onAlertRestoreCompleted()
                }
            }
        } else {
            NSLog.e(tag, "onRestoreCompleted", "cannot found $nodeId")
        }
    }

    /**
     * Works only while the watch's apps model can still be found, which is why the disconnect path
     * calls it before removeWatch.
     */
    private fun deInitCmcManager(watch: Watch) {
        manager.getAppsModel(watch)?.deInitCmcManager()
    }

    /**
     * Of the four callbacks, only onSetupStepFinished acts, forcing a download of all
     * configurations by passing true; the rest are empty.
     */
    private fun initSetupWizardEventHandler() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            mSetupWizardHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                override fun onRequestReservationNeedToSyncForFinalStep() {
                }

                override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                }

                override fun onSetupStepFinished(
                    setupStep: SetupStep?,
                    btAddress: String
                ) {
                    ConfigurationUtil.requestDownloadAllConfigurations(true)
                }

                override fun onStartDataSync(btAddress: String) {
                }
            }
        )

    }

    fun clearNotSyncedDataInDB(target: Device) {
        manager.removeNotSyncedHistoriesInDB(target)
    }

    /**
     * Only deinitialises the manager; the field stays assigned afterwards.
     */
    override fun destroy() {
        NSLog.enter(tag, "destroy")
        manager.deInit()
    }

    fun getAllAppStatus(target: Device): ArrayList<AppStatus>? {
        return manager.getAppsModel(target)?.getAllAppStatus()
    }

    fun getAllHistories(target: Device): ArrayList<AppDetail> {
        return manager.getAllHistories(target)
    }

    fun getAppStatus(nodeId: String, packageName: String): AppStatus? {
        return manager.getAppsModel(Device(nodeId))?.getAppStatus(packageName)
    }

    fun getNotificationSettings(target: Device): NotificationSettings? {
        return manager.getSettingsModel(target)?.getNotificationSettings()
    }

    /**
     * Without a packageType, "ALL" is requested.
     */
    fun getPackageDataList(target: Device, packageType: String = "ALL"): PackageDataList {
        return manager.getPackageDataList(target, packageType)
    }

    fun getTargetApp(target: Device, packageName: String): App? {
        return manager.getAppsModel(target)?.getApp(packageName)
    }

    fun getTheLastReceivedNotification(target: Device): ReceivedNotification? {
        return manager.getTheLastReceivedNotification(target)
    }

    fun getTheLatestReceivedNotificationAppDetail(target: Device): AppDetail? {
        return manager.getTheLatestReceivedNotificationAppDetail(target)
    }

    fun getWatchAppsReadyState(target: Device): Boolean {
        return manager.getWatchAppsReadyState(target)
    }

    /**
     * super.init runs before the manager is built, since NotificationManager takes context, which
     * this class does not declare itself.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        NSLog.enter(tag, "init")

        manager = NotificationManager(context).apply {
            init()
        }

        initSetupWizardEventHandler()
    }

    /**
     * Goes straight to the manager's history model with no device lookup; the target is whatever
     * the data carries.
     */
    fun insertReceivedNotificationHistory(data: ReceivedNotification) {
        manager.historyModel.insertReceivedNotification(data)
    }

    /**
     * Decision order: the app's main switch, then the entry for userId, then CMC. Example:
     * mainSwitchAllowed true, user 0 found with isAllowed false, isCmcAllowedStatus true, so the
     * result is true. With the main switch false, or a null status, the result is false, and so is
     * a missing user. With the main switch on, users must be non-null or !! throws.
     */
    fun isAppEnabled(nodeId: String, userId: Int, packageName: String): Boolean {
        val appStatus = getAppStatus(nodeId, packageName)
        if (appStatus?.mainSwitchAllowed == true) {
            appStatus.users!!.find { it.userId == userId }?.let { user ->
                if (user.isAllowed) {
                    return true
                }
                if (isCmcAllowedStatus(Device(nodeId), packageName)) {
                    NSLog.d(
                        tag,
                        "isAppEnabled",
                        "Allowed only for CLOUD status ($userId, $packageName)"
                    )
                    return true
                }
                NSLog.e(tag, "isAppEnabled", "$nodeId, $packageName($userId) is not allowed.")
            } ?: run {
                NSLog.w(tag, "isAppEnabled", "cannot found user($userId, $packageName")
                return false
            }
        } else {
            NSLog.e(tag, "isAppEnabled", "$nodeId, $packageName is not allowed.")
        }
        return false
    }

    /**
     * Fails open: no apps model, no "call" app, no channels or no channel with this virtualName
     * all return true. Only a matching channel can return false, through its own isAllowed; the
     * app's isAllowed is only logged.
     */
    fun isCallVirtualAppEnabled(nodeId: String, virtualName: String): Boolean {
        val appsModel = manager.getAppsModel(Device(nodeId))
        if (appsModel == null) {
            NSLog.w(tag, "isCallVirtualAppEnabled", "APP_MODEL NULL")
            return true
        }
        val app = appsModel.getApp("call")
        app?.channels?.let { channels ->
            channels.find { it.virtualName == virtualName }?.let { targetChannel ->
                NSLog.d(tag, "isCallVirtualAppEnabled", "MainSwitch : ${app.isAllowed} | [$targetChannel]")
                return targetChannel.isAllowed
            } ?: kotlin.run {
                NSLog.w(tag, "isCallVirtualAppEnabled", "TARGET CHANNEL NOT FOUND.")
                return true
            }
        }
        NSLog.w(tag, "isCallVirtualAppEnabled", "CHANNELS NULL")
        return true
    }

    /**
     * Without an apps model for the device, CMC is treated as not allowed.
     */
    fun isCmcAllowedStatus(target: Device, packageName: String): Boolean {
        return manager.getAppsModel(target)?.isCmcAllowedStatus(packageName) ?: false
    }

    fun isCmcStatusEnabled(target: Device): Boolean {
        // Looks the model up twice; false when none exists.
        return if (manager.getAppsModel(target) != null) manager.getAppsModel(target)!!.isCmcStatusEnabled() else false
    }

    fun isSupportEnhancedReadNotificationAloud(target: Device): Boolean {
        return manager.getSettingsModel(target)?.isSupportEnhancedReadNotificationAloud() ?: false
    }

    fun isSupportShowDetails(target: Device): Boolean {
        return manager.isSupportShowDetails(target)
    }

    /**
     * A null watch is ignored. On connect, configurations are requested (without the force flag
     * used after setup), then the watch is added and the phone setting observer starts.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        watch?.let {
            NSLog.i(tag, "onConnectionStateChanged", "status : $status")
            if (status.isConnected) {
                ConfigurationUtil.requestDownloadAllConfigurations()
                manager.addWatch(watch, status)
                PhoneSettingUtils.initNotificationSettingObserver(context, watch)
            } else {
                // On disconnect, CMC is deinitialised before removeWatch so its apps model is
                // still reachable. NotiPackageUtil.isWatchOsUnderU is cleared only when
                // isWatchOSVersionOverTarget(4.0f) is false.
                CoroutineUtils.closeDispatcher()
                deInitCmcManager(watch)
                manager.removeWatch(watch)
                PhoneSettingUtils.unregisterShowAppIconObserver()
                if (!isWatchOSVersionOverTarget(4.0f)) {
                    NotiPackageUtil.isWatchOsUnderU = null
                }
            }
        }
    }

    /**
     * Apps then settings; each run branch fires when its chain yields null, returning false at
     * once. A missing apps model therefore means settings are never prepared. True only after both
     * steps pass.
     */
    fun onPreparingBackUp(nodeId: String): Boolean {
        manager.getAppsModel(Device(nodeId))?.onPreparingBackUp()
            ?: run {
                NSLog.e(tag, "preparingBackup", "cannot found $nodeId")
                return false
            }
        manager.getSettingsModel(Device(nodeId))?.onPreparingBackUp()
            ?: run {
                NSLog.e(tag, "preparingBackup", "cannot found $nodeId")
                return false
            }
        return true
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Delegates wholly to the manager; what gets reset is decided there.
     */
    fun resetWatchModel(target: Device) {
        NSLog.enter(tag, "resetWatchModel")
        manager.resetWatchModel(target)
    }

    /**
     * Only msgId is forwarded to the settings model; without one, nothing is sent.
     */
    fun sendRequestMessageToWatch(target: Device, msgId: String, value: Boolean) {
        manager.getSettingsModel(target)?.sendRequestMessageToWatch(msgId)
    }

    /**
     * attribute must exactly name an AlertStyleAttribute constant or valueOf throws
     * IllegalArgumentException. Because of the safe call, the name is not checked at all when the
     * device has no apps model.
     */
    fun setAlertStyleAttribute(
        target: Device,
        attribute: String,
        packageName: String,
        value: Any
    ) {
        manager.getAppsModel(target)?.setAlertStyleAttribute(
            AlertStyleAttribute.valueOf(attribute),
            packageName,
            value
        )
    }

    /**
     * Same lookup as setAlertStyleAttribute, but with AppsAttribute and a per-user Boolean. An
     * unknown name throws only when an apps model exists.
     */
    fun setAppsAttribute(
        target: Device,
        attribute: String,
        userId: Int,
        packageName: String,
        value: Boolean
    ) {
        manager.getAppsModel(target)?.setAppsAttribute(
            AppsAttribute.valueOf(attribute),
            userId, packageName, value
        )
    }


    /**
     * Int flavour of setSettingsAttribute; attribute must name a SettingsAttribute constant,
     * checked only when a settings model exists.
     */
    fun setIntSettingsAttribute(target: Device, attribute: String, value: Int) {
        manager.getSettingsModel(target)?.setSettingsAttribute(
            SettingsAttribute.valueOf(attribute),
            value
        )
    }


    /**
     * Boolean flavour of setIntSettingsAttribute, with the same lookup and valueOf rule.
     */
    fun setSettingsAttribute(target: Device, attribute: String, value: Boolean) {
        manager.getSettingsModel(target)?.setSettingsAttribute(
            SettingsAttribute.valueOf(attribute),
            value
        )
    }

}
