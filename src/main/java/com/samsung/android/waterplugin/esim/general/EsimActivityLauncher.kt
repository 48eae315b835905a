package com.samsung.android.waterplugin.esim.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.profilemanager.PlanDetailsActivity
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityConst
import com.samsung.android.waterplugin.esim.subscription.setupwizard.AuthenticationSmsOtpActivity
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardEsimSetupActivity
import com.samsung.android.waterplugin.esim.subscription.webview.SetupWizardOdaSubscriptionActivity
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil

/**
 * Opens the eSIM screens for one watch. Every screen takes the watch as "deviceid" and the entry
 * point as "from"; a start from outside an activity (a receiver, a notification) gets a new task.
 */
object EsimActivityLauncher {
    private const val TAG = "EsimActivityLauncher"

    /** The QR capture screen of the esim qrcode package, which searches the scanned profile itself. */
    private const val QR_CAPTURE_ACTIVITY =
        "com.samsung.android.waterplugin.esim.subscription.qrcode.QrCaptureActivity"

    @JvmStatic
    fun getQrCaptureActivityIntent(context: Context, deviceId: String?, from: String?): Intent =
        Intent().setClassName(context, QR_CAPTURE_ACTIVITY)
            .putExtra("deviceid", deviceId)
            .putExtra("from", from)

    /**
     * What the out-of-box setup opens first for the watch: 2, the choice of the phone's SIM, when
     * the phone holds more than one and none is chosen for this watch yet; else 1, the eSIM setup.
     */
    @JvmStatic
    fun getMobilePlanTypeInOOBE(context: Context, deviceId: String?): Int {
        val simCount = SimCardUtil.getPhoneSimList(context).size
        val chosen = SimCardUtil.getSelectedPhoneSimInfo(context, deviceId)
        EsimLog.iw(TAG, "getMobilePlanTypeInOOBE() - phone SIMs : $simCount, chosen : ${chosen != null}")
        return if (simCount > 1 && chosen == null) 2 else 1
    }

    /** The setup wizard after a scanned QR code: the flow goes on from the lookup as a QR-scanner start. */
    @JvmStatic
    fun launchSetupWizardActivity(context: Context, deviceId: String?) {
        startSetupWizard(context, deviceId, "qrscanner", null)
    }

    /** The setup wizard opened at uiStep (a finished download, an error page). */
    @JvmStatic
    fun launchMobileNetworkActivity(context: Context, deviceId: String?, from: String?, uiStep: UIStep) {
        startSetupWizard(context, deviceId, from, uiStep)
    }

    /**
     * The setup wizard for a downloaded profile that still needs its service set up (a retried
     * activation): the profile becomes the flow's profile and the flow starts at the service setup.
     */
    @JvmStatic
    fun launchMobileNetworkActivity(context: Context, deviceId: String?, from: String?, profileId: String?) {
        EsimDataInterface.getInstance(deviceId).setProfileId(profileId)
        startSetupWizard(context, deviceId, from, UIStep.UI_SET_UP_SERVICES)
    }

    /** The setup wizard from its first step (uiStep null) or at uiStep, e.g. after a scanned QR code. */
    @JvmStatic
    fun launchSelectMobileNetworkActivity(context: Context, deviceId: String?, from: String?, uiStep: UIStep?) {
        startSetupWizard(context, deviceId, from, uiStep)
    }

    /**
     * The operator's web sign-up page the servers handed over for the watch. isSetupWizard tells
     * a start from the setup wizard's flow; beforeCategory is the watch listener the page hands
     * back to when it closes.
     */
    @JvmStatic
    fun launchWebviewSubscriptionActivity(
        context: Context,
        deviceId: String?,
        from: String?,
        isSetupWizard: Boolean,
        beforeCategory: String?
    ) {
        EsimLog.iw(TAG, "launchWebviewSubscriptionActivity() - from : $from, isSetupWizard : $isSetupWizard")
        val intent = Intent(context, SetupWizardOdaSubscriptionActivity::class.java)
            .putExtra("deviceid", deviceId)
            .putExtra("from", from)
            .putExtra("is_setup_wizard", isSetupWizard)
            .putExtra("before_category", beforeCategory)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The details of one of the watch's plans (profileId); mode says why it is opened. Without a
     * context (a card whose screen is gone) nothing opens.
     */
    @JvmStatic
    fun launchProfileInfoActivity(
        context: Context?,
        deviceId: String?,
        from: String?,
        profileId: String?,
        mode: ProfileManageActivityConst.Mode
    ) {
        EsimLog.iw(TAG, "launchProfileInfoActivity() - from : $from, mode : $mode")
        if (context == null) {
            return
        }
        Navigator.startSecondLvlFragment(context, PlanDetailsActivity::class.java, {
            it?.putExtra("deviceid", deviceId)
            it?.putExtra("profile_id", profileId)
            it?.putExtra("from", from)
            it?.putExtra("mode", mode.key)
        }, context !is Activity)
    }

    private fun startSetupWizard(context: Context, deviceId: String?, from: String?, uiStep: UIStep?) {
        EsimLog.iw(TAG, "startSetupWizard() - from : $from, uiStep : $uiStep")
        val intent = Intent(context, SetupWizardEsimSetupActivity::class.java)
            .putExtra("deviceid", deviceId)
            .putExtra("from", from)
        if (uiStep != null) {
            intent.putExtra("uistep", uiStep.name)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The watch's mobile network entry: with plans on the watch, the plan (iccId, else the enabled
     * one, else the first); with none, the setup wizard that adds one (at its precondition check,
     * which tells the user why, when the phone has no SIM).
     */
    @JvmStatic
    fun checkLaunchMobileNetworkActivity(
        context: Context,
        deviceId: String?,
        hasPhoneSimCard: Boolean,
        profileCount: Int,
        iccId: String?
    ) {
        EsimLog.iw(TAG, "checkLaunchMobileNetworkActivity() - hasPhoneSimCard : $hasPhoneSimCard, profileCount : $profileCount")
        if (profileCount > 0) {
            launchManageMobileNetworkActivity(context, deviceId, "setting", iccId)
        } else {
            startSetupWizard(context, deviceId, "setting", if (hasPhoneSimCard) null else UIStep.UI_CHECK_PRECONDITION)
        }
    }

    /** As above, with the watch's plan count read from what it last reported. */
    @JvmStatic
    fun checkLaunchMobileNetworkActivity(context: Context, deviceId: String?, insertedSIM: Boolean, iccId: String?) {
        checkLaunchMobileNetworkActivity(context, deviceId, insertedSIM, EsimUtil.getESIMProfileCount(deviceId), iccId)
    }

    /**
     * The phone's SIM changed (the "select network" notice): the user picks which of the watch's
     * plans to use, from its plan screen.
     */
    @JvmStatic
    fun launchMultiProfileSimChangeActivity(context: Context, deviceId: String?, simChanged: Boolean, from: String?) {
        EsimLog.iw(TAG, "launchMultiProfileSimChangeActivity() - simChanged : $simChanged, from : $from")
        launchManageMobileNetworkActivity(context, deviceId, from)
    }

    /**
     * The plan the watch holds (profileId, else the enabled one, else the first); with no plan
     * listed, the setup wizard.
     */
    @JvmStatic
    @JvmOverloads
    fun launchManageMobileNetworkActivity(context: Context?, deviceId: String?, from: String?, profileId: String? = null) {
        if (context == null) {
            return
        }
        val profiles = EsimUtil.getEsimProfileList(deviceId)
        val profile = profiles?.firstOrNull { profileId != null && it.profileId == profileId }
            ?: profiles?.firstOrNull { it.isEnabled }
            ?: profiles?.firstOrNull()
        if (profile == null) {
            startSetupWizard(context, deviceId, from, null)
        } else {
            launchProfileInfoActivity(context, deviceId, from, profile.profileId, ProfileManageActivityConst.Mode.STANDALONE)
        }
    }

    /**
     * The operator's SMS check of the phone number (the service asked for it during the flow
     * named by flow): the number and the code the operator sends are entered there.
     */
    @JvmStatic
    fun launchAuthenticationSmsOtpActivity(
        context: Context, deviceId: String?, from: String?, flow: String?, subscriptionType: String?
    ) {
        EsimLog.iw(TAG, "launchAuthenticationSmsOtpActivity() - from : $from, flow : $flow")
        val intent = Intent(context, AuthenticationSmsOtpActivity::class.java)
            .putExtra("deviceid", deviceId)
            .putExtra("from", from)
            .putExtra("flow", flow)
            .putExtra("subscriptionType", subscriptionType)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
