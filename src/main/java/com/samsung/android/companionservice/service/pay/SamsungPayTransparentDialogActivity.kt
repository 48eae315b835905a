/*
 * Shows a dialog-only activity that reacts to the "extra_data" extra of its launching or new
 * intent. checkAction picks one of four paths: a notice or progress dialog, a network-notice
 * dialog, a token request whose result goes into the "PrefSamsungPay" preferences, or a
 * download-info request. Background threads never touch the UI themselves; they post UI_* messages
 * to UiHandler on the main looper, which builds the dialogs. The dialog buttons start downloads
 * through WatchPayInstallServiceHelper and then finish the activity. Static counters in the
 * companion track how many instances are alive across the process.
 */
package com.samsung.android.companionservice.service.pay

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.service.SPayCompanion
import com.samsung.android.companionservice.service.pay.server.WatchPayInstallServiceHelper
import com.samsung.android.companionservice.service.pay.server.WatchPayServerCB
import com.samsung.android.companionservice.service.pay.server.WatchPayServerNetworkManager
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.lang.ref.WeakReference

/**
 * Never sets a content view; everything the user sees comes from AlertDialogs owned by this
 * instance. onCreate and onNewIntent both feed into checkAction, so a relaunch of a running
 * instance takes the same dispatch path again.
 */
class SamsungPayTransparentDialogActivity : Activity() {

    /**
     * Holds the alert most recently built by updateGearPay or showDialog; each new alert replaces
     * the reference. showDialog checks it to decide whether hiding progress should also finish the
     * activity, and onDestroy dismisses it.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * Built lazily by showProgress and set back to null by dismissProgress, so each show after a
     * dismiss inflates a fresh dialog.
     */
    private var mProgress: AlertDialog? = null
    /**
     * Created while the activity is constructed, so it exists before onCreate runs checkAction;
     * background threads reach the UI only through this handler.
     */
    val mUiHandler: UiHandler = UiHandler(this)

    /**
     * Bound to the main looper whatever thread creates it, so every case below runs on the UI
     * thread. Messages whose what matches none of the UI_* constants go straight to
     * super.handleMessage.
     */
    class UiHandler(activity: SamsungPayTransparentDialogActivity) : Handler(Looper.getMainLooper()) {

        // Strong reference used for finish() and for the dialog fields; it is the same activity
        // the weak reference below wraps.
        private val owner: SamsungPayTransparentDialogActivity = activity

        // The object read from this reference is the one passed to the dialog builders and helper
        // methods in handleMessage.
        private val mActivity: WeakReference<SamsungPayTransparentDialogActivity> =
            WeakReference(activity)

        override fun handleMessage(msg: Message) {
            Log.i(TAG, "handleMessage")
            val weakReference = mActivity
            val activity = weakReference.get()!!
            when (msg.what) {
                // Sent by the hide branch of showDialog and by dismissAndDestroy, so those
                // finishes run after any messages already queued.
                UI_DESTORY -> {
                    Log.i(TAG, "UI_DESTORY: start")
                    owner.finish()
                }

                // Posted by fetchDownloadInfo when the download-info request succeeds; obj carries
                // contentSize and data carries downloadURI, signature and versionName.
                UI_UPDATEGEARPAY -> {
                    Log.i(TAG, "UI_UPDATEGEARPAY: start")
                    this.updateGearPay(activity, msg)
                }

                // Posted by checkAction for the updateCA action with a prebuilt "bodyMsg" in data.
                UI_UPDATECA -> {
                    Log.i(TAG, "UI_UPDATECA: start")
                    this.notifyCA(activity, msg)
                }

                // Used both for progress (no title and no message) and for notice alerts; arg1
                // says show (1) or hide (0).
                UI_SHOW_DIALOG -> {
                    Log.i(TAG, "UI_SHOW_DIALOG: start")
                    this.showDialog(activity, msg)
                }
            }
            // Runs after every case, including unknown what values.
            super.handleMessage(msg)
        }

        // Chooses between an install dialog and an update dialog for the package named below.
        // msg.obj must be a String that parses as a float, or the first line throws before any
        // dialog is built.
        private fun updateGearPay(activity: Activity, msg: Message) {
            val fileSize = (msg.obj as String).toFloat()
            val bundle = msg.data ?: return
            var isIotBlocked = false
            val packageName = "com.samsung.android.samsungpay.gear"
            val gear_package_version = WatchPayUtil.getPackageVersionCode(activity, packageName)
            val sharedPref = activity.getSharedPreferences("PrefSamsungPay", Context.MODE_MULTI_PROCESS)
            // When no "versionCode" is stored, the installed version is the default, so the stored
            // and installed force-update values compare equal.
            var str = sharedPref.getString("versionCode", gear_package_version)
            val prevFwVersion = WatchPayUtil.getForceUpdateVersion(str)
            // Blocked only when an installed version exists and either the wrong-version flag is
            // set or its force-update value differs from the stored one. Example: nothing stored,
            // flag false, so both values come from the same string and the install dialog is
            // shown; an empty installed version always gives the install dialog.
            if (!TextUtils.isEmpty(gear_package_version) && (WatchPayUtil.getBlockedByWrongVersion(
                    activity
                ) || WatchPayUtil.getForceUpdateVersion(gear_package_version) != prevFwVersion)
            ) {
                isIotBlocked = true
            }
            val downloadUri = bundle.getString("downloadURI")
            val signature = bundle.getString("signature")
            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(false)
            // Unblocked: the cancel button finishes at once and the positive button downloads with
            // the immediate flag true. Blocked (else branch): "later" finishes and "update"
            // downloads with the flag false. Both dialogs are non-cancelable, so only a button
            // closes them.
            if (!isIotBlocked) {
                var keepToSign = String.format(
                    activity.getString(R.string.install_samsung_pay),
                    WatchPayUtil.getAppNameString(activity) as Any
                )

                builder.setTitle(keepToSign).setMessage(
                    String.format(
                        activity.getString(R.string.samsungpay_card_make_payment_simply),
                        WatchPayUtil.getAppNameString(activity) as Any
                    )
                ).setNegativeButton(
                    R.string.cancel_dialog_button
                ) { dialogInterface, which ->
                    dismissAndClose(owner, dialogInterface, which)
                }.setPositiveButton(
                    R.string.install_gear_manager_positive_button
                ) { dialogInterface, which ->
                    downloadAndInstallImmediately(
                        activity,
                        downloadUri,
                        signature,
                        this@UiHandler,
                        owner,
                        dialogInterface,
                        which
                    )
                }
            }
            else {
                builder.setTitle(R.string.update_services).setMessage(
                    owner.getString(R.string.update_follow_services) + "\n\n- " + WatchPayUtil.getAppNameString(
                        activity
                    )
                ).setNegativeButton(
                    R.string.button_later
                ) { dialogInterface, which ->
                    dismissAndFinish(owner, dialogInterface, which)
                }.setPositiveButton(
                    R.string.update_button
                ) { dialogInterface, which ->
                    downloadAndInstall(
                        activity,
                        downloadUri,
                        signature,
                        this@UiHandler,
                        owner,
                        dialogInterface,
                        which
                    )
                }
            }
            // A message that arrives after finish() has been called builds the dialog but never
            // creates or shows it.
            if (!activity.isFinishing) {
                owner.mAlertDialog = builder.create()
                owner.mAlertDialog?.show()
            }
        }

        // The OK button starts fetchDownloadUri on a named thread and then dismisses. Any
        // dismissal, whether by OK or by back press since the dialog stays cancelable, triggers
        // the listener that finishes the activity. The started request therefore runs on while the
        // activity is finishing.
        private fun notifyCA(activity: SamsungPayTransparentDialogActivity, msg: Message) {
            val bundle = msg.data ?: return
            AlertDialog.Builder(activity).setMessage(bundle.getString("bodyMsg")).setPositiveButton(
                R.string.ok_text
            ) { arg0, arg1 ->
                val t = Thread({ fetchDownloadUri(owner, activity) },
                    "THR:installing_samsung_pay")
                t.start()
                arg0.dismiss()
            }
                .setOnDismissListener { owner.finish() }
                .show()
        }

        // With empty title and message, only the progress dialog is affected. When hiding, a
        // visible alert keeps the activity open and just the progress goes away; otherwise a
        // UI_DESTORY message is queued and the progress is dismissed later by onDestroy. With any
        // text, a non-cancelable alert is shown whose OK goes through dismissAndDestroy.
        private fun showDialog(activity: Activity, msg: Message) {
            val showBundle = msg.data
            val title = showBundle.getString("key_title")
            val message = showBundle.getString("msg")
            val show = msg.arg1 == 1
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
                MessageLog.logInfoFlag("UI_SHOW_DIALOG - its about progress - ", TAG, show)
                if (show) {
                    owner.showProgress()
                } else {
                    // Example: fetchDownloadInfo posts the hide message 500 ms after a successful
                    // result. The install dialog queued just before it is already showing, so the
                    // activity stays and only the spinner disappears.
                    if (owner.mAlertDialog != null && owner.mAlertDialog!!.isShowing) {
                        owner.dismissProgress()
                        return
                    }
                    // Finishing through the queue rather than calling finish here lets messages
                    // already in the queue run first.
                    val destoryMessage = Message()
                    destoryMessage.what = UI_DESTORY
                    owner.mUiHandler.sendMessage(destoryMessage)
                }
            } else {
                Log.i(TAG, "UI_SHOW_DIALOG - showing alert")
                val builder = AlertDialog.Builder(activity)
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title)
                }
                builder.setCancelable(false).setMessage(message).setPositiveButton(
                    R.string.ok
                ) { dialogInterface, which ->
                    dismissAndDestroy(owner, dialogInterface, which)
                }
                owner.mAlertDialog = builder.create()
                owner.mAlertDialog?.show()
            }
        }

        companion object {
            // The finish steps that the two downloads post 2000 ms after they start.
            @JvmStatic
            fun closeActivity(activity: SamsungPayTransparentDialogActivity) {
                activity.finish()
            }

            @JvmStatic
            fun closeActivityAfterDelay(activity: SamsungPayTransparentDialogActivity) {
                activity.finish()
            }

            /**
             * Backs the install dialog's positive button. It starts the download with content size
             * 0 and the immediate flag true. The toast appears only when isSamsungDevice returns
             * true. The activity finishes 2000 ms later through the handler, while the dialog is
             * dismissed right away.
             */
            @JvmStatic
            fun downloadAndInstallImmediately(
                activity: Activity,
                downloadUri: String?,
                signature: String?,
                uiHandler: UiHandler,
                activity2: SamsungPayTransparentDialogActivity,
                dialogInterface: DialogInterface,
                which: Int
            ) {
                WatchPayInstallServiceHelper.startDownload(
                    activity,
                    WatchPayUtil.getAppNameString(activity),
                    "SamsungPayGear.apk",
                    downloadUri,
                    0,
                    signature,
                    true,
                    WatchPayConstants.AppType.CA
                )
                if (SharedCommonUtils.isSamsungDevice()) {
                    WatchPayUtil.showToast(activity, WatchPayUtil.getInstallingToastString(activity))
                }
                uiHandler.postDelayed({ closeActivity(activity2) }, 2000)
                dialogInterface.dismiss()
            }

            /**
             * Backs the install dialog's cancel button and finishes directly, without the handler
             * queue that dismissAndDestroy uses.
             */
            @JvmStatic
            fun dismissAndClose(
                activity: SamsungPayTransparentDialogActivity,
                dialogInterface: DialogInterface,
                which: Int
            ) {
                dialogInterface.dismiss()
                activity.finish()
            }

            /**
             * Backs the OK button of notice alerts from showDialog; the finish is queued as
             * UI_DESTORY instead of being called directly.
             */
            @JvmStatic
            fun dismissAndDestroy(
                activity: SamsungPayTransparentDialogActivity,
                dialogInterface: DialogInterface,
                which: Int
            ) {
                dialogInterface.dismiss()
                val message = Message()
                message.what = UI_DESTORY
                activity.mUiHandler.sendMessage(message)
            }

            /**
             * Backs the update dialog's positive button. It matches downloadAndInstallImmediately
             * except that it passes false as the immediate flag and finishes through
             * closeActivityAfterDelay.
             */
            @JvmStatic
            fun downloadAndInstall(
                activity: Activity,
                downloadUri: String?,
                signature: String?,
                uiHandler: UiHandler,
                activity2: SamsungPayTransparentDialogActivity,
                dialogInterface: DialogInterface,
                which: Int
            ) {
                WatchPayInstallServiceHelper.startDownload(
                    activity,
                    WatchPayUtil.getAppNameString(activity),
                    "SamsungPayGear.apk",
                    downloadUri,
                    0,
                    signature,
                    false,
                    WatchPayConstants.AppType.CA
                )
                if (SharedCommonUtils.isSamsungDevice()) {
                    WatchPayUtil.showToast(activity, WatchPayUtil.getInstallingToastString(activity))
                }
                uiHandler.postDelayed({ closeActivityAfterDelay(activity2) }, 2000)
                dialogInterface.dismiss()
            }

            /**
             * Backs the update dialog's "later" button and finishes directly.
             */
            @JvmStatic
            fun dismissAndFinish(
                activity: SamsungPayTransparentDialogActivity,
                dialogInterface: DialogInterface,
                which: Int
            ) {
                dialogInterface.dismiss()
                activity.finish()
            }

            // Reads the stored device info and requests the download URI of the CA app for the current watch.
            @JvmStatic
            fun fetchDownloadUri(
                activity: SamsungPayTransparentDialogActivity,
                targetActivity: SamsungPayTransparentDialogActivity
            ) {
                // Returns without requesting anything when there is no current watch.
                val mCurrentWatch = SPayCompanion().getCurrentWatch()
                if (mCurrentWatch != null) {
                    if (TextUtils.isEmpty(mCurrentWatch.getModelNumber())) {
                        PrefUtils.getPreferenceWithFilename(
                            activity,
                            SPayCompanion.getInstance()?.getCurrentWatchBtAddr(),
                            "bnr_deviceinfo",
                            "MODEL"
                        )
                    }
                    PrefUtils.getPreferenceWithFilename(
                        activity,
                        SPayCompanion.getInstance()?.getCurrentWatchBtAddr(),
                        "bnr_deviceinfo",
                        "SALES_CODE"
                    )
                    PrefUtils.getPreferenceWithFilename(
                        activity,
                        SPayCompanion.getInstance()?.getCurrentWatchBtAddr(),
                        "bnr_deviceinfo",
                        "MODEL_NAME"
                    )
                    PrefUtils.getPreferenceWithFilename(
                        activity,
                        SPayCompanion.getInstance()?.getCurrentWatchBtAddr(),
                        "bnr_deviceinfo",
                        "SOFTWARE_VERSION"
                    )
                    PrefUtils.getPreferenceWithFilename(
                        activity,
                        SPayCompanion.getInstance()?.getCurrentWatchBtAddr(),
                        "bnr_deviceinfo",
                        "ANDROID_VERSION"
                    )
                    // The request map is sent empty here, while fetchDownloadInfo fills in mcc,
                    // mnc and os.
                    val request: HashMap<String, String> = HashMap()
                    WatchPayServerNetworkManager.getInstance(activity).getDownloadURI(mCurrentWatch, request,
                        object : WatchPayServerCB {

                            // Success is judged by the "resultCode" entry being "1". The download
                            // then uses the reported contentSize, which must be present and
                            // numeric, with the immediate flag true. The toast sits outside that
                            // check and depends only on isSamsungDevice.
                            override fun onComplete(
                                isSuccess: Boolean,
                                requestID: String?,
                                response: HashMap<String, String>
                            ) {
                                Log.i(TAG, "store result = $response")
                                if (response["resultCode"] == "1") {
                                    val downloadUri = response["downloadURI"]
                                    val signature = response["signature"]
                                    val contentSize = response["contentSize"]
                                    WatchPayInstallServiceHelper.startDownload(
                                        targetActivity,
                                        WatchPayUtil.getAppNameString(targetActivity),
                                        "SamsungPayGear.apk",
                                        downloadUri,
                                        contentSize!!.toLong(),
                                        signature,
                                        true,
                                        WatchPayConstants.AppType.CA
                                    )
                                }
                                if (SharedCommonUtils.isSamsungDevice()) {
                                    WatchPayUtil.showToast(
                                        targetActivity,
                                        WatchPayUtil.getInstallingToastString(targetActivity)
                                    )
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Bumps the shared instance count before dispatching, so onDestroy of an older instance cannot
     * clear dialogRunning while this one lives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate()")
        instanceCount += 1
        dialogRunning = true
        checkAction(intent)
        Log.i(TAG, "onCreate() - instance: $this")
    }

    /**
     * Example: two live instances; destroying one leaves instanceCount at 1, so the flags stay set
     * until the second is destroyed. Both dialogs are dismissed before super.onDestroy, and
     * exceptions from the alert's dismiss are caught so super.onDestroy always runs.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy() - instance: $this")
        instanceCount -= 1
        if (instanceCount == 0) {
            dialogRunning = false
            activityLaunchedForDialog = false
        }

        dismissProgress()
        try {
            if (mAlertDialog != null) {
                mAlertDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * setIntent is not called, so the activity's intent property keeps the first intent while
     * checkAction handles the new one.
     */
    override fun onNewIntent(intent: Intent?) {
        Log.i(TAG, "onNewIntent")
        super.onNewIntent(intent)
        checkAction(intent)
    }

    /**
     * The finally block clears the reference even when dismiss throws, so the next showProgress
     * always builds a new dialog.
     */
    private fun dismissProgress() {
        var needToDismiss = false
        Log.i(TAG, "dismissProgress() called -----> $this")
        try {
            if (mProgress != null) {
                needToDismiss = mProgress!!.isShowing
            }
            if (needToDismiss) {
                Log.i(TAG, "dismissProgress() - progress was shown, dismissing it")
                mProgress!!.dismiss()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Execption in dismissProgress() - " + e.message, e)
        } finally {
            mProgress = null
        }
    }

    /**
     * Reuses an existing progress dialog and only calls show when it is not already showing, so
     * repeated show messages do not stack dialogs. It is inflated with no parent and made
     * non-cancelable, so only a hide message or onDestroy removes it.
     */
    private fun showProgress() {

        Log.i(TAG, "showProgress() called -----> $this")
        try {
            if (mProgress == null) {
                val layoutInflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val v = layoutInflater.inflate(R.layout.progress_only_circle, null)
                mProgress = AlertDialog.Builder(this)
                    .setView(v)
                    .create()
                mProgress!!.setCancelable(false)
            }
            if (!mProgress!!.isShowing) {
                mProgress!!.show()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Execption in showProgress() - " + e.message, e)
        }
    }

    /**
     * A null intent or an unknown action with no current watch leaves the activity open with no
     * dialog. Only the token path and checkDownloadURI finish it directly.
     */
    fun checkAction(intent: Intent?) {
        Log.i(TAG, "checkAction")

        if (intent != null) {
            val sasb = intent.getStringExtra("extra_data")
            if ("com.samsung.android.gearplugin.updateCA" == sasb) {
                Log.i(TAG, "checkAction() - UPDATE_CA")
                val msg = Message()
                msg.what = UI_UPDATECA
                val b = Bundle()
                // The body text is built from an English literal around the app name and a string
                // resource; notifyCA shows it as the dialog message.
                b.putString(
                    "bodyMsg", "New version of " + WatchPayUtil.getAppNameString(this@SamsungPayTransparentDialogActivity) +
                        " is available for you to keep using " +
                        getString(R.string.common_samsungpay) +
                        " on your Watch. Please connect to network and continue to update"
                )
                msg.data = b
                mUiHandler.sendMessage(msg)
            } else {
                if ("com.samsung.android.gearplugin.noticeDialog" == sasb) {
                    Log.i(TAG, "checkAction() - SHOW_DIALOG")
                    val msg = Message()
                    msg.what = UI_SHOW_DIALOG
                    val b = Bundle()
                    b.putString("key_title", intent.getStringExtra("key_title"))
                    b.putString("msg", intent.getStringExtra("msg"))
                    msg.data = b
                    // A missing "show" extra counts as true. A notice with no title or text
                    // therefore shows the progress spinner.
                    msg.arg1 = if (intent.getBooleanExtra("show",
                            true)
                    ) 1 else 0
                    MessageLog.logInfoWithInt(
                        msg.arg1,
                        "ACTION_SHOW_DIALOG: ",
                        TAG
                    )
                    mUiHandler.sendMessage(msg)
                } else {
                    if ("com.samsung.android.gearplugin.getSAToken" == sasb) {
                        Log.i(TAG, "checkAction() - SA_TOKEN")
                        // Both outcomes finish the activity. Success stores the client id, token
                        // and server URL and then runs checkWatchPayEnabler, which expects a
                        // non-null result bundle. Failure overwrites the three keys with empty
                        // strings and shows a toast.
                        SamsungAccountTokenHelper.requestTokenAndUrl(this,
                            false,
                            object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                                override fun onReceiveTokenResult(
                                    isSuccess: Boolean,
                                    swb: Bundle?
                                ) {
                                    val pref = applicationContext.getSharedPreferences(
                                        "PrefSamsungPay", Context.MODE_MULTI_PROCESS
                                    )
                                    val editor = pref.edit()
                                    MessageLog.logInfoFlag(
                                        "onReceivedTokenData() isSuccess : ",
                                        TAG,
                                        isSuccess
                                    )
                                    if (isSuccess) {
                                        editor.putString(
                                            "authAppId",
                                            Config.WM_CLIENT_ID
                                        )
                                        editor.putString(
                                            "authToken",
                                            swb!!.getString("access_token")
                                        )
                                        editor.putString(
                                            "authUrl", swb.getString("auth_server_url")
                                        )
                                        editor.apply()
                                        WatchPayUtil.checkWatchPayEnabler(
                                            this@SamsungPayTransparentDialogActivity,
                                            "com.samsung.android.gearplugin.FROM_SA_AUTH",
                                            true
                                        )
                                    } else {
                                        editor.putString("authAppId", "")
                                        editor.putString("authToken", "")
                                        editor.putString("authUrl", "")
                                        editor.apply()
                                        Toast.makeText(
                                            this@SamsungPayTransparentDialogActivity,
                                            "there's a problem to get sa token",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    finish()
                                }
                            })
                    } else {

                        // Falls back to the download-info path. The watch fields are only logged,
                        // and when there is no current watch nothing further happens.
                        WatchPayUtil.printIntent(TAG, intent)
                        val mSPayCompanionServiceManager = SPayCompanion.getInstance()
                        val mCurrentWatch = mSPayCompanionServiceManager?.getCurrentWatch()

                        if (mCurrentWatch != null) {
                            val model: String? = mCurrentWatch.getModelNumber()
                            val salesCode = mCurrentWatch.getSalesCode()
                            val modelName = mCurrentWatch.getModelName()
                            val softwareVersion = mCurrentWatch.getSoftwareVersion()
                            val androidVersion = mCurrentWatch.getAndroidVersion()

                            Log.v(
                                TAG,
                                "MODEL : $model SALES_CODE : $salesCode MODEL_NAME : $modelName SOFTWARE_VERSION : $softwareVersion GEAR_OS : $androidVersion"
                            )
                            checkDownloadURI()
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes at once when needSelfInstall is false. When hasAndromeda is true, a token must be
     * stored before the download info is requested, and a token failure clears the stored values
     * and finishes. Otherwise the request goes ahead without a token step.
     */
    fun checkDownloadURI() {
        if (WatchPayUtil.needSelfInstall(this)) {
            val mContext = getApplicationContext()
            if (WatchPayUtil.hasAndromeda(mContext)) {
                SamsungAccountTokenHelper.requestTokenAndUrl(this, false,
                    object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                        override fun onReceiveTokenResult(isSuccess1: Boolean, swb: Bundle?) {
                            val pref = getSharedPreferences(
                                "PrefSamsungPay", Context.MODE_MULTI_PROCESS
                            )
                            val editor = pref.edit()
                            MessageLog.logInfoFlag(
                                "onReceivedTokenData() isSuccess : ",
                                TAG,
                                isSuccess1
                            )
                            if (isSuccess1) {
                                editor.putString(
                                    "authAppId",
                                    Config.WM_CLIENT_ID
                                )
                                editor.putString(
                                    "authToken",
                                    swb!!.getString("access_token")
                                )
                                editor.putString(
                                    "authUrl", swb.getString("auth_server_url")
                                )
                                editor.apply()
                                getResponse()
                            } else {
                                editor.putString("authAppId", "")
                                editor.putString("authToken", "")
                                editor.putString("authUrl", "")
                                editor.apply()
                                Toast.makeText(
                                    this@SamsungPayTransparentDialogActivity,
                                    "there's a problem to get sa token",
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()
                            }
                        }
                    })
            } else {
                getResponse()
            }
        } else {
            finish()
        }
    }

    /**
     * Runs the network request off the main thread; results come back to the UI only through
     * mUiHandler messages.
     */
    fun getResponse() {
        Log.i(TAG, "getResponse() called ----->")
        val t = Thread({ fetchDownloadInfo(this@SamsungPayTransparentDialogActivity) },
            "THR:appStoreDownloadInfo")
        t.start()
    }

    companion object {
        private const val TAG = "SamsungPayTransparentDialogActivity"

        /**
         * The four UI_* values are the msg.what codes UiHandler switches on; any other value is
         * ignored there.
         */
        const val UI_DESTORY: Int = 0

        const val UI_UPDATEGEARPAY = 1

        const val UI_UPDATECA = 2

        const val UI_SHOW_DIALOG: Int = 3
        /**
         * Shared by every instance in the process: incremented in onCreate and decremented in
         * onDestroy. The two flags below are reset only when it returns to 0.
         */
        var instanceCount: Int = 0
        var dialogRunning = false
        var activityLaunchedForDialog = false

        // Requests the download URI for the current watch and shows the install dialog with the result.
        @JvmStatic
        fun fetchDownloadInfo(activity: SamsungPayTransparentDialogActivity) {
            val mSPayCompanionServiceManager = SPayCompanion()
            val mCurrentWatch = mSPayCompanionServiceManager.getCurrentWatch()
            // With no current watch, no progress is shown, no request is made and the activity
            // stays open.
            if (mCurrentWatch != null) {
                val request: HashMap<String, String> = HashMap()
                // The carrier codes come from the watch object; together with the OS tag they form
                // the request body.
                val mcc = mCurrentWatch.getMCC(activity)
                val mnc = mCurrentWatch.getMNC(activity)
                request["mnc"] = mnc
                request["mcc"] = mcc
                request["os"] =
                    WatchPayConstants.OS.ANDROID.toString()
                // Has no title or message, so showDialog treats it as the progress case with arg1
                // 1. Being posted from a worker thread, it is shown on the main looper.
                val messageProgress = Message()
                messageProgress.what = UI_SHOW_DIALOG
                messageProgress.arg1 = 1
                activity.mUiHandler.sendMessage(messageProgress)
                val mContext = activity.getApplicationContext()
                val networkMgr =
                    WatchPayServerNetworkManager.getInstance(mContext)
                networkMgr.getDownloadURI(mCurrentWatch, request,
                    object : WatchPayServerCB {

                        override fun onComplete(
                            isSuccess: Boolean,
                            requestID: String?,
                            response: HashMap<String, String>
                        ) {
                            Log.i(
                                TAG,
                                "store downloadurl result = $response"
                            )
                            val bd = Bundle()
                            var messageDownload: Message
                            // Only a "resultCode" of "1" counts as success. contentSize goes into
                            // obj as a String, which updateGearPay parses as a float.
                            if (response["resultCode"] == "1") {
                                messageDownload = Message()
                                messageDownload.what = UI_UPDATEGEARPAY
                                messageDownload.obj = response["contentSize"]
                                bd.putString(
                                    "downloadURI",
                                    response["downloadURI"]
                                )
                                bd.putString(
                                    "signature",
                                    response["signature"]
                                )
                                bd.putString(
                                    "versionName",
                                    response["versionName"]
                                )
                                messageDownload.data = bd
                                activity.mUiHandler.sendMessage(messageDownload)
                            } else {
                                // A failed request shows a toast and finishes without any dialog.
                                WatchPayUtil.showToast(
                                    activity,
                                    activity.getString(R.string.installation_failed_try_again_later)
                                )
                                activity.finish()
                            }
                            // Sent on both branches, 500 ms after the result. After success, a
                            // showing install dialog keeps the activity open and only the spinner
                            // is hidden. After failure, the activity is already finishing and the
                            // message queues one more UI_DESTORY.
                            messageDownload = Message()
                            messageDownload.what = UI_SHOW_DIALOG
                            messageDownload.arg1 = 0
                            activity.mUiHandler.sendMessageDelayed(messageDownload, 500)
                        }

                    })
            }
        }
    }
}
