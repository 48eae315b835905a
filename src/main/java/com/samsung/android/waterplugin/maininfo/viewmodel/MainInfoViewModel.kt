/*
 * A view model for the main info screen, bound to one watch's Bluetooth address. initialize()
 * connects to the companion service and registers the repository's receiver. Setup that needs the
 * service runs only once the service is available, either at once or from a connection callback.
 * onResume() runs its checks in a fixed order: the last-address lookup, a pairing check that can
 * tear down the whole task, gesture and search intent handling, a reset or update check, and the
 * kids account check. Screen events reach the view through the repository's LiveData, and the
 * nested Factory supplies the address at construction.
 */
package com.samsung.android.waterplugin.maininfo.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.data.repository.MainInfoRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchBatteryRepository
import com.samsung.android.waterplugin.maininfo.domain.KidsWatchUseCase
import com.samsung.android.waterplugin.maininfo.domain.MainInfoUseCase
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentFactory
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntentType
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository
import com.samsung.android.waterplugin.utils.DeviceConnectionUtils
import com.samsung.android.waterplugin.utils.GalaxyWearableLaunchUtils
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository

class MainInfoViewModel(
    application: Application,
    private val btAddress: String
) : AndroidViewModel(application) {

    private val mainRepository = MainInfoRepository(application.applicationContext, btAddress)
    private val mainUseCase = MainInfoUseCase(application.applicationContext, btAddress, mainRepository)
    private val kidsUseCase = KidsWatchUseCase(application.applicationContext, btAddress)
    /**
     * The repository's LiveData is exposed as is, so the view observes the repository's own stream
     * and this class never posts to it.
     */
    val viewEventFlow: LiveData<Pair<Int, String>> = mainRepository.repoFlow

    /**
     * Set from the gesture handler's result and kept for the view model's lifetime, so once
     * handling succeeds, later onResume calls skip it.
     */
    private var isNavigationCompleted = false

    /**
     * When the address is no longer bonded, this sends the user to the new-device screen, deletes
     * the registry row for the address, and finishes every activity and the task history. A
     * SecurityException is only printed, and the screen stays as it is.
     */
    private fun checkPairedWatch(activity: MainInfoActivity) {
        try {
            if (!DeviceConnectionUtils.isPaired(btAddress)) {
                HomeLog.e(TAG, "mBTAddress($btAddress) is not bonded")
                GalaxyWearableLaunchUtils.startNewDeviceActivity(activity)
                // This call comes right after the activity launch so that the slide transition
                // applies to that launch.
                activity.overridePendingTransition(
                    R.anim.activity_right_to_left_in,
                    R.anim.activity_right_to_left_out
                )
                RegistryDbManagerWithProvider.removeDeviceRegistryData(activity, btAddress)
                ActivityStackManager.getInstance().finishAllActivity()
                ActivityStackManager.getInstance().removeTaskHistory(activity, activity.packageName)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * If the service is already available, setup runs synchronously on this call; otherwise it is
     * deferred to onConnected of the listener registered here.
     */
    private fun connectToCompanionService()  {
        val companionMgr = CompanionServiceClient.instance
        if (companionMgr.isAvailable) {
            HomeLog.i(TAG, "connectToCompanionService() CompanionServiceInterface is available")
            initAfterCompanionServiceBound()
        } else {
            HomeLog.w(TAG, "Waiting for binding to CompanionService...")
            companionMgr.addConnCallback(object : ConnectionListener {
                override fun onConnected() {
                    HomeLog.i(TAG, "CompanionServiceInterface: onConnected()")
                    initAfterCompanionServiceBound()
                }
            })
        }
    }
    /**
     * Acts only when the activity was started with the gesture action and handling has not yet
     * succeeded. The repository is asked to finish whether or not handling succeeded.
     */
    private fun finishForWatchGesture(activity: MainInfoActivity) {
        if (TextUtils.equals(
                activity.intent.action,
                "com.samsung.wearable.ring.gesture.NOTI_ACTION_WATCH_SETTINGS"
            ) && !isNavigationCompleted) {
            isNavigationCompleted = ExternalIntentFactory.create(ExternalIntentType.WATCH_GESTURE)
                .handleIntentAction(activity, btAddress)
            mainRepository.finishActivity()
        }
    }

    private fun getLastBtAddress() = mainUseCase.getLastBtAddress()

    /**
     * Battery info is pushed only when non-null. The watch face, tiles and connection singletons
     * are then initialized for this address. Each remote service call has its own try block, so a
     * failure in one still lets the later steps and onBindService run.
     */
    private fun initAfterCompanionServiceBound() {
        HomeLog.d(TAG, "initAfterCompanionServiceBound() starts ... : $btAddress")
        val companionMgr = CompanionServiceClient.instance

        val batteryInfo = companionMgr.getBatteryInfo(btAddress)
        batteryInfo?.let { WatchBatteryRepository.updateBatteryInfo(batteryInfo) }
        WatchFaceRepository.init(btAddress)
        TilesDataRepository.initialize(btAddress)
        WatchConnectionManager.init(btAddress)

        try {
            companionMgr.companionService?.onApplicationCreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is the same singleton as companionMgr above.
        val connectionMgr = CompanionServiceClient.instance
        try {
            connectionMgr.companionService?.setUserLastSelectedDevice(
                btAddress, "galaxy_wearable"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mainRepository.onBindService()
    }

    /**
     * Runs on every resume, so the gesture and search-result handling both see the current intent
     * each time.
     */
    private fun regenerateApplication(activity: MainInfoActivity) {
        HomeLog.d(TAG, "regenerateApplication()")
        finishForWatchGesture(activity)
        ExternalIntentFactory.create(ExternalIntentType.SEARCH_RESULT)
            .startAction(activity, activity.intent, btAddress)
        val instance = CompanionServiceClient.instance
        var checkState = false
        try {
            // Comparing with true turns a missing service into false.
            checkState = instance.companionService?.isResetInProgress == true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The software-update query is made only when no reset is reported. For example, reset
        // false and updating true gives true, and the connection view is switched off.
        checkState = checkState || instance.isSoftwareUpdating(btAddress)
        if (checkState) {
            ConnectionRepository.onChangeConnectionView(false)
        }
    }

    fun checkSmartSwitchPermission(resultCode: Int) =  mainUseCase.checkSmartSwitchPermission(resultCode)

    fun onSmartSwitchBatteryOptimization() = mainUseCase.onSmartSwitchBatteryOptimization()

    /**
     * Must be called before onResume relies on service-backed state; the receiver registered here
     * is released by unregisterReceiver.
     */
    fun initialize() {
        connectToCompanionService()
        mainRepository.registerReceiver()
    }

    /**
     * The pairing check runs before the intent handling, so an unbonded watch ends the task before
     * any intent is acted on.
     */
    fun onResume(activity: MainInfoActivity) {
        getLastBtAddress()
        checkPairedWatch(activity)
        regenerateApplication(activity)
        kidsUseCase.checkKidsWatchAccount(activity)
    }

    fun unregisterReceiver() = mainRepository.unregisterReceiver()

    fun getBtAddressUpdater() = mainUseCase.btAddressUpdater

    fun checkParentalConsentInFamily(resultCode: Int) = mainUseCase.checkParentalConsentInFamily(resultCode)

    fun checkParentalConsentInNice(resultCode: Int) = mainUseCase.checkParentalConsentInNice(resultCode)
    class Factory(
        private val app: Application,
        private val btAddress: String
    ) : ViewModelProvider.AndroidViewModelFactory(app) {

        // isAssignableFrom accepts MainInfoViewModel or any of its supertypes; any other class
        // throws.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainInfoViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainInfoViewModel(app, btAddress) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    companion object {
        private const val TAG = "MainInfoViewModel"
    }
}
