/*
 * Routes eSIM callbacks from the four listener interfaces to the screen-side listener that fits
 * the current category. When no screen is attached, it runs the background download flow itself.
 * Each register call stores its listener and switches the shared category string. Most callbacks
 * branch on that string; some go to one fixed listener whenever it is set. In background mode,
 * search and download results drive a CsEsimBGmanager, failures become notifications, and an
 * enable result with no listener sends activation to the watch and closes the run.
 */
package com.samsung.android.companionservice.esim.manager

import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.notification.EsimNotification
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils
import com.samsung.android.companionservice.esim.utils.CsEsimUtil
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker

/**
 * Forwards eSIM responses to the listener registered for the current category.
 *
 * Categories: ESIM_SETUP, ESIM_DELTA, ESIM_WEBVIEW, PROFILE_MANAGE, ESIM_BG (background download) and NONE.
 */
object EsimListenerManager : IEsimSetupListener, IProfileManageListener, IEsimBesideListener,
    IEsimWebviewListener {
    /**
     * Selects where category-based callbacks go. It starts as "NONE" and is overwritten by each
     * register call. It becomes null after finishEsimBGSubscription, or after an unregister given
     * a null beforeCategory. Null matches no branch, so such callbacks are dropped.
     */
    var esimListenerCategory: String? = "NONE"
        private set

    /**
     * One slot per listener kind. Registering again replaces the stored listener, and the
     * unregister calls clear the slot without checking which listener it holds.
     */
    private var esimSetupListener: IEsimSetupListener? = null
    private var iEsimBesideListener: IEsimBesideListener? = null
    private var profileManageListener: IProfileManageListener? = null
    private var esimWebviewListener: IEsimWebviewListener? = null
    /**
     * Set only when a background download starts with the watch reachable or in test mode; cleared
     * by finishEsimBGSubscription.
     */
    private var esimBGmanager: CsEsimBGmanager? = null

    private val TAG = "EsimListenerManager"

    /**
     * Returns no Binder; the forwarding methods are reached by calling this object directly.
     */
    override fun asBinder(): IBinder? {
        return null
    }

    @Throws(RemoteException::class)
    override fun enableProfileRes(bundle: Bundle) {
        LogHelper.logWithValue("enableProfileRes > category : ", esimListenerCategory, TAG)
        // Only the manage and setup screens receive this result; after the manage listener handles
        // it, the completed notification is hidden.
        if (esimListenerCategory == "PROFILE_MANAGE" && profileManageListener != null) {
            profileManageListener!!.enableProfileRes(bundle)
            CsEsimUtil.hideCompletedNotification()
        } else if (esimListenerCategory == "ESIM_SETUP" && esimSetupListener != null) {
            esimSetupListener!!.enableProfileRes(bundle)
        } else {
            CsEsimLog.e(TAG, "enableProfileRes() : listener is null")
            // Identify which device user tried activate to
            val deviceId = CsEsimDataInterface.getLatestDeviceId()
            // Send activation request
            CsEsimManagerUtil.getInstance().requestProfileActivateToWatch(
                deviceId,
                bundle.getString("profileId")
            )

            // Check esim background mode
            if (CsEsimPrefUtils.getBoolean(
                    CsEsimUtil.getSharedPreferenceFileName(
                        deviceId,
                        "esim_activation"
                    ), "esim_bg_mode"
                )
            ) {
                // The flag is written as true by startEsimBGSubscription in the per-device
                // "esim_activation" file. When it is set, the device's enabled profile is read
                // back to confirm activation and to supply the carrier name.
                val profileInfo =
                    CsProfileManager.getInstance().getEnabledProfile(deviceId)

                // Check result of eSIM activation
                if (profileInfo == null) {
                    CsEsimLog.e(TAG, "enableProfileRes() ProfileInfo is null")
                    // With no enabled profile, the background run stays open: the manager, the
                    // category and the preference flag are left as they are.
                    return
                }
                // Closes the background run, which also clears the category to null.
                finishEsimBGSubscription(profileInfo.carrierName)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun disableProfileRes(bundle: Bundle?) {
        LogHelper.logWithValue("disableProfileRes > category : ", esimListenerCategory, TAG)
        // Forwarded to the manage listener whenever one is set, whatever the category; delete and
        // reset below work the same way.
        profileManageListener?.disableProfileRes(bundle)
    }

    @Throws(RemoteException::class)
    override fun deleteProfileRes(bundle: Bundle?) {
        LogHelper.logWithValue("deleteProfileRes > category : ", esimListenerCategory, TAG)
        profileManageListener?.deleteProfileRes(bundle)
    }

    @Throws(RemoteException::class)
    override fun resetProfileRes(bundle: Bundle?) {
        LogHelper.logWithValue("resetProfileRes > category : ", esimListenerCategory, TAG)
        profileManageListener?.resetProfileRes(bundle)
    }

    @Throws(RemoteException::class)
    override fun smsOtpSuccess(bundle: Bundle?) {
        LogHelper.logWithValue("smsOtpSuccess > category : ", esimListenerCategory, TAG)
        // Goes to the beside listener whenever one is set; the category is only logged, as for
        // reqOtpCode and openIdRequired.
        iEsimBesideListener?.smsOtpSuccess(bundle)
    }

    @Throws(RemoteException::class)
    override fun reqOtpCode(bundle: Bundle?) {
        LogHelper.logWithValue("reqOtpCode > category : ", esimListenerCategory, TAG)
        iEsimBesideListener?.reqOtpCode(bundle)
    }

    @Throws(RemoteException::class)
    override fun reqOtpMsisdn(bundle: Bundle?) {
        LogHelper.logWithValue("reqOtpMsisdn > category : ", esimListenerCategory, TAG)
        // Each category names one listener; for "NONE", "ESIM_BG", "ESIM_WEBVIEW" or null, the
        // request is dropped.
        when (esimListenerCategory) {
            "ESIM_DELTA" -> {
                iEsimBesideListener?.reqOtpMsisdn(bundle)
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.reqOtpMsisdn(bundle)
            }
            "PROFILE_MANAGE" -> {
                profileManageListener?.reqOtpMsisdn(bundle)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun esimManageSubscription() {
        LogHelper.logWithValue("esimManageSubscription > category : ", esimListenerCategory, TAG)
        // This and the following setup-only callbacks go to the setup listener whenever one is
        // set, without looking at the category.
        esimSetupListener?.esimManageSubscription()
    }

    @Throws(RemoteException::class)
    override fun jumpSubscription() {
        LogHelper.logWithValue("reqOtpCode > category : ", esimListenerCategory, TAG)
        esimSetupListener?.jumpSubscription()
    }

    @Throws(RemoteException::class)
    override fun handleOneNumberInKidsMode() {
        LogHelper.logWithValue("handleOneNumberInKidsMode > category : ", esimListenerCategory, TAG)
        esimSetupListener?.handleOneNumberInKidsMode()
    }

    @Throws(RemoteException::class)
    override fun isMatchedOneNumber(matched: Boolean, carrierName: String?) {
        LogHelper.logWithValue("isMatchedOneNumber > category : ", esimListenerCategory, TAG)
        esimSetupListener?.isMatchedOneNumber(matched, carrierName)
    }

    @Throws(RemoteException::class)
    override fun setProfileProgress(bundle: Bundle?) {
        LogHelper.logWithValue("setProfileProgress > category : ", esimListenerCategory, TAG)
        esimSetupListener?.setProfileProgress(bundle)
    }

    @Throws(RemoteException::class)
    override fun redeemSpacetimeOfferStatusInfo(bundle: Bundle?) {
        LogHelper.logWithValue("redeemSpacetimeOfferStatusInfo > category : ", esimListenerCategory, TAG)
        esimSetupListener?.redeemSpacetimeOfferStatusInfo(bundle)
    }

    @Throws(RemoteException::class)
    override fun profileDownloadedResponse(bundle: Bundle) {
        LogHelper.logWithValue("profileDownloadedResponse > category : ", esimListenerCategory, TAG)
        // In background mode, a result equal to "success" ignoring case (so "SUCCESS" counts) lets
        // the manager go on to the service status check. Anything else, including a missing
        // result, ends in an error notification. If the category is "ESIM_BG" but no manager
        // exists, no branch matches and the response is dropped.
        if (TextUtils.equals(esimListenerCategory, "ESIM_BG") && esimBGmanager != null) {
            if ("success".equals(
                    bundle.getString("result"),
                    ignoreCase = true
                )
            ) {
                esimBGmanager!!.requestCheckServiceStatus(bundle)
            } else {
                val reason = bundle.getString("reason")
                val carrier = bundle.getString("carrier")
                // Hides the in-progress notification, then shows the error one for the latest
                // device with the bundle's reason and carrier; either value is null if the bundle
                // lacks it.
                EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDING).hide()
                EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ERROR)
                    .create(CsEsimDataInterface.getLatestDeviceId())
                    .setErrorReason(reason)
                    .setCarrier(carrier)
                    .show()
                // A download failure is also reported through the big data manager; a failed
                // search in profileSearchRes skips this step.
                CsEsimBigDataManager.getInstance()
                    .sendBigDataForWatchFail(CsEsimDataInterface.getLatestDeviceId())
            }
        } else if (TextUtils.equals(esimListenerCategory, "ESIM_SETUP") && esimSetupListener != null) {
            // Setup and webview screens get the raw bundle; other categories drop the response.
            esimSetupListener!!.profileDownloadedResponse(bundle)
        } else if (TextUtils.equals(esimListenerCategory, "ESIM_WEBVIEW") && esimWebviewListener != null) {
            esimWebviewListener!!.profileDownloadedResponse(bundle)
        }
    }

    @Throws(RemoteException::class)
    override fun operatorInfo(bundle: Bundle?) {
        LogHelper.logWithValue("operatorInfo > category : ", esimListenerCategory, TAG)
        // Only the manage and setup screens take operator info; the webview and beside screens
        // never see it.
        when (esimListenerCategory) {
            "PROFILE_MANAGE" -> {
                profileManageListener?.operatorInfo(bundle)
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.operatorInfo(bundle)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun profileListRes() {
        LogHelper.logWithValue("profileListRes > category : ", esimListenerCategory, TAG)
        // Only the manage and setup screens receive the profile list callback.
        when (esimListenerCategory) {
            "PROFILE_MANAGE" -> {
                profileManageListener?.profileListRes()
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.profileListRes()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun profileSearchRes(bundle: Bundle) {
        LogHelper.logWithValue("profileInstallRequest > category : ", esimListenerCategory, TAG)
        // Same pattern as profileDownloadedResponse: a successful search in background mode passes
        // the bundle to requestProfileInstall, and a failed one shows the error notification.
        if (TextUtils.equals(esimListenerCategory, "ESIM_BG") && esimBGmanager != null) {
            if ("success".equals(
                    bundle.getString("result"),
                    ignoreCase = true
                )
            ) {
                esimBGmanager!!.requestProfileInstall(bundle)
            } else {
                val reason = bundle.getString("reason")
                val carrier = bundle.getString("carrier")
                EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDING).hide()
                EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ERROR)
                    .create(CsEsimDataInterface.getLatestDeviceId())
                    .setErrorReason(reason)
                    .setCarrier(carrier)
                    .show()
            }
        } else if (TextUtils.equals(esimListenerCategory, "ESIM_SETUP") && esimSetupListener != null) {
            esimSetupListener!!.profileSearchRes(bundle)
        } else if (TextUtils.equals(esimListenerCategory, "ESIM_WEBVIEW") && esimWebviewListener != null) {
            esimWebviewListener!!.profileSearchRes(bundle)
        }
    }

    @Throws(RemoteException::class)
    override fun startSubscription() {
        CsEsimLog.d(TAG, "startSubscription()")
        esimSetupListener?.startSubscription()
    }

    @Throws(RemoteException::class)
    override fun getWebviewInfo(bundle: Bundle?) {
        LogHelper.logWithValue("webviewInfo > category : ", esimListenerCategory, TAG)
        // A null category, "ESIM_BG" or "NONE" reaches no listener; each of the four named
        // categories reaches its own.
        if (esimListenerCategory != null) {
            when (esimListenerCategory) {
                "ESIM_DELTA" -> {
                    iEsimBesideListener?.getWebviewInfo(bundle)
                }
                "ESIM_SETUP" -> {
                    esimSetupListener?.getWebviewInfo(bundle)
                }
                "PROFILE_MANAGE" -> {
                    profileManageListener?.getWebviewInfo(bundle)
                }
                "ESIM_WEBVIEW" -> {
                    esimWebviewListener?.getWebviewInfo(bundle)
                }
            }
        }
    }

    @Throws(RemoteException::class)
    override fun getBatteryLevel(wearBatteryLevel: Int) {
        LogHelper.logWithValue("getBatteryLevel() - category : ", esimListenerCategory, TAG)
        // Only the beside and setup screens take the watch battery level.
        when (esimListenerCategory) {
            "ESIM_DELTA" -> {
                iEsimBesideListener?.getBatteryLevel(wearBatteryLevel)
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.getBatteryLevel(wearBatteryLevel)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun openIdRequired(bundle: Bundle?) {
        LogHelper.logWithValue("openIdRequired > category : ", esimListenerCategory, TAG)
        iEsimBesideListener?.openIdRequired(bundle)
    }

    @Throws(RemoteException::class)
    override fun serviceStatusInfo(bundle: Bundle?) {
        LogHelper.logWithValue("serviceStatusInfo > category : ", esimListenerCategory, TAG)
        when (esimListenerCategory) {
            "ESIM_SETUP" -> {
                esimSetupListener?.serviceStatusInfo(bundle)
            }
            "PROFILE_MANAGE" -> {
                profileManageListener?.serviceStatusInfo(bundle)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun getDownloadInfo() {
        LogHelper.logWithValue("getDownloadInfo > category : ", esimListenerCategory, TAG)
        // Download info goes to the setup or webview listener only, by category.
        when (esimListenerCategory) {
            "ESIM_SETUP" -> {
                esimSetupListener?.getDownloadInfo()
            }
            "ESIM_WEBVIEW" -> {
                esimWebviewListener?.getDownloadInfo()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun deviceIccidActivated() {
        LogHelper.logWithValue("deviceIccidActivated > category : ", esimListenerCategory, TAG)
        when (esimListenerCategory) {
            "ESIM_SETUP" -> {
                esimSetupListener?.deviceIccidActivated()
            }
            "ESIM_WEBVIEW" -> {
                esimWebviewListener?.deviceIccidActivated()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun simChangeEvent() {
        LogHelper.logWithValue("simChangeEvent > category : ", esimListenerCategory, TAG)
        // Goes to the manage listener whenever one is set, as do the operator availability
        // callbacks below.
        profileManageListener?.simChangeEvent()
    }

    @Throws(RemoteException::class)
    override fun mobileDataRequired() {
        LogHelper.logWithValue("mobileDataRequired > category : ", esimListenerCategory, TAG)
        // Only the manage and setup screens are told that mobile data is required.
        when (esimListenerCategory) {
            "PROFILE_MANAGE" -> {
                profileManageListener?.mobileDataRequired()
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.mobileDataRequired()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun operatorInfoUnavailable() {
        LogHelper.logWithValue("operatorInfoUnavailable > category : ", esimListenerCategory, TAG)
        profileManageListener?.operatorInfoUnavailable()
    }

    @Throws(RemoteException::class)
    override fun operatorInfoAvailable() {
        LogHelper.logWithValue("operatorInfoAvailable > category : ", esimListenerCategory, TAG)
        profileManageListener?.operatorInfoAvailable()
    }

    @Throws(RemoteException::class)
    override fun spacetimeOfferStatusInfo(bundle: Bundle?) {
        LogHelper.logWithValue("spacetimeOfferStatusInfo > category : ", esimListenerCategory, TAG)
        esimSetupListener?.spacetimeOfferStatusInfo(bundle)
    }

    @Throws(RemoteException::class)
    override fun checkServiceFailed(bundle: Bundle) {
        LogHelper.logWithValue("checkServiceFailed > category : ", esimListenerCategory, TAG)
        // In background mode, no listener or manager is needed. The result code is 0 when absent
        // from the bundle, the error code may be null, and both go into the error notification.
        if (TextUtils.equals(esimListenerCategory, "ESIM_BG")) {
            val resultCode = bundle.getInt("result_code")
            val esErrCode = bundle.getString("es_err_code")

            EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ADDING).hide()
            EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_ES_ERROR)
                .setResultCode(resultCode)
                .setEsErrCode(esErrCode)
                .show()
        } else if (TextUtils.equals(esimListenerCategory, "PROFILE_MANAGE") && profileManageListener != null) {
            profileManageListener!!.checkServiceFailed(bundle)
        } else if (TextUtils.equals(esimListenerCategory, "ESIM_SETUP") && esimSetupListener != null) {
            esimSetupListener!!.checkServiceFailed(bundle)
        }
    }

    @Throws(RemoteException::class)
    override fun activatingProfile() {
        LogHelper.logWithValue("activatingProfile > category : ", esimListenerCategory, TAG)
        esimSetupListener?.activatingProfile()
    }

    @Throws(RemoteException::class)
    override fun subscriptionFailed(bundle: Bundle?) {
        LogHelper.logWithValue("subscriptionFailed > category : ", esimListenerCategory, TAG)
        // All four screen listeners can receive this failure; only the one matching the category
        // is called.
        when (esimListenerCategory) {
            "ESIM_DELTA" -> {
                iEsimBesideListener?.subscriptionFailed(bundle)
            }
            "ESIM_SETUP" -> {
                esimSetupListener?.subscriptionFailed(bundle)
            }
            "PROFILE_MANAGE" -> {
                profileManageListener?.subscriptionFailed(bundle)
            }
            "ESIM_WEBVIEW" -> {
                esimWebviewListener?.subscriptionFailed(bundle)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun sendCheckEligibleOnlyToApp(response: CheckEligibleOnlyResponse?) {
        LogHelper.logWithValue("sendCheckEligibleOnlyToApp > category : ", esimListenerCategory, TAG)
        // Eligibility and push token responses go to the manage listener regardless of category.
        profileManageListener?.sendCheckEligibleOnlyToApp(response)
    }

    @Throws(RemoteException::class)
    override fun sendRefreshPushTokenResponseToApp(response: RefreshPushTokenResponse?) {
        LogHelper.logWithValue("sendRefreshPushTokenResponseToApp > category : ", esimListenerCategory, TAG)
        profileManageListener?.sendRefreshPushTokenResponseToApp(response)
    }

    @Throws(RemoteException::class)
    override fun getGoogleFiCodeFailure(errorCode: Int) {
        LogHelper.logWithCode(errorCode, "getGoogleFiCodeFailure: ", TAG)
        esimSetupListener?.getGoogleFiCodeFailure(errorCode)
    }

    @Throws(RemoteException::class)
    override fun cannotQueryAllowed() {
        LogHelper.logWithValue("cannotQueryAllowed > category : ", esimListenerCategory, TAG)
        esimSetupListener?.cannotQueryAllowed()
    }

    /**
     * Registering switches the category at once, so a screen registering later takes over
     * category-based callbacks even while another listener is still set.
     */
    fun registerProfileManageListener(mProfileManageListener: IProfileManageListener?) {
        profileManageListener = mProfileManageListener
        esimListenerCategory = "PROFILE_MANAGE"
        LogHelper.logWithValue("registerProfileManageListener() - category : ", "PROFILE_MANAGE", TAG)
    }

    /**
     * The category is reset only if it still belongs to this listener, so unregistering after
     * another screen took over leaves that screen's category in place.
     */
    fun unRegisterProfileManageListener() {
        profileManageListener = null
        if ("PROFILE_MANAGE" == esimListenerCategory) {
            CsEsimLog.e(TAG, "unRegisterProfileManageListener()")
            esimListenerCategory = "NONE"
        }
    }

    fun registerEsimWebviewListener(listener: IEsimWebviewListener?) {
        esimWebviewListener = listener
        esimListenerCategory = "ESIM_WEBVIEW"
        LogHelper.logWithValue("registerEsimWebviewListener() - category : ", "ESIM_WEBVIEW", TAG)
    }

    /**
     * Restores whatever category the caller passes, unchecked. For example, passing "ESIM_SETUP",
     * read from esimListenerCategory before registering, returns routing to the setup screen once
     * the webview is gone. Passing null leaves category-based callbacks with no target.
     */
    fun unRegisterEsimWebviewListener(beforeCategory: String?) {
        CsEsimLog.e(TAG, "unRegisterEsimWebviewListener() > beforeCategory : $beforeCategory")
        esimWebviewListener = null
        esimListenerCategory = beforeCategory
    }

    fun registerEsimSetupListener(mEsimSetupListener: IEsimSetupListener?) {
        esimSetupListener = mEsimSetupListener
        esimListenerCategory = "ESIM_SETUP"
        LogHelper.logWithValue("registerEsimSetupListener() - category : ", "ESIM_SETUP", TAG)
    }

    fun unRegisterEsimSetupListener() {
        esimSetupListener = null
        if ("ESIM_SETUP" == esimListenerCategory) {
            CsEsimLog.e(TAG, "unRegisterEsimSetupListener")
            esimListenerCategory = "NONE"
        }
    }

    fun registerEsimBesideListener(iEsimBesideListener: IEsimBesideListener?) {
        this.iEsimBesideListener = iEsimBesideListener
        esimListenerCategory = "ESIM_DELTA"
        LogHelper.logWithValue("registerEsimBesideListener() - category : ", "ESIM_DELTA", TAG)
    }

    /**
     * Works like the webview variant: the passed category replaces the current one without any
     * check.
     */
    fun unRegisterEsimBesideListener(beforeCategory: String?) {
        CsEsimLog.e(TAG, "unRegisterEsimBesideListener() > beforeCategory : $beforeCategory")
        iEsimBesideListener = null
        esimListenerCategory = beforeCategory
    }

    /**
     * Tells the manager to finish, with an empty string when the carrier is null. It then drops
     * the manager and sets the category to null rather than "NONE". The esim_bg_mode preference is
     * not cleared here.
     */
    fun finishEsimBGSubscription(carrierName: String?) {
        CsEsimLog.d(TAG, "finishEsimBGSubscription()")
        esimBGmanager?.finishBGDownload(carrierName.orEmpty())
        esimBGmanager = null
        esimListenerCategory = null
    }

    /**
     * Uses the latest device when deviceId is null; if that is null too, the connection check
     * throws a NullPointerException.
     */
    fun startEsimBGSubscription(deviceId: String?) {
        CsEsimLog.d(TAG, "startEsimBGSubscription()")
        var nDeviceId = deviceId
        if (deviceId == null) {
            nDeviceId = CsEsimDataInterface.getLatestDeviceId()
        }
        // The category switches before the connection check, so it stays "ESIM_BG" even when the
        // watch is not reachable.
        esimListenerCategory = "ESIM_BG"

        // Setting esim_bg_mode lets a later enableProfileRes with no listener close the background
        // run; esim_bg_prepare is reset to false.
        val sharedPreferenceFileName =
            CsEsimUtil.getSharedPreferenceFileName(nDeviceId, "esim_activation")
        // Save the background mode flags to the preference file
        CsEsimPrefUtils.setPreference(
            sharedPreferenceFileName,
            "esim_bg_mode",
            true
        )
        CsEsimPrefUtils.setPreference(
            sharedPreferenceFileName,
            "esim_bg_prepare",
            false
        )

        // Start only when the watch is connected or in test mode
        if (ConnectionCompanionLinker.isConnected(nDeviceId!!).isConnected || CsEsimTestUtil.isTestMode()) {
            // A fresh manager is built for every start, replacing any earlier one.
            esimBGmanager = CsEsimBGmanager(HMApplication.getAppContext())

            // Start request profile download to watch
            esimBGmanager!!.startBGDownload(nDeviceId, sharedPreferenceFileName)
        } else {
            // With the watch disconnected and test mode off, no manager is created and the
            // preparing notification is hidden. The preference flags stay set.
            CsEsimLog.e(TAG, "BT Disconnect")
            EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_PREPARING).hide()
        }
    }
}
