/*
 * Relays a sign-in request to Samsung Account and reports failures back through SaMainController.
 * Each creation or new intent stores the incoming bundle and mode, registers a receiver that
 * finishes the activity when the device disconnects, and starts sign-in. Samsung devices get the
 * Samsung Account app's intent; other devices get SaWebViewRelayActivity. onActivityResult reports
 * any non-OK result, and a network-error code also shows a dialog whose buttons close the
 * activity. onDestroy removes the receiver.
 */
package com.samsung.android.companionapps.samsungaccount.view

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.SaDialog
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class LoginRelayActivity : AppCompatActivity() {
    /**
     * Both come from the BUNDLE extra, and mode becomes an empty string when the bundle or its
     * mode entry is missing. bundle is passed back in every sign-in report.
     */
    private var bundle: Bundle? = null
    private var mode: String? = null
    /**
     * Finishes only when the broadcast carries a ConnectionStatus reporting disconnected; a
     * broadcast without that extra is ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    val connectionStatus = intent.getParcelableExtra<ConnectionStatus>("connection_status")
                    if (connectionStatus != null && !connectionStatus.isConnected) {
                        onDeviceDisconnected()
                    }
                }
            }
        }
    }

    private fun onDeviceDisconnected() {
        SALog.i(TAG, "onReceive() - Device is disconnected")
        finish()
    }

    private fun paramFromApp(intent: Intent) {
        val bundleExtra = intent.getBundleExtra("BUNDLE")
        bundle = bundleExtra
        mode = bundleExtra?.getString("mode", "") ?: ""
        SALog.i(TAG, "mode =$mode")
    }

    /**
     * From API 33 on the receiver must be registered with RECEIVER_EXPORTED. On either path, only
     * senders holding the host manager permission can deliver to it.
     */
    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
    }

    /**
     * Uses the same string as title and message. Each button runs its companion handler and then
     * finishes, which closes the activity that onActivityResult left open.
     */
    private fun showNoNetworkDialog() {
        val dialog = SaDialog(this)
        dialog.createDialog()
        val noNetwork = R.string.sa_no_network
        dialog.setTitle(getString(noNetwork))
        dialog.setMessage(getString(noNetwork))
        dialog.setOkBtnListener(View.OnClickListener { onOkButtonClicked(dialog, it); finish() })
        dialog.setCancelBtnListener(View.OnClickListener { onCancelButtonClicked(dialog, it); finish() })
        dialog.show()
    }

    /**
     * On a Samsung device, mode "popup" picks the popup sign-in intent and any other mode the full
     * one, with request code 0. A launch failure there is reported as RESULT_CANCELED with
     * request_failed and closes the activity. On other devices the web view relay gets the bundle
     * and mode from_watch under request code 2000.
     */
    private fun startSamsungAccountLoginView() {
        SALog.i(TAG, "startSamsungAccountLoginView()")
        if (SharedCommonUtils.isSamsungDevice()) {
            val samsungAccountIntent: Intent = if (mode == "popup") {
                SamsungAccountUtils.getSamsungAccountIntentPopupInterface(packageName)
            } else {
                SamsungAccountUtils.getSamsungAccountIntent(packageName)
            }
            try {
                startActivityForResult(samsungAccountIntent, 0)
            } catch (e: ActivityNotFoundException) {
                SALog.i(TAG, "startSamsungAccountLoginView(), ActivityNotFoundException")
                SaMainController.sendRequestSignIn(this, RESULT_CANCELED, bundle, "request_failed")
                finish()
            }
        } else {
            val intent = Intent()
            intent.setClass(this, SaWebViewRelayActivity::class.java)
            intent.putExtra("BUNDLE", bundle)
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID")
            intent.putExtra("mode", "from_watch")
            try {
                startActivityForResult(intent, 2000)
            } catch (e: ActivityNotFoundException) {
                SALog.i(TAG, "startSamsungAccountLoginView(), ActivityNotFoundException")
            }
        }
    }

    /**
     * Swallows the IllegalArgumentException thrown when the receiver is not currently registered.
     */
    private fun unregisterReceiver() {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            SALog.e(TAG, "IllegalArgumentException in unregisterReceiver()")
        }
    }

    /**
     * Example: resultCode -3 reports request_failed, shows the no-network dialog and returns
     * without finishing. resultCode 0 reports request_failed and finishes. RESULT_OK (-1) finishes
     * without any report from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SALog.i(TAG, "onActivityResult, resultCode = $resultCode")
        if (resultCode == SCS_WEBVIEW_NETWORK_ERROR) {
            SaMainController.sendRequestSignIn(this, resultCode, bundle, "request_failed")
            showNoNetworkDialog()
            return
        } else if (resultCode != RESULT_OK) {
            SaMainController.sendRequestSignIn(this, resultCode, bundle, "request_failed")
        }
        finish()
    }

    /**
     * Registers the receiver before starting sign-in, so a disconnect while the sign-in screen is
     * up still finishes this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paramFromApp(intent)
        registerReceiver()
        startSamsungAccountLoginView()
    }

    override fun onDestroy() {
        SALog.d(TAG, "onDestroy()")
        super.onDestroy()
        unregisterReceiver()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        paramFromApp(intent)
        registerReceiver()
        startSamsungAccountLoginView()
    }

    companion object {
        // The no-network dialog's buttons under the names DialogClickListener calls them by.
        @JvmStatic
        fun onOkButtonClicked(dialog: SaDialog, view: View?) {
            // The OK button both dismisses and cancels the dialog; the cancel button only
            // dismisses it.
            dialog.dismiss()
            dialog.cancel()
        }

        @JvmStatic
        fun onCancelButtonClicked(dialog: SaDialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Matched in onActivityResult to tell a web view network failure apart from other non-OK
         * results.
         */
        private const val SCS_WEBVIEW_NETWORK_ERROR = -3
        private const val TAG = "LoginRelayActivity"
    }
}
