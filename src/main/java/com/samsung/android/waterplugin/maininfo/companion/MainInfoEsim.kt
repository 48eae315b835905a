/*
 * Runs eSIM follow-up work for the watch in mDeviceId when the main activity starts or receives a
 * new intent. initialize() does nothing unless the watch supports ESIM2 activation. Otherwise it
 * takes at most one operator or profile step, then passes the launch intent to esimDeltaFeature()
 * and resets the tip flags. esimDeltaFeature() routes intents: it can start the mobile-network
 * check, show a QR error dialog, or store QR data from the tUHM extra and open network selection.
 * handleIntentForEsim() reuses this routing for later intents.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.view.View
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog
import com.samsung.android.waterplugin.esim.delta.EsimDeltaManager
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimFileUtil
import com.samsung.android.waterplugin.esim.utils.EsimOperatorUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.backuprestore.fragment.DialogButtonClickListener
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.UIUtils

class MainInfoEsim(var mActivity: MainInfoActivity, var mDeviceId: String?) : IMainInfoCompanion {

    val TAG = MainInfoEsim::class.java.simpleName

    /**
     * Intent extra key that handleIntentForEsim() reads to get the target watch id.
     */
    private val DEVICE_ID = "deviceid"

    override fun initialize() {
        // An unsupported watch skips the whole method, including intent handling and the tip reset
        // below.
        if (!EsimUtil.isSupportESIM2Activation(mDeviceId)) {
            return
        } else if (EsimOperatorUtil.getInstance().isChinaOperator(mActivity, mDeviceId)) {
            EsimFileUtil.writeEMPackageInfoToFile(mActivity)
        } else if (EsimUtil.getESIMProfileCount(mDeviceId) > 0) {
            checkESIMSubscriptionEligibility()
        }
        // Runs for every supported watch, so the launch intent's extras are handled once here.
        // Later intents arrive through handleIntentForEsim().
        esimDeltaFeature(mActivity.intent)
        initEsimTips()
    }

    override fun onResume() {
        // Keeps later dialog actions and handleIntentForEsim() fallbacks aimed at the watch that
        // is active now.
        mDeviceId = WatchConnectionManager.activeWatchDeviceId
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // NOP
    }

    fun handleIntentForEsim(intent: Intent?) {
        HomeLog.i(TAG, "handleIntentForEsim()")
        // A missing extra or a null intent falls back to EsimDataInterface's latest device id
        // instead of keeping the previous value.
        mDeviceId = intent?.getStringExtra(DEVICE_ID) ?: EsimDataInterface.getLatestDeviceId()
        esimDeltaFeature(intent)
    }

    /**
     *  esim info tips is initialized
     *  initEsimTips() will be called in MainInfoEsim initialize()
     */
    fun initEsimTips() {
        // Each numbered slot (6, 5, 10) has both its X-button flag and its eSIM flag set to false
        // for this device.
        CardPreferenceUtils.setXBtnEsimFlag(mDeviceId, 6, false)
        CardPreferenceUtils.setEsimFlag(mDeviceId, 6, false)

        CardPreferenceUtils.setXBtnEsimFlag(mDeviceId, 5, false)
        CardPreferenceUtils.setEsimFlag(mDeviceId, 5, false)

        CardPreferenceUtils.setXBtnEsimFlag(mDeviceId, 10, false)
        CardPreferenceUtils.setEsimFlag(mDeviceId, 10, false)

    }

    private fun checkESIMSubscriptionEligibility() {
        HomeLog.i(TAG, "checkESIMSubscriptionEligibility() ")
        // Stays 0 when there is no enabled profile. Otherwise it takes the stored activation way
        // for that profile's id.
        var defaultActivateWay = 0
        val sa = EsimUtil.getEnabledProfileInfo(mDeviceId)
        if (sa != null) {
            defaultActivateWay = EsimUtil.getPrefActivationWay(mDeviceId, sa.getProfileId())
        }
        // The server request is sent only when noRequestCheckOneNumber() returns false and Wi-Fi
        // or mobile data is available. Without a network the check is dropped for this start.
        if (!EsimDeltaManager.noRequestCheckOneNumber(mActivity, mDeviceId, defaultActivateWay)) {
            if (SharedCommonUtils.isWiFiConnected(mActivity) || SharedCommonUtils.isDataNetworkAvailable(mActivity)) {
                EsimPluginRequest.checkEsimSubscriptionEligibility(mDeviceId)
            }
        }
    }

    private fun getResourceString(context: Context, stringId: Int): String {
        return UIUtils.getResourceString(context, stringId)
    }

    /**
     * Builds the dialog for any QR_ESIM_EXCEPTION value other than 5.
     */
    private fun createQrEsimDialog(exceptionCase: Int) {
        HomeLog.e(TAG, "createQrEsimDialog exceptionCase:  $exceptionCase")
        var okMessage = ""
        var buttonType = 2

        // Case 1 keeps button type 2 with the OK text. Case 2 switches to type 3 with the add-now
        // text. Any other value, including the -1 default, uses type 0 and leaves okMessage unset.
        when (exceptionCase) {
            1 -> okMessage = mActivity.getString(R.string.bnr_ok)
            2 -> {
                buttonType = 3
                okMessage = mActivity.getString(R.string.btn_add_now)
            }
            else -> buttonType = 0
        }

        val dialog = CommonDialog(mActivity, 0, 0, buttonType)
        dialog.createDialog()
        dialog.setMessage(mActivity.getString(R.string.qr_esim_dialog_not_support_msg))
        dialog.setTextToOkBtn(okMessage)
        // Confirming opens the tUHM welcome page for mDeviceId as read when the button is pressed,
        // then closes the dialog.
        dialog.setOkBtnListener {
            HomeLog.i(TAG, "createQrEsimDialog() go to tUHM welcome page")
            HostManagerUtils.startTUHMWelcomeActivity(mActivity, mDeviceId)
            dialog.dismiss()
        }
        dialog.setCancelBtnListener(DialogButtonClickListener(dialog, 18))
    }

    /**
     * A null intent does nothing. The two extras are checked independently, so one intent can
     * start the mobile-network check and then either show a QR error or be searched for tUHM QR
     * data.
     */
    private fun esimDeltaFeature(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("esim2_activation")) {
                HomeLog.i(TAG, "ESIM2_ACTIVATION")
                val extra = intent.extras
                if (extra != null) {
                    runShowOnDevice(extra)
                }
            }
            if (intent.hasExtra("QR_ESIM_EXCEPTION")) {
                var exceptionCase = intent.getIntExtra("QR_ESIM_EXCEPTION", -1)
                HomeLog.e(TAG, "QR_ESIM_EXCEPTION - exceptionCase : $exceptionCase")
                // Case 5 shows the generic cannot-do dialog with the no-SIM message instead of the
                // QR dialog.
                if (exceptionCase == 5) {
                    EsimCommonDialog.showCannotDoDialog(mActivity, getResourceString(mActivity, R.string.esim_no_sim_dialog_message_text))
                } else {
                    createQrEsimDialog(exceptionCase)
                }
            } else {
                // Only intents without a QR exception reach the tUHM QR data path.
                launchMobilePlanOptions(intent)
            }
        }
    }

    private fun launchMobilePlanOptions(intent: Intent?) {
        if (!intent!!.hasExtra("QR_ESIM_EXCEPTION")) {
            val TUHMdata: String? = intent.getStringExtra("extra_data_from_tuhm")
            HomeLog.i(TAG, "handleExtraStringDataFromTUHM()::data = $TUHMdata")
            // The prefix test is case-sensitive because ignoreCase is false. A null extra does not
            // compare as true, so nothing happens.
            if (TUHMdata?.startsWith("galaxywearablefromqr", false) == true) {
                // The extra is parsed as a URI and only its qrdata query parameter is kept. That
                // value is null when the parameter is absent.
                val qrdata = Uri.parse(TUHMdata).getQueryParameter("qrdata")
                HomeLog.i(TAG, "qrdata : $qrdata, id: $mDeviceId")
                // The QR payload is saved under ESIM_QR_SUBSCRIPTION in the per-device
                // esim_activation preference file before the selection screen launches with the
                // qrscanner source.
                val esimActivationPreferenceName = EsimUtil.getSharedPreferenceFileName(mDeviceId, "esim_activation")
                EsimPrefUtils.setPreference(esimActivationPreferenceName, "ESIM_QR_SUBSCRIPTION", qrdata)
                EsimActivityLauncher.launchSelectMobileNetworkActivity(mActivity, mDeviceId, "qrscanner", null)
            }
        }
    }

    private fun runShowOnDevice(saveExtra: Bundle) {
        HomeLog.i(TAG, "runShowOnDevice")
        // insertedSIM defaults to false when absent. The ICC id comes from the "type" key and may
        // be null.
        val insertedSIMState = saveExtra.getBoolean("insertedSIM", false)
        val iccId = saveExtra.getString("type")
        EsimActivityLauncher.checkLaunchMobileNetworkActivity(mActivity, mDeviceId, insertedSIMState, iccId)
    }

    companion object {
        /** The QR eSIM dialog's cancel button (DialogButtonClickListener kind 18) closes it. */
        @JvmStatic
        fun dismissDialog(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }
    }
}
