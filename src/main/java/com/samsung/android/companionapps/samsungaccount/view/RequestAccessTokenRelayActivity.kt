/*
 * Asks the Samsung Account app for an access token and closes once it answers. init registers a
 * receiver that finishes the activity when the device disconnects, then launches the token
 * request. The result is only logged, not forwarded, before the activity finishes. onDestroy
 * removes the receiver before calling the superclass.
 */
package com.samsung.android.companionapps.samsungaccount.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

class RequestAccessTokenRelayActivity : AppCompatActivity() {
    /**
     * Finishes only for a ConnectionStatus extra that reports disconnected; broadcasts without it
     * are ignored.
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

    /**
     * Registering first means a disconnect while the token screen is up still closes this
     * activity. Both onCreate and onNewIntent call this.
     */
    private fun init() {
        registerReceiver()
        startRequestAccessTokenActivity()
    }

    private fun onDeviceDisconnected() {
        SALog.i("RequestAccessTokenRelayActivity", "onReceive() - Device is disconnected")
        finish()
    }

    /**
     * Returns what registerReceiver returns, which is a matching sticky broadcast or null; init
     * does not use it.
     */
    private fun registerReceiver(): Intent? {
        val action = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
        val intent: Intent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(action)
            intent = registerReceiver(receiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
        } else {
            val intentFilter = IntentFilter()
            intentFilter.addAction(action)
            intent = registerReceiver(receiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
        return intent
    }

    private fun startRequestAccessTokenActivity() {
        SALog.i("RequestAccessTokenRelayActivity", "startRequestAccessTokenActivity()")
        // Any Throwable, not only ActivityNotFoundException, is logged and swallowed. The activity
        // then closes.
        try {
            // The request carries Config.WM_CLIENT_ID and asks for user_id as an additional field,
            // under request code 1.
            val intent = Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN")
            intent.putExtra("client_id", Config.WM_CLIENT_ID)
            intent.putExtra("additional", arrayOf("user_id"))
            startActivityForResult(intent, 1)
        } catch (throwable: Throwable) {
            SALog.e("RequestAccessTokenRelayActivity", "startRequestAccessTokenActivity(), Exception: $throwable")
            finish()
        }
    }

    /**
     * Any failure here, including the IllegalArgumentException for a receiver that is not
     * registered, is logged and ignored.
     */
    private fun unregisterReceiver() {
        try {
            unregisterReceiver(receiver)
        } catch (throwable: Throwable) {
            SALog.e("RequestAccessTokenRelayActivity", "IllegalArgumentException in unregisterReceiver()")
        }
    }

    /**
     * Neither the request code nor the returned data is read; every result simply ends the
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SALog.i("RequestAccessTokenRelayActivity", "onActivityResult, resultCode = $resultCode")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        SALog.d("RequestAccessTokenRelayActivity", "onDestroy()")
        unregisterReceiver()
        super.onDestroy()
    }

    /**
     * Runs init again, so each new intent registers the receiver and starts another token request.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }
}

private const val TAG = "RequestAccessTokenRelayActivity"
