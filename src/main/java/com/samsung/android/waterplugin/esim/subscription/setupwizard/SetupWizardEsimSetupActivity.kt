package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.BaseActivity
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents.EsimSetupUiContainer

/**
 * The setup wizard's eSIM screen for one watch ("deviceid" extra). It holds the views that
 * SetupWizardEsimEventListener fills step by step, starts the flow at the step in the "uistep" extra
 * (UI_CHECK_PRECONDITION when absent) and hands the QR capture result back to the flow. "from"
 * names the entry point ("oobe", "setting", "qrscanner"...); "isFromManageProfile" marks the profile
 * manager as the opener.
 */
class SetupWizardEsimSetupActivity : BaseActivity() {

    /** Holds one content view per kind of step; SetupWizardEsimActivityHelper switches between them. */
    lateinit var contentsContainer: EsimSetupUiContainer

    private val controlParameter = SetupWizardEsimControlParameter()
    private var eventListener: SetupWizardEsimEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setupwizard_esim_setup)

        val from = intent.getStringExtra("from")
        controlParameter.mDeviceID = intent.getStringExtra("deviceid")
        controlParameter.mIsFromManageProfile = intent.getBooleanExtra("isFromManageProfile", false)
        controlParameter.mSetupTitle = findViewById(R.id.esim_large_title)
        controlParameter.mBottomLayout = findViewById(R.id.bottom_layout)
        controlParameter.mScrollSpacetime = findViewById(R.id.esim_scroll_spacetime)
        controlParameter.mProgressBarContainer = findViewById(R.id.layout_progress)
        contentsContainer = findViewById(R.id.esim_contents_container)
        EsimLog.iw(TAG, "onCreate() - from : $from")

        val listener = SetupWizardEsimEventListener(this, controlParameter)
        eventListener = listener
        listener.initEsimSetupController()
        controlParameter.mEsimSetupController.setFrom(from)
        val step = intent.getStringExtra("uistep")?.let { name ->
            UIStep.values().firstOrNull { it.name == name }
        } ?: UIStep.UI_CHECK_PRECONDITION
        controlParameter.mEsimModuleData.setUIStep(step)
        listener.getEsimControllerListener().runScenarioFlow()
    }

    /**
     * The QR capture screen searches the scanned profile itself; RESULT_OK moves the flow on to the
     * download preparation, anything else leaves the current step on screen. The mobile data
     * settings (opened when the servers need mobile data) return to the lookup step.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EsimLog.iw(TAG, "onActivityResult() - requestCode : $requestCode, resultCode : $resultCode")
        if (requestCode == SetupWizardEsimActivityHelper.REQUEST_QR_CAPTURE && resultCode == RESULT_OK) {
            controlParameter.mEsimSetupController.setResultFromQRCodeResponse(true)
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
            eventListener?.getEsimControllerListener()?.runScenarioFlow()
        } else if (requestCode == MOBILE_DATA_SETTINGS_CODE_REQ) {
            // Back from the mobile data settings: the lookup step the flow stopped at runs again.
            eventListener?.getEsimControllerListener()?.runScenarioFlow()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        SetupWizardEsimActivityHelper.cancelSubscription(controlParameter, this)
    }

    /**
     * A screen closed without the flow asking for it (isExpectedDestroy false) cancels the
     * subscription on the watch. Timers, the battery listener and the setup listener end with it.
     */
    override fun onDestroy() {
        val controller = controlParameter.mEsimSetupController
        if (controller != null) {
            controller.removeAllTimerMsg()
            controller.unRegisterBatteryListener()
            if (!controller.isExpectedDestroy() && !controller.isActivationCompleted()) {
                EsimLog.iw(TAG, "onDestroy() - not expected, cancel subscription")
                EsimPluginRequest.requestCancelSubscription()
            }
        }
        try {
            CompanionServiceClient.instance.companionServiceInterface?.unRegisterEsimSetupListener()
        } catch (e: RemoteException) {
            EsimLog.e(TAG, "unRegisterEsimSetupListener() - " + e.message)
        }
        eventListener?.unRegisterListener()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SetupWizardEsimSetupActivity"
        private const val MOBILE_DATA_SETTINGS_CODE_REQ = 2002
    }
}
