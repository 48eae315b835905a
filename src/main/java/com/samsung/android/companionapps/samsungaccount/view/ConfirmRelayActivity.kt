/*
 * Relays a password-confirmation request to the Samsung Account app and reports the outcome back
 * through SaMainController. On creation or on a new intent it checks sign-in, reads the mode from
 * the incoming bundle, registers a connection-state receiver and launches the confirm screen. The
 * result, or a launch failure, is forwarded as a response and the activity finishes. A
 * device-disconnect broadcast also finishes it, and onDestroy removes the receiver.
 */
package com.samsung.android.companionapps.samsungaccount.view

import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class ConfirmRelayActivity : AppCompatActivity() {
    /**
     * Both are filled from the BUNDLE extra by paramFromApp. mMode holds the bundle's mode entry,
     * or an empty string when the bundle or the entry is absent.
     */
    private var mBundle: Bundle? = null
    private var mMode: String? = null
    /**
     * Finishes the activity only when the broadcast carries a ConnectionStatus that reports
     * disconnected; a broadcast without that extra is ignored.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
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
        mBundle = bundleExtra
        mMode = bundleExtra?.getString("mode", "") ?: ""
        SALog.i(TAG, "mode =$mMode")
    }

    /**
     * The permission argument limits delivery to senders that hold it. From API 33 a
     * runtime-registered receiver for broadcasts from other apps must declare RECEIVER_EXPORTED,
     * hence the two calls.
     */
    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
    }

    /**
     * Mode "popup" uses the confirm-password popup action. Any other mode, including empty,
     * targets the account view component explicitly in ACCOUNT_VERIFY mode.
     */
    private fun startSamsungAccountConfirmPasswordView() {
        SALog.i(TAG, "startSamsungAccountConfirmPasswordView()")
        val intent: Intent
        if (mMode == "popup") {
            intent = Intent("com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP")
        } else {
            intent = Intent()
            intent.setClassName("com.osp.app.signin", "com.osp.app.signin.AccountView")
            intent.putExtra("account_mode", "ACCOUNT_VERIFY")
        }
        intent.putExtra("client_id", "YOUR_SA_CLIENT_ID")
        try {
            startActivityForResult(intent, Config.RequestCode.CONFIRM_PASSWORD.ordinal)
        } catch (e: ActivityNotFoundException) {
            SALog.i(TAG, "startSamsungAccountConfirmPasswordView(), ActivityNotFoundException")
            SaMainController.sendConfirmPasswordResponse(this, Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun unregisterReceiver() {
        try {
            unregisterReceiver(mReceiver)
        } catch (e: IllegalArgumentException) {
            SALog.e(TAG, "IllegalArgumentException in unregisterReceiver()")
        }
    }

    /**
     * Every result is forwarded unchanged whatever the request code, so RESULT_OK and
     * RESULT_CANCELED alike reach SaMainController before the activity closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SALog.i(TAG, "onActivityResult, resultCode = $resultCode")
        SaMainController.sendConfirmPasswordResponse(this, resultCode)
        finish()
    }

    /**
     * Signed-out users get a toast and an immediate finish before the receiver is registered. That
     * is why unregisterReceiver must tolerate a receiver that was never added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SALog.i(TAG, "onCreate()")
        if (!SamsungAccountUtils.isSignedIn(this)) {
            Toast.makeText(this, getString(R.string.sa_see_if_you_have_a_samsung_account), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        paramFromApp(intent)
        registerReceiver()
        startSamsungAccountConfirmPasswordView()
    }

    override fun onDestroy() {
        SALog.d(TAG, "onDestroy()")
        super.onDestroy()
        unregisterReceiver()
    }

    /**
     * Repeats the onCreate flow for the new intent, overwriting the stored bundle and mode before
     * launching a fresh confirm screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SALog.i(TAG, "onNewIntent()")
        if (!SamsungAccountUtils.isSignedIn(this)) {
            Toast.makeText(this, getString(R.string.sa_see_if_you_have_a_samsung_account), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        paramFromApp(intent)
        registerReceiver()
        startSamsungAccountConfirmPasswordView()
    }

    companion object {
        private const val TAG = "ConfirmRelayActivity"
    }
}
