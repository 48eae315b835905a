/*
 * Runs the steps before a watch face package download starts, on behalf of a fragment.
 * preProcessDownload skips packages already queued, shows a confirmation dialog on the first stub
 * download, and otherwise goes straight to the Samsung account check. On a Samsung device sign-in
 * is read from AccountManager; on other devices an access token is read from companion-service
 * preferences. Without sign-in, a login activity is launched for result instead of downloading.
 * With sign-in, downloadWatchFace marks the package in the shared WatchFaceCategoryQueue and posts
 * its name through onPreInstallProcessComplete.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.common.util.SamsungAccountUtil
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue

/**
 * The fragment supplies the context, the activity launches and the toast host; requireContext
 * calls throw if it is not attached.
 */
class WatchFaceDownloadHelper(val fragment: Fragment) {

    /**
     * Request code for the Samsung-device sign-in popup; the non-Samsung login activity uses 2000,
     * so a result handler can tell the two apart.
     */
    private val REQUEST_CODE_SIGN_IN: Int = 100
    /**
     * Only written, never read here; each dialog shown by either overload replaces the previous
     * reference.
     */
    private var stubDownloadConfirmDlg: CustomDialog? = null

    /**
     * Written with postValue, so it may be updated from any thread; several quick posts can merge,
     * leaving observers with only the latest package name.
     */
    private val _onPreInstallProcessComplete = MutableLiveData<String>()
    val onPreInstallProcessComplete: LiveData<String>
        get() = _onPreInstallProcessComplete

    /**
     * On OK, the first-stub-download flag is cleared before this helper's own account check runs,
     * so later downloads skip the dialog. Cancel only dismisses and leaves the flag set, so the
     * dialog appears again next time.
     */
    private fun showStubDownloadConfirmDialog(packageName: String, displayMessage: Boolean = true) {
        WFLog.d(TAG, "StubDownloadConfirmDlg()")
        val mStubDownloadConfirmDlg = CustomDialog(fragment.context, 29)
        stubDownloadConfirmDlg = mStubDownloadConfirmDlg
        mStubDownloadConfirmDlg.setCanceledOnTouchOutside(true)
        mStubDownloadConfirmDlg.setOkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WatchFaceCategoryHelper.setFirstStubDownload(mStubDownloadConfirmDlg.context, false)
                checkSamsungAccount(packageName, displayMessage)
                mStubDownloadConfirmDlg.dismiss()
            }
        })
        mStubDownloadConfirmDlg.setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                mStubDownloadConfirmDlg.dismiss()
            }
        })
        mStubDownloadConfirmDlg.show()
    }

    /**
     * Same dialog behaviour, but OK hands off to SamsungAccountUtil.checkSamsungAccount with the
     * caller's callback, not to this helper's queue-and-post path.
     */
    fun showStubDownloadConfirmDialog(
        context: Context,
        fragment: Fragment,
        selectedWatchface: ExWatchFace,
        downloadWatchFace: (ExWatchFace) -> Unit
    ) {
        WFLog.d(TAG, "showStubDownloadConfirmDialog()")
        val dialog = CustomDialog(context, 29)
        stubDownloadConfirmDlg = dialog

        dialog.setCanceledOnTouchOutside(true)
        dialog.setOkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WatchFaceCategoryHelper.setFirstStubDownload(context, false)
                SamsungAccountUtil.checkSamsungAccount(
                    context,
                    fragment,
                    selectedWatchface,
                    downloadWatchFace
                )
                dialog.dismiss()
            }
        })
        dialog.setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Chooses between downloading and asking for sign-in. For example, on a Samsung device with 0
     * accounts of the type looked up, the sign-in popup opens with code 100. Any exception is
     * logged and swallowed, so the caller gets no result either way.
     */
    internal fun checkSamsungAccount(pkgName: String, displayMessage: Boolean = true) {
        try {
            if (SharedCommonUtils.isSamsungDevice()) {
                var isSignedIn = false
                try {
                    val accountManager = AccountManager.get(fragment.context)
                    val accounts = accountManager.getAccountsByType("com.osp.app.signin")
                    // The result is true only when one or more accounts exist; if the lookup
                    // throws, it stays false and the popup is shown.
                    isSignedIn = (accounts.size == 0)
                    isSignedIn = isSignedIn.not()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isSignedIn) {
                    WFLog.d(TAG, "SamsungAccount isSignedIn")
                    downloadWatchFace(pkgName, displayMessage)
                } else {
                    //samsung device but not login samsung account
                    WFLog.i(TAG, "Launching samsung login popup for samsung device")
                    // Nothing here resumes the download after login; the pending package is not
                    // stored.
                    val requestCode = REQUEST_CODE_SIGN_IN
                    val intent = Intent("com.msc.action.samsungaccount.SIGNIN_POPUP")
                    intent.putExtra("client_id", Config.WM_CLIENT_ID)
                    intent.putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
                    fragment.startActivityForResult(intent, requestCode)
                }
            } else {
                //non-samsung device
                if (SharedCommonUtils.isDataNetworkAvailable(fragment.requireContext())) {
                    var accessToken: String? = null
                    this.getSamsungAccountInfoFromPref("access_token").let { accessToken = it }
                    // A missing preference comes back empty, so an absent token is treated like an
                    // empty one and leads to login.
                    if (TextUtils.isEmpty(accessToken)) {
                        WFLog.i(TAG, "Launching samsung login popup for non samsung device")
                        val intent = Intent()
                        intent.setClass(fragment.requireContext(), SaWebViewRelayActivity::class.java)
                        fragment.startActivityForResult(intent, 2000)
                    } else {
                        downloadWatchFace(pkgName, displayMessage)
                    }
                }
            }
        } catch (e2: Exception) {
            WFLog.e(TAG, "Launching samsung login popup failed error: $e2")
            e2.printStackTrace()
        }
    }

    /**
     * Setting the queue value to true is what makes preProcessDownload reject repeat requests; any
     * old progress entry for the package is dropped. The toast appears only when displayMessage is
     * true and the fragment still has an activity.
     */
    private fun downloadWatchFace(pkgName: String, displayMessage: Boolean = true) {
        WFLog.d(TAG, "downloadWatchFace")
        val mWatchFaceCategoryQueue: WatchFaceCategoryQueue = WatchFaceCategoryQueue
        mWatchFaceCategoryQueue.queue[pkgName] = true
        mWatchFaceCategoryQueue.progress.remove(pkgName)
        _onPreInstallProcessComplete.postValue(pkgName)
        WFLog.i(TAG, "WfCategoryQueue " + mWatchFaceCategoryQueue.queue.size + "   add : " + pkgName + "  " + mWatchFaceCategoryQueue.queue[pkgName])
        if (displayMessage) {
            fragment.activity?.let {
                ToastUtil.showMessage(
                    it,
                    UIUtils.getString(R.string.category_watchface_downloading),
                    1
                )
            }
        }
    }

    /**
     * Reads the key from the companion-service preference file for the current device ID, giving
     * an empty string in place of null.
     */
    private fun getSamsungAccountInfoFromPref(key: String): String {
        val emptyString = ""
        val svcClient = CompanionServiceClient.instance
        val prefName = "scs_pref_HM"
        val mIDSPDeviceId = WatchFaceSharedUtil.getDeviceID()
        return svcClient.getPreferenceWithFilename(mIDSPDeviceId, prefName, key) ?: emptyString
    }

    /**
     * For example, if queue[pkg] is true the call logs and returns; if it is false or absent, the
     * flow continues, so a false entry does not block a new download.
     */
    fun preProcessDownload(packageName: String, displayMessage: Boolean = true) {
        if (WatchFaceCategoryQueue.queue.containsKey(packageName)
            && WatchFaceCategoryQueue.queue[packageName] == true
        ) {
            WFLog.i(TAG, "This watchface $packageName is already in downloading progress")
            return
        }
        if (WatchFaceCategoryHelper.isFirstStubDownload(fragment.context)) {
            // displayMessage is forwarded here, so after confirmation the downloading toast follows
            // the caller's choice.
            showStubDownloadConfirmDialog(packageName, displayMessage)
        } else {
            checkSamsungAccount(packageName, displayMessage)
        }
    }

    companion object {
        const val TAG = "WatchFaceDownloadHelper"
    }
}
