/*
 * Decides which payment app type the connected watch supports (WALLET, PAY or NONE) and whether
 * the phone-side plugin package must be installed or updated. Intents arrive through
 * onHandleIntent, or through handleIntentFromJobService, which first stores a job's parameters and
 * finish callback. ACTION_SAMSUNGPAY_ENABLE_CHECK runs a chain: checkGearPayAppToServer, then
 * checkIfPhoneWalletEnabled and the phone wallet, watch wallet and pay enabler requests, then
 * checkForUpdate and postCheckEnabler. Each server step continues inside a WatchPayServerCB
 * callback, and some steps run in Dispatchers.IO coroutines. The steps share state through the
 * companion object's watchInfo and userId and through the "PrefSamsungPay" preferences, where the
 * enabled flag is keyed by watch device id.
 */
package com.samsung.android.companionservice.service.pay.service

import android.app.IntentService
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.oobe.find.PackageInfoCompat2
import com.samsung.android.companionservice.service.SPayCompanion
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.service.pay.SamsungPayTransparentDialogActivity
import com.samsung.android.companionservice.service.pay.WatchPayAppTypeManager
import com.samsung.android.companionservice.service.pay.WatchPayConstants
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.service.pay.server.WatchPayInstallServiceHelper
import com.samsung.android.companionservice.service.pay.server.WatchPayServerCB
import com.samsung.android.companionservice.service.pay.server.WatchPayServerNetworkManager
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

import java.io.IOException
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The IntentHandler overrides let a caller drive an existing instance directly, giving it a
 * Context through attachContext and a job through handleIntentFromJobService, instead of going
 * through the usual IntentService start.
 */
class WatchPayPluginService : IntentService(TAG), IntentHandler {

    /**
     * Holds the job handed in by handleIntentFromJobService. finishJob passes it back to
     * jobFinishCallback, and both stay null when no job was forwarded.
     */
    var jobParams: android.app.job.JobParameters? = null
    var jobFinishCallback: ((android.app.job.JobParameters?) -> Unit)? = null

    /**
     * Stores the callback and params before running onHandleIntent on the caller's thread. The
     * later asynchronous steps (server callbacks and coroutines) can then report completion
     * through finishJob. Each call replaces both fields, so finishJob reports whichever job was
     * stored last.
     */
    override fun handleIntentFromJobService(intent: android.content.Intent?, params: android.app.job.JobParameters, callback: (android.app.job.JobParameters?) -> Unit) {
        Log.i(TAG, "[${getInstanceIdentity()}] handleIntentFromJobService() called for job: ${System.identityHashCode(params)}")
        jobFinishCallback = callback
        jobParams = params
        onHandleIntent(intent)
    }

    /**
     * attachBaseContext gives an instance created outside the normal service start a base Context.
     * Any exception, such as ContextWrapper refusing a second base context, is logged and
     * swallowed.
     */
    override fun attachContext(context: Context?) {
        try {
            attachBaseContext(context)
        } catch (e: Exception) {
            Log.e(TAG, "attachContext - error : $e")
        }
    }

    /**
     * Reads the current watch into the shared watchInfo and caches its identity in preferences,
     * then dispatches on the intent action. If there is no watch, or its model name or sales code
     * is empty, no action runs: at most the update dialog is shown, and the job is finished from a
     * separate thread.
     */
    public override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            Log.w(TAG, "Intent is null")
            finishJob(this@WatchPayPluginService)
            // startId here is the companion constant -1, not an id passed in by the system.
            stopSelf(startId)
            return
        } else {
            // Later steps read this companion field, several of them with !!. It must be set here
            // before any action handler runs.
            WatchPayPluginService.watchInfo = SPayCompanion().currentWatch
            val deviceAddress: String? = SPayCompanion().currentWatchBtAddr
            Log.i(TAG, " $deviceAddress $watchInfo")
            if (watchInfo != null) {
                // Both model name and sales code must be non-empty. If either is empty, the code
                // falls through to the download-dialog and finish path below instead of handling
                // the action.
                if (!TextUtils.isEmpty(watchInfo?.modelName) && !TextUtils.isEmpty(watchInfo?.salesCode)) {
                    // Mode 4 is the same value as Context.MODE_MULTI_PROCESS, which
                    // setAppSupportMode names explicitly. The stored model, sales code and country
                    // are read again by the later steps.
                    val sp: SharedPreferences = getSharedPreferences("PrefSamsungPay", 4)
                    val editor = sp.edit()
                    editor.putString("model", watchInfo?.modelNumber)
                    editor.putString("sales_code", watchInfo?.salesCode)
                    editor.putString("model_name", watchInfo?.modelName)
                    editor.putString("software_version", watchInfo?.softwareVersion)
                    editor.putString("countryISO", watchInfo?.getCountryCode(this))
                    editor.putBoolean("forceMenuVisible", WatchPayUtil.isTestMode4CBT(getApplicationContext()) || WatchPayUtil.hasAndromeda(getApplicationContext()))
                    editor.apply()
                    // A leftover file from getFileCAAPK is deleted only when no install or update
                    // is running, so a download in progress keeps its file.
                    if (!WatchPayInstallServiceHelper.isUpdating(this)) {
                        val downloadFile = WatchPayUtil.getFileCAAPK(this@WatchPayPluginService)
                        if (downloadFile.exists()) {
                            downloadFile.delete()
                        }
                    }
                    // The result is not used here; the handlers below fetch the same instance
                    // again when they send requests.
                    WatchPayServerNetworkManager.getInstance(this)
                    Log.i(TAG, "[${getInstanceIdentity()}] onHandleIntent() - $intent.action")
                    // Three actions are handled. Any other action finishes the job at once, and
                    // the return after the when skips the fallback path below.
                    when (intent.action) {
                        "ACTION_SAMSUNGPAY_ENABLE_CHECK" -> checkGearPayAppToServer(intent.getBooleanExtra("needDownload", false), intent.getStringExtra("from"))
                        "ACTION_SAMSUNGPAY_ENABLE_CHECK_KR" -> checkGearServiceEnablingKr()
                        "ACTION_GEARPAY_CLICK" -> launchCompanionApp()
                        else -> finishJob(this)
                    }
                    return
                }
            }
            // Reached only when watchInfo is null or lacks a model name or sales code. If the
            // caller asked for a download, only the update dialog is started.
            if (intent.getBooleanExtra("needDownload", false)) {
                WatchPayUtil.startUpdateDialog(this@WatchPayPluginService, true)
            }
            Log.i(TAG, "call Job finish")
            // Completion is reported from a new thread, so onHandleIntent returns without waiting
            // for the job callback.
            object : Thread() {
                override fun run() {
                    finishJob(this@WatchPayPluginService.applicationContext)
                    super.run()
                }
            }.start()

        }
    }

    /**
     * Hides any progress dialog when a client unbinds, before the default unbind handling runs.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        showProgress(false)
        return super.onUnbind(intent)
    }

    /**
     * Hiding is skipped only when no dialog is running and none was launched; showing always
     * starts the activity. activityLaunchedForDialog records the last request. For example,
     * showProgress(true) sets it to true, a later showProgress(false) starts the activity with
     * show=false and resets it, and a further showProgress(false) returns early unless
     * dialogRunning is true.
     */
    private fun showProgress(show: Boolean) {
        MessageLog.logInfoFlag("showProgress ", TAG, show)
        if (!SamsungPayTransparentDialogActivity.dialogRunning && !SamsungPayTransparentDialogActivity.activityLaunchedForDialog && !show) {
            Log.i(TAG, "showProgress() - popup is not shown")
            return
        }

        val intent = Intent(this, SamsungPayTransparentDialogActivity::class.java)
        intent.putExtra("extra_data", "com.samsung.android.gearplugin.noticeDialog")
        intent.putExtra("show", show)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        startActivity(intent)
        SamsungPayTransparentDialogActivity.activityLaunchedForDialog = show
    }

    /**
     * Chooses between the quick path, which finishes the checks in postCheckEnabler from stored
     * state, and the full enabler chain starting at checkIfPhoneWalletEnabled. Unsupported regions
     * end here with the watch marked disabled.
     */
    private fun checkGearPayAppToServer(needDownload: Boolean, from: String?) {
        Log.i(TAG, "[${getInstanceIdentity()}] checkGearPayAppToServer needDownload : $needDownload from : $from")
        var lNeedDownload = needDownload
        // On Andromeda devices a Samsung account token is requested first, unless this call came from that request
        if (needDownload && WatchPayUtil.hasAndromeda(applicationContext)) {
            if (!TextUtils.equals(from, "com.samsung.android.gearplugin.FROM_SA_AUTH")) {
                WatchPayUtil.getSAToken(this@WatchPayPluginService)
                finishJob(this)
                return
            }
        }

        // A setup-wizard-complete call turns off downloading when isSamsungDevice is false.
        // FROM_CLICK marks the refresh that launchCompanionApp sends after a launch attempt.
        var fromClick = false
        if ("com.sec.android.app.secwmanagersetupwizard.WSETUPWIZARD_COMPLETE" == from) {
            if (!SharedCommonUtils.isSamsungDevice()) {
                lNeedDownload = false
            }
        } else if ("com.samsung.android.gearplugin.FROM_CLICK" == from) {
            fromClick = true
        }

        val appContext: Context = applicationContext
        val sp = getSharedPreferences("PrefSamsungPay", 4)
        var forceWatchUpgrade = false
        val editor = sp.edit().putString("errorMsg", "")
        // An empty version string is treated as "package not installed", as launchCompanionApp
        // also does.
        val versionCode = WatchPayUtil.getPackageVersionCode(this, "com.samsung.android.samsungpay.gear")
        // Outside test mode and hasAndromeda, the full chain is forced when the package is
        // missing, the watch's enabled flag is false, or the stored type is NONE, UNKNOWN or PAY.
        // Only an installed package with the flag set and type WALLET avoids forcing here.
        if (!WatchPayUtil.isTestMode4CBT(applicationContext) && !WatchPayUtil.hasAndromeda(applicationContext)) {
            if ("" == versionCode || !sp.getBoolean(WatchPayUtil.getWatchDeviceId(appContext, watchInfo!!.serial), false) || WatchPayAppTypeManager.getSupportedAppType(appContext, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial)) == WatchPayConstants.Companion.SupportedApp.NONE || WatchPayAppTypeManager.getSupportedAppType(appContext, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial)) == WatchPayConstants.Companion.SupportedApp.UNKNOWN || WatchPayAppTypeManager.getSupportedAppType(appContext, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial)) == WatchPayConstants.Companion.SupportedApp.PAY
            ) {
                forceWatchUpgrade = true
            }
        }
        val countryCode = watchInfo!!.getCountryCode(this)
        // Work continues only for watch country "cn" or when an Android store is available.
        // Otherwise the watch is stored as disabled, its type is set to NONE (except on the
        // unified plugin), and the service stops.
        if ("cn".equals(countryCode, ignoreCase = true) || WatchPayUtil.isAndroidStoreAvailable(this)) {
            // The quick path needs no forced upgrade, no download, and either a call not from a
            // click or a missing package. For example, fromClick=true with version "123" makes
            // (!fromClick || isEmpty) false, so the full chain runs.
            if (!forceWatchUpgrade && !lNeedDownload && (!fromClick || TextUtils.isEmpty(versionCode))) {
                postCheckEnabler(lNeedDownload)
            } else {
                Log.i(TAG, "[${getInstanceIdentity()}] This came From WIZARD" + countryCode + " or doCheckEnabler = " + forceWatchUpgrade + " lneedDownload = " + lNeedDownload)
                // Tests the original needDownload, not lNeedDownload. A wizard call on a device
                // where isSamsungDevice is false therefore still shows progress, even though
                // downloading was switched off.
                if (needDownload)
                    showProgress(true)
                checkIfPhoneWalletEnabled(lNeedDownload)
            }
        } else {
            editor.putBoolean(WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial), false)
            if (!WatchPayUtil.isUnifiedPlugin())
                WatchPayAppTypeManager.updateSupportedAppSP(this, WatchPayUtil.getWatchDeviceId(this, watchInfo?.serial)
                    ?: "", WatchPayConstants.Companion.SupportedApp.NONE)
            editor.apply()
            finishJob(this)
            stopSelf()
        }
    }

    /**
     * The KR action makes no server calls. It clears errorMsg and minimumRequiredVersion, stores
     * country "KR", marks the watch disabled with type NONE, and finishes without the broadcast
     * that postCheckEnabler sends.
     */
    private fun checkGearServiceEnablingKr() {
        val sp = getSharedPreferences("PrefSamsungPay", 4)
        val editor = sp.edit()
        editor.putString("errorMsg", "")
        editor.putString("minimumRequiredVersion", "")
        editor.putString("countryISO", "KR")
        editor.putBoolean(WatchPayUtil.getWatchDeviceId(this, watchInfo?.serial), false)
        editor.apply()

        WatchPayAppTypeManager.updateSupportedAppSP(this, WatchPayUtil.getWatchDeviceId(this, watchInfo?.serial)
            ?: "", WatchPayConstants.Companion.SupportedApp.NONE)

        finishJob(this)
    }

    /**
     * On the unified plugin the wallet app is tried first, and this ends the job if it launches.
     * Otherwise a missing package leads to a network check or a fresh check with download. An
     * installed package goes through the KR host checks, a launch or a force-update prompt, and
     * then a refresh.
     */
    fun launchCompanionApp() {
        Log.i(TAG, "launchCompanionApp")

        if (WatchPayUtil.isUnifiedPlugin()) {
            Log.i(TAG, "launchCompanionApp() - launching samsung wallet")
            if (WatchPayUtil.launchWalletApp(this)) {
                finishJob(this)
                return
            } else {
                Log.i(TAG, "launchCompanionApp() - launching samsung wallet failed, continuing with CA launch")
            }
        }

        var phoneISO: String? = ""
        var samsungPayPluginVersionName = WatchPayUtil.getPackageVersionCode(this, "com.samsung.android.samsungpay.gear")

        // An empty version means the package is not installed. Without a data network only the
        // no-connection dialog is shown.
        if ("" == samsungPayPluginVersionName) {
            if (!SharedCommonUtils.isDataNetworkAvailable(this)) {
                val intent = Intent(this, SamsungPayTransparentDialogActivity::class.java)
                intent.putExtra("extra_data", "com.samsung.android.gearplugin.noticeDialog")
                intent.putExtra(
                    "msg",
                    getString(R.string.no_network_connection_msg)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                startActivity(intent)
                finishJob(this)
                return
            }
            if (!WatchPayInstallServiceHelper.isUpdating(applicationContext)) {
                Log.i(TAG, "launchCompanionApp : App is not installed. try again!")
                // Restarts the full check with needDownload true and an empty "from". On
                // hasAndromeda devices this first requests a token through getSAToken, because
                // "from" is not FROM_SA_AUTH.
                checkGearPayAppToServer(true, "")
            } else {
                finishJob(this)
            }
        } else {
            Log.i(TAG, "App is installed")
            val dataPref = getSharedPreferences("PrefSamsungPay", 4)
            val countryCode = dataPref.getString("countryISO", "")

            // The host checks apply only when the stored watch country is KR, and which check runs
            // depends on which mobile app is installed.
            if (Locale.KOREA.country.equals(countryCode, true)) {
                val installedMobileApps = WatchPayUtil.getExistMobileApps(this@WatchPayPluginService)
                if (installedMobileApps.contains("com.samsung.android.spay")) {
                    try {
                        // The sales code, with default "ETC", is used only to map a country
                        // through buildCscIsoMap when the network country ISO is empty. If an
                        // IOException is thrown, phoneISO keeps its previous value, which may
                        // still be "".
                        val salesCode = a_2.p().get("ro.csc.sales_code", "ETC")
                        var tm: TelephonyManager? = null
                        tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                        phoneISO = tm.networkCountryIso
                        if (TextUtils.isEmpty(phoneISO)) {
                            val cscIsoData = WatchPayUtil.buildCscIsoMap(this@WatchPayPluginService, salesCode)
                            phoneISO = cscIsoData.ISO
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Any phone ISO other than KR, including an empty one, shows the
                    // unsupported-host dialog and ends the job. For example, an empty network ISO
                    // with a failed CSC lookup leaves "" and ends here.
                    if (!Locale.KOREA.country.equals(phoneISO, true)) {
                        val intent = Intent(this, SamsungPayTransparentDialogActivity::class.java)
                        intent.putExtra("extra_data", "com.samsung.android.gearplugin.noticeDialog")
                        intent.putExtra(
                            "msg",
                            getString(R.string.error_unsupported_hostdevice)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                        startActivity(intent)
                        finishJob(this)
                        return
                    }
                } else if (installedMobileApps.contains("com.samsung.android.spaylite")) {
                    // With only the lite app installed, a missing KR SIM shows the unsupported-SIM
                    // dialog and ends the job.
                    if (!WatchPayUtil.hasHostDeviceKRSim(this@WatchPayPluginService)) {
                        val intent = Intent(this, SamsungPayTransparentDialogActivity::class.java)
                        intent.putExtra("extra_data", "com.samsung.android.gearplugin.noticeDialog")
                        intent.putExtra(
                            "msg",
                            getString(R.string.error_unsupported_sim)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                        startActivity(intent)
                        finishJob(this)
                        return
                    }
                }
            }
            // The blocked flag is the one written by postCheckEnabler. When it is set, the CSC
            // force-update prompt is tried first, then the QoS prompt, and the general force
            // update runs only if both return false.
            if (!WatchPayUtil.getBlockedByWrongVersion(this)) {
                WatchPayUtil.startSamsungPay(this)
            } else {
                Log.i(TAG, "launchCompanionApp() - blocked by wrong version")
                if (!WatchPayUtil.checkForceUpdateNewCSC(this, watchInfo!!.getCountryCode(this), watchInfo!!.salesCode, true) && !WatchPayUtil.checkForceUpdateForQos(this, true)) {
                    WatchPayUtil.checkForceUpdate(this, watchInfo!!.getCountryCode(this), watchInfo!!.salesCode, false, WatchPayAppTypeManager.getSupportedAppType(this, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial)) == WatchPayConstants.Companion.SupportedApp.WALLET)
                }
            }
            // Runs after either branch to refresh the stored state. FROM_CLICK means the full
            // chain runs when the installed package does not force an upgrade.
            checkGearPayAppToServer(false, "com.samsung.android.gearplugin.FROM_CLICK")
        }
    }

    /**
     * Kids mode on the watch short-cuts to type NONE and postCheckEnabler(false), so no download
     * is offered. Without a BT address that check is skipped. Routing follows: isChinaPhone and
     * devices where isSamsungDevice is false go straight to the pay check, and the rest go through
     * the phone wallet enabler.
     */
    private fun checkIfPhoneWalletEnabled(lNeedDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] checkIfPhoneWalletSupported() - lNeedDownload: $lNeedDownload")

        val watchBTAddr = SPayCompanion().currentWatchBtAddr
        if (!watchBTAddr.isNullOrEmpty()) {
            val isKidsMode = WRCompanionServiceInterface.isSetupWizardKidsMode(watchBTAddr)
            Log.i(TAG, "checkIfPhoneWalletEnabled() - kidsMode: $isKidsMode for ${WatchPayUtil.getMaskedBTAddress(watchBTAddr)}")

            if (isKidsMode) {
                setAppSupportMode(WatchPayConstants.Companion.SupportedApp.NONE)
                postCheckEnabler(false)
                return
            }
        } else {
            Log.e(TAG, "checkIfPhoneWalletEnabled() - could not get watch bt address, skipping kids mode check")
        }

        when {
            WatchPayUtil.isChinaPhone() -> {
                Log.i(TAG, "china phone so skipping phone and watch wallet enabler check")
                checkIfSamsungPayEnabled(lNeedDownload)
                return
            }

            SharedCommonUtils.isSamsungDevice() -> {
                if (isForceWalletEnabled())
                    handlePhoneWalletEnabled(lNeedDownload)
                else {
                    if (SamsungAccountUtils.isSignedIn(applicationContext)) {
                        // The token result arrives asynchronously. userId is stored in the
                        // companion before checkPhoneWalletEnabler sends it, and a null bundle or
                        // missing "user_id" gives "".
                        WRCompanionServiceInterface.requestSamsungAccountInfo(false, "", object : ISamsungAccountTokenCallback.Stub() {
                            override fun onReceiveTokenResult(isSuccess: Boolean, bundle: Bundle?) {
                                MessageLog.logInfoFlag("onReceiveTokenResult() - isSuccess : ", TAG, isSuccess)
                                if (bundle == null)
                                    WatchPayPluginService.userId = ""
                                else
                                    WatchPayPluginService.userId = bundle.getString("user_id") ?: ""

                                MessageLog.logDebug("userId : ", WatchPayPluginService.userId, TAG)
                                this@WatchPayPluginService.checkPhoneWalletEnabler(lNeedDownload)
                            }
                        })
                    } else {
                        Log.i(TAG, "checkIfPhoneWalletEnabled() - samsung account not available signed in, proceeding enabler check")
                        WatchPayPluginService.userId = ""
                        this@WatchPayPluginService.checkPhoneWalletEnabler(lNeedDownload)
                    }

                }
                return
            }

            else -> {
                Log.i(TAG, "non samsung device")
                checkIfSamsungPayEnabled(lNeedDownload)
                return
            }
        }
    }

    /**
     * A KR phone skips the server and goes to the pay check. Otherwise the MOBILE wallet request
     * sends the phone ISO and userId. Only supportCode "01" counts as enabled; an empty result or
     * any other code falls back to the pay check.
     */
    private fun checkPhoneWalletEnabler(lNeedDownload: Boolean) {
        val isKrPhone = WatchPayUtil.isKrPhone()
        Log.i(TAG, "checkPhoneWalletEnabler() - lNeedDownload: $lNeedDownload, isKrPhone: $isKrPhone")
        if (isKrPhone) {
            handlePhoneWalletNotEnabled(lNeedDownload)
            return
        }

        WatchPayServerNetworkManager.getInstance(this).getWalletEnablerCode(watchInfo!!, hashMapOf("cc" to WatchPayUtil.getPhoneISO(), "user_id" to WatchPayPluginService.userId), WatchPayConstants.WalletRequestDevice.MOBILE, object : WatchPayServerCB {
            override fun onComplete(isSuccess: Boolean, resultCode: String?, result: HashMap<String, String>) {
                Log.i(TAG, "[${getInstanceIdentity()}] checkIfPhoneWalletSupported result($isSuccess, $resultCode) = $result")

                if (canProceedWithResult(isSuccess, result, "checkPhoneWalletEnabler")) {
                    if (result.isEmpty())
                        handlePhoneWalletNotEnabled(lNeedDownload)
                    else if ("01" == result["supportCode"])
                        handlePhoneWalletEnabled(lNeedDownload)
                    else
                        handlePhoneWalletNotEnabled(lNeedDownload)
                }
            }
        })
    }

    private fun handlePhoneWalletEnabled(lNeedDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] handlePhoneWalletEnabled() called ----->")
        checkIfWatchWalletEnabled(lNeedDownload)
    }

    private fun handlePhoneWalletNotEnabled(lNeedDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] handlePhoneWalletNotEnabled() called ----->")
        checkIfSamsungPayEnabled(lNeedDownload)
    }

    /**
     * Runs on an IO coroutine. The WATCH request mirrors the phone request, and progress is hidden
     * before branching on supportCode "01".
     */
    private fun checkIfWatchWalletEnabled(lNeedDownload: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "[${getInstanceIdentity()}] checkIfWatchWalletSupported() called ----->")

            if (isForceWalletEnabled())
                handleWatchWalletEnabled(lNeedDownload)
            else {
                WatchPayServerNetworkManager.getInstance(this@WatchPayPluginService).getWalletEnablerCode(watchInfo!!, hashMapOf("cc" to WatchPayUtil.getPhoneISO(), "user_id" to WatchPayPluginService.userId), WatchPayConstants.WalletRequestDevice.WATCH, object : WatchPayServerCB {
                    override fun onComplete(isSuccess: Boolean, resultCode: String?, result: HashMap<String, String>) {
                        Log.i(TAG, "[${getInstanceIdentity()}] checkIfWatchWalletSupported result($isSuccess, $resultCode) = $result")

                        if (canProceedWithResult(isSuccess, result, "checkIfWatchWalletEnabled")) {
                            showProgress(false)

                            if (result.isEmpty())
                                handleWatchWalletNotEnabled(lNeedDownload)
                            else if ("01" == result["supportCode"])
                                handleWatchWalletEnabled(lNeedDownload)
                            else
                                handleWatchWalletNotEnabled(lNeedDownload)
                        }
                    }
                })
            }
        }
    }

    /**
     * Records WALLET for this watch before the store check. checkForUpdate then sets the enabled
     * flag from the store result.
     */
    internal fun handleWatchWalletEnabled(lNeedDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] handleWatchWalletEnabled() called ----->")

        WatchPayAppTypeManager.updateSupportedAppSP(this, WatchPayUtil.getWatchDeviceId(this, watchInfo?.serial)
            ?: "", WatchPayConstants.Companion.SupportedApp.WALLET)
        checkForUpdate(lNeedDownload)
    }

    /**
     * A watch without wallet support falls back to the pay check, the same as a phone without it.
     */
    internal fun handleWatchWalletNotEnabled(lNeedDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] handleWatchWalletNotEnabled() called ----->")

        checkIfSamsungPayEnabled(lNeedDownload)
    }

    /**
     * On the unified plugin the pay path is not queried: the type becomes NONE and
     * postCheckEnabler gets false, so no download is offered. Otherwise the pay request is sent
     * with the watch's country code.
     */
    private fun checkIfSamsungPayEnabled(lNeedDownload: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "[${getInstanceIdentity()}] checkIfSamsungPayEnabled() called ----->")

            if (isForcePayEnabled()) {
                WatchPayAppTypeManager.updateSupportedAppSP(applicationContext, WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial)
                    ?: "", WatchPayConstants.Companion.SupportedApp.PAY)

                checkForUpdate(lNeedDownload)
                return@launch
            }

            //check if it is a unified plugin first
            if (WatchPayUtil.isUnifiedPlugin()) {
                WatchPayAppTypeManager.updateSupportedAppSP(applicationContext, WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial)
                    ?: "", WatchPayConstants.Companion.SupportedApp.NONE)
                postCheckEnabler(false)
                return@launch
            }

            WatchPayServerNetworkManager.getInstance(this@WatchPayPluginService).getPayEnablerCode(watchInfo!!, hashMapOf("cc" to watchInfo!!.getCountryCode(applicationContext)), object : WatchPayServerCB {
                override fun onComplete(isSuccess: Boolean, resultCode: String?, result: HashMap<String, String>) {
                    Log.i(TAG, "[${getInstanceIdentity()}] pay enabler isSuccess: $isSuccess, result = $result")

                    if (canProceedWithResult(isSuccess, result, "checkIfSamsungPayEnabled")) {
                        // Inside the following scope the editor is the receiver, so the bare
                        // apply() is the editor's commit. Writes queued before each apply() are
                        // saved at that point. An empty result disables the watch. hasAndromeda or
                        // code "01" stores PAY and goes on to checkForUpdate. Any other code
                        // stores the error message and NONE, and only "02" also clears the enabled
                        // flag.
                        val sp: SharedPreferences = applicationContext.getSharedPreferences("PrefSamsungPay", 4)
                        sp.edit().putString("errorMsg", "").putString("minimumRequiredVersion", result["gearPlatformVersion"]
                            ?: "")
                            .apply {
                                if (result.isEmpty()) {
                                    putBoolean(WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial), false).apply()
                                    WatchPayAppTypeManager.updateSupportedAppSP(applicationContext, WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial)
                                        ?: "", WatchPayConstants.Companion.SupportedApp.NONE)
                                    postCheckEnabler(lNeedDownload)
                                } else {
                                    if (WatchPayUtil.hasAndromeda(applicationContext) || "01" == result["supportCode"]) {
                                        WatchPayAppTypeManager.updateSupportedAppSP(applicationContext, WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial)
                                            ?: "", WatchPayConstants.Companion.SupportedApp.PAY)
                                        apply()
                                        checkForUpdate(lNeedDownload)
                                    } else {
                                        putString("errorMsg", "pay enabler Error : ${result["resultMessage"]}")

                                        if ("02" == result["supportCode"])
                                            putBoolean(WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial), false)
                                        WatchPayAppTypeManager.updateSupportedAppSP(applicationContext, WatchPayUtil.getWatchDeviceId(applicationContext, watchInfo?.serial)
                                            ?: "", WatchPayConstants.Companion.SupportedApp.NONE)

                                        apply()
                                        showProgress(false)
                                        postCheckEnabler(lNeedDownload)
                                    }
                                }
                            }
                    }
                }
            })
        }
    }

    private fun isForcePayEnabled(): Boolean {
        return false
    }

    private fun isForceWalletEnabled(): Boolean {
        return false
    }

    /**
     * Final step of every chain in this class. It reads the enabled flag and app type, computes
     * the force-update and blocked state when the package is installed, sends the change
     * broadcast, optionally starts the install dialog, and finishes the job.
     */
    internal fun postCheckEnabler(needDownload: Boolean) {
        Log.i(TAG, "[${getInstanceIdentity()}] postCheckEnabler() called - needDownload: $needDownload")
        showProgress(false)

        val dataPref: SharedPreferences = getSharedPreferences("PrefSamsungPay", 4)
        val dataEdit = dataPref.edit()
        var enable: Boolean = dataPref.getBoolean(WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial), false)
        val payAppType = WatchPayAppTypeManager.getSupportedAppType(this, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial))
        Log.i(TAG, "postCheckEnabler() - enable: $enable, payAppType: ${payAppType.name}")
        // Starts as enable && needDownload. If the package is installed and no CSC force update
        // applies, the QoS or general force-update result replaces it.
        var canUpdate = enable && needDownload
        var isForceUpdate = false
        val versionCodePhone = WatchPayUtil.getPackageVersionCode(this, "com.samsung.android.samsungpay.gear")

        if ("" != versionCodePhone) {
            if (needDownload)
                showProgress(true)

            val isForceUpdateNewCSC = WatchPayUtil.checkForceUpdateNewCSC(this, watchInfo!!.getCountryCode(this), watchInfo!!.salesCode, false)
            // QoS is checked only when the CSC check is false. A CSC force update leaves canUpdate
            // at its initial value and isForceUpdate false, but still blocks the launch.
            val isForceUpdateForQos = !isForceUpdateNewCSC && WatchPayUtil.checkForceUpdateForQos(this, false)
            if (!isForceUpdateNewCSC) {
                canUpdate = isForceUpdateForQos || WatchPayUtil.checkForceUpdate(this, watchInfo!!.getCountryCode(this), watchInfo!!.salesCode, true)
                isForceUpdate = canUpdate
            }

            val supportedAppType = WatchPayAppTypeManager.getSupportedAppType(this, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial))
            Log.i(TAG, "supported app type: $supportedAppType, isWalletSupported: ${WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial)}")

            var isWalletSupportedByPhoneApp = true
            // check if wallet is the installed app, but phone app doesn't support it
            if (!isForceUpdateNewCSC && !isForceUpdateForQos && WatchPayAppTypeManager.isWalletSupported(this, WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial))) {
                Log.i(TAG, "checking if wallet is supported by phone app")
                val samsungPayPluginPackageInfo = getPayPliginPackageInfo()
                val osStringBundle = samsungPayPluginPackageInfo?.applicationInfo?.metaData
                var wearablePlatformVersion: String? = null
                if (osStringBundle != null) {
                    wearablePlatformVersion = osStringBundle.getString("com.samsung.android.wearablewallet.SDK")
                }
                isWalletSupportedByPhoneApp = (null != wearablePlatformVersion && wearablePlatformVersion.contains("type1"))
                if (isWalletSupportedByPhoneApp) {
                    Log.i(TAG, "wallet is supported")
                } else {
                    canUpdate = WatchPayUtil.checkForceUpdate(this, watchInfo!!.getCountryCode(this), watchInfo!!.salesCode, true, true) || canUpdate
                    isForceUpdate = true
                }
            }

            // Example: with "1000" stored and "999" installed, the length test finds the store
            // version greater. The flag is then set whenever getForceUpdateVersion returns
            // different values for the two.
            val versionCodeWatch = dataPref.getString("versionCode", versionCodePhone)
            // The watch version comes from the store result stored at 651 and defaults to the
            // installed CA version. It blocks only when the force-update versions differ and the
            // store version is greater, compared numerically by digit count first and then digit
            // by digit. QoS, CSC or wallet incompatibility also block.
            val isBlockedByWrongVersion = (WatchPayUtil.getForceUpdateVersion(versionCodeWatch) != WatchPayUtil.getForceUpdateVersion(versionCodePhone) && (versionCodeWatch!!.length > versionCodePhone.length || (versionCodeWatch.length == versionCodePhone.length && versionCodeWatch.compareTo(versionCodePhone) > 0))) ||
                isForceUpdateForQos || isForceUpdateNewCSC || !isWalletSupportedByPhoneApp
            // launchCompanionApp reads this flag to choose between starting the app and showing
            // force-update prompts.
            WatchPayUtil.setBlockedByWrongVersion(this, isBlockedByWrongVersion)
            showProgress(false)
            Log.i(TAG, "blockedByWrongVersion : " + WatchPayUtil.getBlockedByWrongVersion(this) + " canUpdate : " + canUpdate)
        }

        MessageLog.logInfo("postCheckEnabler() - watchCountry: ", watchInfo!!.getCountryCode(this), TAG)

        // Only the local enable changes, so the install decision below is skipped for a KR watch
        // unless its type is WALLET. The stored per-watch flag is left as it was.
        if (enable && payAppType != WatchPayConstants.Companion.SupportedApp.WALLET && Locale.KOREA.country.equals(watchInfo!!.getCountryCode(this), true))
            enable = false

        dataEdit.apply()
        Log.i(TAG, "Send BroadCast : com.samsung.android.gearplugin.GEARPAY_CHANGED_ENABLE enable : " + dataPref.getBoolean(WatchPayUtil.getWatchDeviceId(this, watchInfo!!.serial), false) + " needDownload : " + needDownload)
        // The broadcast carries no extras. The state it reports is what was written to the
        // preferences above.
        sendBroadcast(Intent("com.samsung.android.gearplugin.GEARPAY_CHANGED_ENABLE"))

        if (needDownload) {
            val updating = WatchPayInstallServiceHelper.isUpdating(this)
            Log.i(TAG, "enable: $enable, canUpdate : $canUpdate, installingAndDownloading : $updating, forceUpdate: $isForceUpdate, caVersionCode: $versionCodePhone")
            // The install dialog needs enable, canUpdate, no install in progress, and either a
            // forced update or a missing package. For example, with the package missing and
            // needDownload true, canUpdate keeps enable && needDownload, so an enabled watch
            // reaches needSelfInstall.
            if (enable && canUpdate && !WatchPayInstallServiceHelper.isUpdating(this) && (isForceUpdate || "" == versionCodePhone)) {
                if (WatchPayUtil.needSelfInstall(this)) {
                    Log.i(TAG, "launching dialog activity")
                    val newIntent = Intent(this@WatchPayPluginService, SamsungPayTransparentDialogActivity::class.java)
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(newIntent)
                }
            }
        } else {
            Log.i(TAG, "Dont needDownload. Just check enabler")
        }

        finishJob(this)
        stopSelf() // stop service. (self)
    }

    /**
     * Does nothing when no job was forwarded, because jobFinishCallback is then null.
     */
    private fun finishJob(context: Context) {
        Log.i(TAG, "[${getInstanceIdentity()}] finishJob()")
        jobFinishCallback?.invoke(jobParams)
    }

    /**
     * On API 33 and above, PackageInfoCompat2 is used with its metadata flags; earlier versions
     * use GET_META_DATA. postCheckEnabler calls this only after the version lookup returned a
     * non-empty string.
     */
    private fun getPayPliginPackageInfo(): PackageInfo? {
        val android = Build.VERSION.SDK_INT
        val packageInfo = if (android >= Build.VERSION_CODES.TIRAMISU) {
            PackageInfoCompat2.getPackageInfo(packageManager, PackageInfoCompat2.metaDataFlags)!!
        } else {
            packageManager.getPackageInfo("com.samsung.android.samsungpay.gear", PackageManager.GET_META_DATA)!!
        }
        return packageInfo
    }

    /**
     * NONE maps to a false enabled flag, WALLET and PAY to true. UNKNOWN skips the flag write but
     * is still recorded as the type.
     */
    private fun setAppSupportMode(appType: WatchPayConstants.Companion.SupportedApp) {
        Log.i(TAG, "setAppSupportMode() - $appType")
        val appContext = applicationContext
        val deviceID = WatchPayUtil.getWatchDeviceId(appContext, watchInfo?.serial)

        if (appType != WatchPayConstants.Companion.SupportedApp.UNKNOWN) {
            val prefs = appContext.getSharedPreferences("PrefSamsungPay", Context.MODE_MULTI_PROCESS)
            val supported = when (appType) {
                WatchPayConstants.Companion.SupportedApp.NONE,
                WatchPayConstants.Companion.SupportedApp.UNKNOWN -> false
                WatchPayConstants.Companion.SupportedApp.WALLET,
                WatchPayConstants.Companion.SupportedApp.PAY -> true
            }

            prefs.edit().putString("errorMsg", "")
                .putBoolean(deviceID, supported)
                .apply()
        }

        WatchPayAppTypeManager.updateSupportedAppSP(appContext, deviceID ?: "", appType)
    }

    /**
     * The identity hash is used in logs to tell instances apart, since several jobs can go through
     * one class.
     */
    internal fun getInstanceIdentity() = System.identityHashCode(this)

    /**
     * Only a failed call whose resultMessage or resultMsg is CONNECTION_ERROR stops the chain. It
     * does so without writing, so the stored type survives. Other failures return true, and
     * callers usually treat their empty result as "not enabled".
     */
    internal fun canProceedWithResult(isSuccess: Boolean, result: HashMap<String, String>, funcName: String): Boolean {
        if (!isSuccess && ("CONNECTION_ERROR" == result["resultMessage"] || "CONNECTION_ERROR" == result["resultMsg"])) {
            Log.e(TAG, "$funcName() - enabler check failed due to connection error, retaining old operation type")
            showProgress(false)
            finishJob(this@WatchPayPluginService)
            stopSelf()
            return false
        }

        return true
    }

    /**
     * Queries the store for the watch package and writes the watch country in either case.
     * resultCode "1" or "2" stores the version and marks the watch enabled. Any other code clears
     * versionName, disables the watch, and records the error and NONE (except on the unified
     * plugin). Both outcomes end in postCheckEnabler.
     */
    private fun checkForUpdate(lNeedDownload: Boolean) {
        WatchPayServerNetworkManager.getInstance(this).getGalaxyAppsCode(watchInfo!!, hashMapOf(), object : WatchPayServerCB {
            override fun onComplete(isSuccess: Boolean, resultCode: String?, result: HashMap<String, String>) {
                Log.i(TAG, "checkForUpdate() - isSuccess: $isSuccess, store result = $result")

                if (canProceedWithResult(isSuccess, result, "checkForUpdate")) {
                    showProgress(false)

                    getSharedPreferences("PrefSamsungPay", 4)
                        .edit()
                        .putString("countryISO", watchInfo!!.getCountryCode(this@WatchPayPluginService))
                        .apply {
                            // As in checkIfSamsungPayEnabled, the editor is the receiver here, and
                            // the apply() at the end of each branch commits the queued writes.
                            if ("2" == resultCode || "1" == resultCode) {
                                putString("versionName", result["versionName"])
                                putString("versionCode", result["versionCode"])
                                putLong("versionCheckingTime", System.currentTimeMillis())
                                putBoolean(WatchPayUtil.getWatchDeviceId(this@WatchPayPluginService, watchInfo!!.serial), true).apply()
                                postCheckEnabler(lNeedDownload)
                            } else {
                                putString("versionName", "")

                                putBoolean(WatchPayUtil.getWatchDeviceId(this@WatchPayPluginService, watchInfo?.serial), false)
                                putString("errorMsg", "App Store Server Error : ${result["resultMsg"]}").apply()

                                if (!WatchPayUtil.isUnifiedPlugin())
                                    WatchPayAppTypeManager.updateSupportedAppSP(this@WatchPayPluginService, WatchPayUtil.getWatchDeviceId(this@WatchPayPluginService, watchInfo?.serial)
                                        ?: "", WatchPayConstants.Companion.SupportedApp.NONE)

                                postCheckEnabler(lNeedDownload)
                            }
                        }
                }
            }
        })
    }

    companion object {
        /**
         * Points the intent at this class and hands it to SmartService to start.
         */
        fun startService(context: Context, dataIntent: Intent) {
            dataIntent.setClass(context, WatchPayPluginService::class.java)
            SmartService.startService(context, dataIntent)
        }

        /**
         * A fixed value, passed to stopSelf when onHandleIntent gets a null intent.
         */
        const val startId = -1
        val TAG = "WatchPayPluginService"
        /**
         * Shared by every instance and thread: checkIfPhoneWalletEnabled writes it, and the wallet
         * enabler requests read it.
         */
        var userId = ""
        var watchInfo: SPayCompanion.WatchPayInfoData? = null
    }
}
