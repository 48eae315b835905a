/*
 * Bound service whose lifecycle callbacks log and forward binding events to ProviderServiceImpl,
 * which supplies the binder returned from onBind. On creation it checks permissions and, only on
 * API level R, launches PermissionActivity in a new task when background location is not granted
 * and the impl has not recorded a refusal from that activity. Returning START_STICKY asks the
 * system to recreate the service after it is killed. On destruction any ongoing Wi-Fi display scan
 * in WifiDisplayCtrl is stopped.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.samsung.android.companionapps.cameracontroller.PermissionActivity
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.util.PermissionUtil

class ProviderService : Service() {
    override fun onCreate() {
        super.onCreate()
        Debug.logi(Exception(), "Service started")

        PermissionUtil.checkPermissionStatus(this)
        // Exact equality: both earlier and later versions skip the background-location prompt.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            if (ProviderServiceImpl.locationPermissionNotGrantedFromActivity) {
                Debug.logw(Exception(),
                    "Location permission is not granted from permission activity"
                )
            } else if (PackageManager.PERMISSION_GRANTED == checkSelfPermission(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                Debug.logi(Exception(), "granted ")
            } else {
                Debug.logw(Exception(), "not granted ")
                val activityIntent = Intent(this, PermissionActivity::class.java)
                // NEW_TASK is needed because a Service has no activity task to start into.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(activityIntent)
            }
        }
    }

    private val mBinder: IBinder = LocalBinder()
    override fun onBind(intent: Intent?): IBinder? {
        Debug.logi(Exception(), "Service onBind")
        // Clients get whatever binder ProviderServiceImpl returns for this intent.
        return ProviderServiceImpl.onBind(intent)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        Debug.logi(Exception(),
            "Received start id $startId: $intent"
        )
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Debug.logi(Exception(), "Service onUnbind")
        ProviderServiceImpl.onUnbind(intent)
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        Debug.logi(Exception(), "Service onRebind")
        ProviderServiceImpl.onRebind(intent)
        super.onRebind(intent)
    }

    override fun onDestroy() {
        Debug.logi(Exception(), "onDestroy")
        super.onDestroy()
        // The scan is stopped only when one is running.
        if (WifiDisplayCtrl.isScanning) {
            WifiDisplayCtrl.stopSearchWifiDisplayDevice()
        }
    }

    inner class LocalBinder : Binder() {
        val service: ProviderService
            get() = this@ProviderService // Return this service instance so clients can call public methods
    }
}
