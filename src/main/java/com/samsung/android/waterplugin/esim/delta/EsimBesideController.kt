package com.samsung.android.waterplugin.esim.delta

import android.os.Bundle
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardEsimSetupController

/**
 * The companion service's listener for the eSIM steps that run beside the setup flow (the
 * "ESIM_DELTA" category, registered through registerEsimBesideListener). The answers the setup
 * flow knows (web sign-up page, battery level, OTP number request, failed subscription) go on to
 * [controller]; the OTP code and OpenID steps, which it has no screen for, are logged.
 */
class EsimBesideController(private val controller: SetupWizardEsimSetupController) : IEsimBesideListener.Stub() {

    override fun getWebviewInfo(bundle: Bundle) = controller.getWebviewInfo(bundle)

    override fun getBatteryLevel(wearBatteryLevel: Int) = controller.getBatteryLevel(wearBatteryLevel)

    override fun reqOtpMsisdn(bundle: Bundle) = controller.reqOtpMsisdn(bundle)

    override fun subscriptionFailed(bundle: Bundle) = controller.subscriptionFailed(bundle)

    override fun smsOtpSuccess(bundle: Bundle) {
        EsimLog.dw(TAG, "smsOtpSuccess()")
    }

    override fun reqOtpCode(bundle: Bundle) {
        EsimLog.dw(TAG, "reqOtpCode()")
    }

    override fun openIdRequired(bundle: Bundle) {
        EsimLog.dw(TAG, "openIdRequired()")
    }

    companion object {
        private const val TAG = "EsimBesideController"
    }
}
