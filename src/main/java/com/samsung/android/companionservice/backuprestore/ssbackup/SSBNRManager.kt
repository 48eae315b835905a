package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.SSBnRNotification
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.ProcessSSBackupItems
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SSBNRManager(private val context: Context) {

    val TAG: String = " [BackupRestore] SSBNRManager"

    var ssbnrInfo: SmartSwitchBNRInfo? = null
    var ssbnrInfoReceiver: SmartSwitchBackupInfoReceiver? = null
    var processSSBackupItems: ProcessSSBackupItems? = null
    var appUpdateInstallationProcess: AppUpdateInstallationProcess? = null

    init {
        // All four helpers are built eagerly from the same context and stay non-null until
        // onDestroy.
        ssbnrInfo = SmartSwitchBNRInfo(context)
        ssbnrInfoReceiver = SmartSwitchBackupInfoReceiver(context)
        processSSBackupItems = ProcessSSBackupItems(context)
        appUpdateInstallationProcess = AppUpdateInstallationProcess(context)
    }

    /**
     * this method request to download the smart switch application through SSA
     */
    fun downloadSmartSwitchThroughSSA(modeType: String) {
        appUpdateInstallationProcess?.downloadSmartSwitchThroughSSA(modeType)
    }

    /**
     * this method request to filter the given backup items for the watch
     */
    fun getFilteredBackupItems(
        ssBackupItemsFilteringListener: SSBackupItemFilteringListener?,
        ssBackupItemList: List<SSBackupItem>,
        watchDisplayName: String,
        btAddress: String?
    ) {
        Log.i(TAG, "getFilteredBackupItems() ssBackupFilteringListener = $ssBackupItemsFilteringListener")
        // The helper is read inside the coroutine, so it is checked when the job runs on the IO
        // dispatcher, not at call time. The result reaches the caller only through the listener.
        GlobalScope.launch(Dispatchers.IO) {
            processSSBackupItems?.filterBackupItems(
                ssBackupItemsFilteringListener,
                ssBackupItemList, watchDisplayName, btAddress
            )
        }
    }

    /**
     * this method provide the smart switch agreement activity intent
     */
    fun getIntentToOpenSSAgreementActivity(watchNodeID: String, watchDisplayName: String): Intent? {
        return ssbnrInfo?.getIntentToOpenSSAgreementActivity(watchNodeID, watchDisplayName)
    }

    /**
     * this method provide the smart switch battery optimization popup activity intent
     */
    fun getPopupIntentToStopSSBatteryOptimization(): Intent? {
        return ssbnrInfo?.getPopupIntentToStopSSBatteryOptimization()
    }

    /**
     * this method return the smart switch protocol version for the current watch
     */
    fun getProtocolVersion(): Int? {
        // Always uses the address of the currently tracked watch, read at each call, rather than a
        // caller-supplied one.
        return ssbnrInfo?.getProtocolVersion(BnRDeviceInfoUtils.getCurrentWatchBTAddress())
    }

    /**
     * this method return replace backup pref val
     */
    fun getReplaceBackup(context: Context, connectedWatchNodeId: String): Boolean {
        return ssbnrInfoReceiver?.getReplaceBackup(context, connectedWatchNodeId) ?: false
    }

    /**
     * this method request to get the smart switch backup item list
     */
    fun getSSBackupList(ssBackupItemListener: SSBackupItemListener?) {
        Log.i(
            TAG,
            "getSSBackupList() ssBackupItemListener = $ssBackupItemListener"
        )
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on an IO thread. The listener hears back only when the receiver returns a
            // non-null list. If the receiver returns null, or onDestroy has already released it,
            // no callback is ever made. An empty list is still delivered.
            ssbnrInfoReceiver?.getSSBackupList()?.let { backupList ->
                Log.i(
                    TAG,
                    "getSSBackupList() backupList size = " + backupList.size
                )
                ssBackupItemListener?.onFinishedFetchingSSBackupList(backupList)
            }
        }
    }

    /**
     * this method request to get the filtered smart switch backup item list
     */
    fun getSSBackupListWithFiltered(
        ssBackupItemsFilteringListener: SSBackupItemFilteringListener?,
        watchDisplayName: String,
        btAddress: String?
    ) {
        Log.i(
            TAG,
            "getSSBackupListWithFiltered() ssBackupFilteringListener = $ssBackupItemsFilteringListener"
        )
        GlobalScope.launch(Dispatchers.IO) {
            ssbnrInfoReceiver?.getSSBackupListWithFiltered(
                ssBackupItemsFilteringListener,
                watchDisplayName,
                btAddress
            )
        }
    }

    /**
     * this method request to get the smart switch phone backup item list
     */
    fun getSSPhoneBackupList(ssBackupItemListener: SSBackupItemListener?) {
        Log.i(
            TAG,
            "getSSPhoneBackupList() ssBackupItemListener = $ssBackupItemListener"
        )
        CoroutineScope(Dispatchers.IO).launch {
            // Same rule as the full list: a null result or a released receiver means the listener
            // is never called. An empty list is still passed on.
            ssbnrInfoReceiver?.getSSLocalBackupListForGeneralWatch()?.let { backupList ->
                Log.i(
                    TAG,
                    "getSSPhoneBackupList() backupList size = " + backupList.size
                )
                ssBackupItemListener?.onFinishedFetchingSSBackupList(backupList)
            }
        }
    }

    /**
     * this method request to get the smart switch cloud state
     */
    fun getSmartSwitchCloudState(ssCloudStateListener: SSCloudStateListener, context: Context) {
        Log.i(TAG, "getSmartSwitchCloudState() is called.")
        GlobalScope.launch(Dispatchers.IO) {
            ssbnrInfoReceiver?.getSmartSwitchCloudState(ssCloudStateListener, context)
        }
    }

    /**
     * this method request to get the total days after the last cloud backup
     */
    fun getTotalDaysAfterLastCloudBackup(): Int {
        // 0 is also returned once onDestroy has run, so 0 alone does not prove a recent backup.
        return ssbnrInfo?.getTotalDaysAfterLastCloudBackup() ?: 0
    }

    /**
     * this method request to get the total days after the last smart switch phone backup
     */
    fun getTotalDaysAfterLastPhoneBackup(): Int {
        // The same 0 fallback applies here after onDestroy.
        return ssbnrInfo?.getTotalDaysAfterLastPhoneBackup() ?: 0
    }

    /**
     * this method request to go to the market for smart switch
     */
    fun goToMarketSmartSwitch() {
        appUpdateInstallationProcess?.goToMarketSmartSwitch()
    }

    /**
     * this method return true if smart switch has new backup
     */
    fun isAvailableSmartSwitchBackup(): Boolean? {
        // Returns null, not false, once helpers are released, so callers must handle null
        // separately from false.
        return ssbnrInfo?.isAvailableSmartSwitchBackup()
    }

    /**
     * this method is use to check BNRTest Mode Enable or not
     */
    fun isBNRTestModeEnable(): Boolean {
        return ssbnrInfo?.isBNRTestModeEnable() ?: false
    }

    /**
     *  this method return true if new smart switch backup and restore is supported
     */
    fun isNewSSBnRSupported(): Boolean? {
        // Also null after onDestroy.
        return ssbnrInfo?.isNewSSBnRSupported()
    }

    /**
     * this method return true if smart switch app support on phone
     */
    fun isPhoneSupportSSA(): Boolean {
        return ssbnrInfo?.isPhoneSupportSSA() ?: false
    }

    /**
     * this method return true if smart switch support manual backup
     */
    fun isSSBnRSupportManualBackup(): Boolean {
        return ssbnrInfo?.isSSBnRSupportManualBackup() ?: false
    }

    /**
     * this method return true if smart switch is ignoring battery optimization
     */
    fun isSSIgnoringBatteryOptimization(): Boolean {
        return ssbnrInfo?.isSSIgnoringBatteryOptimization() ?: false
    }

    /**
     * this method return true if smart switch app installed on phone
     */
    fun isSmartSwitchAppInstalledOnPhone(context: Context): Boolean {
        return ssbnrInfo?.isSmartSwitchAppInstalledOnPhone(context) ?: false
    }

    /**
     * this method return true if smart switch already update to compatible version
     */
    fun isSmartSwitchAppUpdated(): Boolean {
        return ssbnrInfo?.isSmartSwitchAppUpdated() ?: false
    }

    /**
     * this method return true if smart switch has deep sleep mode state value
     */
    fun isSmartSwitchInDeepSleepMode(): Boolean {
        return ssbnrInfo?.isSmartSwitchInDeepSleepMode() ?: false
    }

    /**
     *  this method return true if smart switch is supported on phone
     */
    fun isSmartSwitchSupportedOnPhone(): Boolean {
        return ssbnrInfo?.isSmartSwitchSupportedOnPhone() ?: false

    }

    /**
     * this method return true if smart switch on watch needs an update
     */
    fun isWatchSmartSwitchUpdateNeed(): Boolean {
        return ssbnrInfo?.isWatchSmartSwitchUpdateNeed() ?: false
    }

    /**
     * this method release the smart switch helpers while getting destroyed
     */
    fun onDestroy() {
        Log.i(TAG, "handleCustomDestroy() is called.")
        // After this, every wrapper here does nothing. Boolean getters report false, the day
        // counters report 0 and the nullable getters return null. Coroutines that were already
        // launched read the field when they run, so they skip their work.
        ssbnrInfo = null
        ssbnrInfoReceiver = null
        processSSBackupItems = null
        appUpdateInstallationProcess = null
    }

    /**
     * this method open the store to provide user to update SCloud
     */
    fun openStoreToUpdateSCloud() {
        appUpdateInstallationProcess?.openStoreToUpdateSCloud()
    }

    /**
     * this method remove the smart switch backup and restore notification
     */
    fun removeSSBNRNotification() {
        // Uses the shared notification instance directly rather than a helper field, so it still
        // acts after onDestroy.
        SSBnRNotification.getInstance().removeNotification()
    }

    /**
     * this method request to get the smart switch state
     */
    @Throws(RemoteException::class)
    fun requestForSmartSwitchState(
        curContext: Context,
        connectedWatchNodeId: String?,
        ssWearInfoCallBack: SSWearInfoListener
    ) {
        // Unlike the list requests, this runs on the caller's thread. Any RemoteException raised
        // inside reaches the caller, as the @Throws declaration states.
        ssbnrInfoReceiver?.requestForSmartSwitchState(
            curContext,
            connectedWatchNodeId,
            ssWearInfoCallBack
        )
    }

    /**
     * this method request to remove the smart switch backup
     */
    fun sendBackupDeleteRequest(
        ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?,
        selectedBackupItems: ArrayList<String>,
        isKidsWatch: Boolean
    ) {
        Log.i(
            TAG,
            "sendBackupDeleteRequest() ssBackupDeleteResponseListener = $ssBackupDeleteResponseListener"
        )
        GlobalScope.launch(Dispatchers.IO) {
            // Kids watches go through the family-watch delete path. Both paths get the same
            // listener and ids, and the choice is made once per request.
            if (isKidsWatch) {
                ssbnrInfoReceiver?.deleteFamilyWatchSSBackup(
                    ssBackupDeleteResponseListener,
                    selectedBackupItems
                )
            } else {
                ssbnrInfoReceiver?.deleteSSBackup(
                    ssBackupDeleteResponseListener,
                    selectedBackupItems
                )
            }
        }
    }

    /**
     * this method request to set to mark smart switch backup finish in case of oobe
     */
    fun setConfigOOBEFinish(context: Context, connectedWatchNodeId: String, modeType: String) {
        Log.i(TAG, "setConfigOOBEFinish() is called.")
        GlobalScope.launch(Dispatchers.IO) {
            ssbnrInfoReceiver?.setConfigOOBEFinish(
                context,
                connectedWatchNodeId,
                modeType
            )
        }
    }

    /**
     * this method set the replace backup true if family watch backup is available
     */
    fun setFamilyWatchBackupAvailability() {
        ssbnrInfo?.setFamilyWatchBackupAvailability()
    }

    /**
     * this method update the replace backup on smart switch side
     */
    fun setReplaceBackup(context: Context, connectedWatchNodeId: String, status: Boolean) {
        Log.i(TAG, "setReplaceBackup()")
        // The caller is not told when this update is applied, so a getReplaceBackup made right
        // after may still see the old value.
        CoroutineScope(Dispatchers.IO).launch {
            ssbnrInfoReceiver?.setReplaceBackup(context, connectedWatchNodeId, status)
        }
    }

    /**
     * this method set the replace backup true if smart switch backup available
     */
    fun setSmartSwitchBackupAvailability() {
        ssbnrInfo?.setSmartSwitchBackupAvailability()
    }

    /**
     * this method show the popup to install or update ss from store
     */
    fun showPopupViewToInstallSSFromStore(modeType: String) {
        appUpdateInstallationProcess?.showPopupViewToInstallSSFromStore(modeType)
    }

    /**
     * this method switch to installation or upgrade page in based on the smartswitch current version
     */
    fun switchToUpdateOrInstallPage(modeType: String) {
        // Phone SSA support is evaluated at this call. It falls back to false once helpers are
        // released, and that value steers which page is chosen.
        appUpdateInstallationProcess?.switchToUpdateOrInstallPage(isPhoneSupportSSA(), modeType)
    }

    /**
     * this method set to request the smart switch to on deep sleep mode
     */
    fun updateSmartSwitchDeepSleepMode() {
        ssbnrInfo?.updateSmartSwitchDeepSleepMode()
    }
}
