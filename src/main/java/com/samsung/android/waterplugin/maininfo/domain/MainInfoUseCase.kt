package com.samsung.android.waterplugin.maininfo.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.samsung.android.companionservice.oobe.verifyage.SendLMSHelper
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.data.repository.MainInfoRepository
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository

/**
 * A class to handle the logic of [MainInfoActivity] as an use case
 *
 * @property context Context instance
 * @property btAddress BT address
 * @property mainRepo [MainInfoRepository] instance
 */
class MainInfoUseCase(
    private val context: Context,
    private val btAddress: String,
    private var mainRepo: MainInfoRepository
) {

    private var currentAddress: String = btAddress

    companion object {
        private const val TAG = "MainInfoUseCase"

        /** A newly selected watch: the connection, watch face, tiles and main repository move to it. */
        @JvmStatic
        fun handleBtAddressUpdate(useCase: MainInfoUseCase, value: String?) {
            HomeLog.w(TAG, "btAddressUpdater() change address to ... $value")
            if (value != null) {
                WatchConnectionManager.setActiveDevice(value)
                WatchFaceRepository.init(value)
                TilesDataRepository.initialize(value)
                useCase.mainRepo.updateBtAddress(value)
                useCase.currentAddress = value
            }
        }
    }

    /**
     * A method to check whether setup wizard get the parent's account or not
     *
     * @param resultCode through Activity Request
     */
    fun checkParentalConsentInFamily(resultCode: Int) {
        HomeLog.i(TAG, "checkParentalConsentInFamily() >> resultCode : $resultCode")
        // Any result other than RESULT_OK, including a cancel, closes the main screen. On success
        // the account id is saved before the parent is messaged.
        if (Activity.RESULT_OK == resultCode) {
            mainRepo.updatePrefSamsungAccountId()
            SendLMSHelper.getInstance(context)
                .sendMessageToParentForChildConsentAgreement()
        } else {
            // Exit main if user chose to go back
            mainRepo.finishActivity()
        }
    }

    /**
     * A method to check whether setup wizard get the parent's account or not
     *
     * @param resultCode through Activity Request
     */
    fun checkParentalConsentInNice(resultCode: Int) {
        HomeLog.i(TAG, "checkParentalConsentInNice() >> resultCode : $resultCode")
        // Same as the family flow, but no message is sent to the parent.
        if (Activity.RESULT_OK == resultCode) {
            mainRepo.updatePrefSamsungAccountId()
        } else {
            // Exit main if user chose to go back
            mainRepo.finishActivity()
        }
    }

    /**
     * A method to handle SmartSwitch permission result
     *
     * @param resultCode SmartSwitch permission result
     */
    fun checkSmartSwitchPermission(resultCode: Int) {
        Log.i(" [BackupRestore] $TAG", "REQUEST_CODE_SMART_SWITCH_PERMISSION")
        val client = CompanionServiceClient.instance
        // The card flag is set and the broadcast is sent whatever the result; only the work start
        // and toast depend on success.
        client.setBnRPrefBooleanValue(
            btAddress,
            "ss_set_up_card_show",
            true
        )
        // Receivers get the raw resultCode under "result", not a boolean.
        context.sendBroadcast(
            Intent("com.samsung.android.wearable.action.ACTION_RECEIVED_SS_PERMISSION")
                .putExtra("result", resultCode)
        )
        if (Activity.RESULT_OK == resultCode) {
            client.initSsbNrWork()
            BNRUtil.showToast(
                context,
                context.getString(R.string.replace_backup_toast_msg)
            )
        }
    }

    /**
     * A method to update BT address if the address has been changed in other activity
     */
    fun getLastBtAddress() {
        val selectedAddress = CompanionServiceClient.instance.userLastSelectedDevice
        // Null means no stored selection, so the current device is kept.
        if (selectedAddress != null && selectedAddress != currentAddress) {
            btAddressUpdater(selectedAddress)
        }
        HomeLog.d(
            TAG,
            "getLastBtAddress :: currentAddress > $currentAddress, selectedAddress > $selectedAddress"
        )
    }

    /**
     * A method for Smart switch battery optimization result check
     */
    fun onSmartSwitchBatteryOptimization() {
        Log.i(" [BackupRestore] $TAG", "REQUEST_CODE_SMART_SWITCH_BATTERY_OPTIMIZATION")
        val client = CompanionServiceClient.instance
        // If companionService is null or throws RemoteException, the deep sleep update is skipped
        // but the backup work is still initialized.
        if (client.isSsIgnoringBatteryOptimization) {
            try {
                client.companionService?.updateSmartSwitchDeepSleepMode()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            client.initSsbNrWork()
        }
    }

    /**
     * Moves the connection, watch face, tiles and main repository to a newly selected device address
     */
    val btAddressUpdater: (String?) -> Unit = { value -> handleBtAddressUpdate(this, value) }
}
