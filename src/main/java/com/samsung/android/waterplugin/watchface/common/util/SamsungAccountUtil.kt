/*
 * Gates a watch-face download on a Samsung account sign-in. If the user is signed in, the supplied
 * downloadWatchFace callback runs with the selected face; otherwise a sign-in screen is started
 * for a result from the given fragment. On Samsung devices, sign-in is read from the
 * AccountManager accounts of type "com.osp.app.signin". On other devices it is read from a stored
 * token preference that getSamsungAccountInfoFromPref fetches through CompanionServiceClient for
 * the current device. An exception escaping these checks is logged and swallowed, so neither the
 * callback nor a sign-in screen follows.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.HostManagerUtils

object SamsungAccountUtil {
    private const val TAG = "SamsungAccountUtil"
    fun checkSamsungAccount(
        context: Context,
        fragment: Fragment,
        selectedWatchface: ExWatchFace,
        downloadWatchFace: (selectedWatchFace: ExWatchFace) -> Unit
    ) {
        WFLog.d(TAG, "checkSamsungAccount()")
        try {
                // samsung account popup only on samsung devices
            if (SharedCommonUtils.isSamsungDevice()) {
                // Stays false unless the account lookup succeeds, so a failed lookup falls through
                // to the sign-in popup.
                var signInStatus = false
                try {
                    val accounts: Array<out Account> = AccountManager.get(context)
                        .getAccountsByType("com.osp.app.signin")
                    // Net effect of this step and the next: no accounts gives true, then false;
                    // one or more accounts stays false, then becomes true. So signInStatus ends
                    // true just when an account exists.
                    if (accounts.isEmpty()) {
                        signInStatus = !(accounts.isNotEmpty())
                    }
                    signInStatus = signInStatus.not()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (signInStatus) {
                    WFLog.d(TAG, "SamsungAccount isSignedIn")
                    downloadWatchFace.invoke(selectedWatchface)
                } else {
                    WFLog.i(TAG, "Launching samsung login popup for samsung device")
                    val intent = Intent("com.msc.action.samsungaccount.SIGNIN_POPUP")
                    intent.putExtra("client_id", Config.WM_CLIENT_ID)
                    intent.putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
                    // Request code 100 is what the fragment's onActivityResult receives for this
                    // popup; the download is not retried here.
                    fragment.startActivityForResult(intent, 100)
                }
            } else if (SharedCommonUtils.isDataNetworkAvailable(context)) {
                        // Reached only on non-Samsung devices with a data network; with no network
                        // the method does nothing at all.
                        val refreshToken =
                            getSamsungAccountInfoFromPref(context, "access_token")
                        // A null preference comes back as an empty string, so a missing or empty
                        // token both start the web-view sign-in under request code 2000.
                        if (TextUtils.isEmpty(refreshToken)) {
                            WFLog.i(TAG, "Launching samsung login popup for non samsung device")
                            val intent = Intent()
                            intent.setClass(context, SaWebViewRelayActivity::class.java)
                            fragment.startActivityForResult(
                                intent,
                                2000
                            )
                        } else {
                            downloadWatchFace.invoke(selectedWatchface)
                        }
                }
        } catch (ex: Exception) {
            WFLog.e(TAG, "Launching samsung login popup failed error: $ex")
            ex.printStackTrace()
        }
    }

    /**
     * Reads key from the "scs_pref_HM" preference file of the currently connected device, turning
     * a null result into an empty string so callers can test it with TextUtils.isEmpty.
     */
    fun getSamsungAccountInfoFromPref(context: Context, key: String): String {
        return CompanionServiceClient.getPreferenceWithFilename(
            HostManagerUtils.getCurrentDeviceID(context),
            "scs_pref_HM",
            key
        )
            ?: ""
    }
}
