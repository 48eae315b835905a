/*
 * Opens the mobile plans screen for the watch, choosing one of five paths from the connection
 * state, the phone-state permission and two stored eSIM background flags for the device.
 * launchMobilePlansMenu decides the path. setEsimBGDialogOkButtonListener supplies the OK action
 * of the background dialog, which clears the background flags and then takes the same launch step
 * as the default path. Both work from a single device id, which keys the preferences file and the
 * EsimDataInterface instance.
 */
package com.samsung.android.waterplugin.searchable.navigationhelper

import android.Manifest
import android.content.Context
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil
import com.samsung.android.waterplugin.numbersync.fragment.BTDisconnectedMobilePlanFragment
import com.samsung.android.waterplugin.permission.PermissionHelper
import com.samsung.android.waterplugin.permission.PermissionInterface
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

object WatchSettingsMenuLaunchUtil {
    private const val TAG = "WatchSettingsMenuLaunchUtil"

    /**
     * On OK the notification is cleared, and esim_bg_mode and esim_bg_prepare are written false in
     * the device's esim_activation preferences file. Both writes happen before the launch call, so
     * the flags are already cleared when it starts.
     */
    private fun setEsimBGDialogOkButtonListener(dialog: CommonDialog, activity: Context, deviceId: String) {
        dialog.setOkBtnListener {
            EsimPluginRequest.requestClearNotification(deviceId)
            val escAcvitationPrefFileName = EsimUtil.getSharedPreferenceFileName(
                deviceId,
                "esim_activation"
            )
            EsimPrefUtils.setPreference(
                escAcvitationPrefFileName, "esim_bg_mode", false
            )
            EsimPrefUtils.setPreference(
                escAcvitationPrefFileName, "esim_bg_prepare", false
            )
            EsimActivityLauncher.checkLaunchMobileNetworkActivity(
                activity,
                deviceId,
                SimCardUtil.hasPhoneSimCard(activity),
                EsimUtil.getESIMProfileCount(deviceId),
                null
            )
        }
    }

    fun launchMobilePlansMenu(context: Context) {
        SearchLog.i(TAG, "launchMobilePlansMenu() enter.")
        var deviceId = WatchConnectionManager.activeWatchDeviceId
        // In test mode a fixed literal replaces the active id, and every later call in this method
        // uses it.
        if (EsimTestUtil.isTestMode()) {
            // Test mode for mobile plans support
            deviceId = "22:75:89:40:6E:59"
        }
        // The source is recorded before the connection check, so it is set on the disconnected
        // path too.
        EsimDataInterface.getInstance(deviceId).setFrom("setting")
        SearchLog.iw(TAG, "launchMobilePlansMenu() connectionType: ${WatchConnectionManager.connectionType}")
        if (WatchConnectionManager.isConnected) {
            // All three checks are read up front, whichever branch runs.
            val isCardPermissionOkay = SimCardUtil.isPermissionChecked(context)
            val isEsimBgDownloadMode = EsimUtil.isBGDownloadMode(deviceId)
            val isEsimBGProfileInstalled = EsimUtil.isBGProfileInstalled(deviceId)
            // Without the permission, the READ_PHONE_STATE request is shown and both callbacks are
            // empty. Granting it therefore does not continue to the plans screen, and the user has
            // to open the menu again.
            if (!isCardPermissionOkay) {
                val permissions: ArrayList<String> = ArrayList()
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                PermissionHelper(object : PermissionInterface {
                    override fun permissionGranted() {}
                    override fun permissionDenied() {}
                }, context).showPermissionDialogBox(permissions)
            } else {
                // An installed background profile takes precedence over download mode. Its flag is
                // reset to false before the completed step is opened.
                if (isEsimBGProfileInstalled) {
                    EsimUtil.setBGProfileInstalled(deviceId, false)
                    EsimActivityLauncher.launchMobileNetworkActivity(
                        context,
                        deviceId,
                        "oobe",
                        UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
                } else if (isEsimBgDownloadMode) {
                    val bgDialog = EsimCommonDialog.showBGDialog(context, deviceId)
                    // The !! throws a NullPointerException if showBGDialog returns null.
                    setEsimBGDialogOkButtonListener(bgDialog!!, context, deviceId)
                } else {
                    EsimActivityLauncher.checkLaunchMobileNetworkActivity(
                        context,
                        deviceId,
                        SimCardUtil.hasPhoneSimCard(context),
                        EsimUtil.getESIMProfileCount(deviceId),
                        null)
                }
            }
        } else {
            SearchLog.iw(TAG, "launchMobilePlansMenu() launching BTDisconnectedMobilePlanFragment")
            // When the watch is not connected, the disconnected mobile plan fragment opens
            // instead, and no eSIM check runs.
            Navigator.startSecondLvlFragment(context, BTDisconnectedMobilePlanFragment::class.java)
        }
    }
}
