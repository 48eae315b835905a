package com.samsung.android.waterplugin.watchface.customization

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * Hosts a watch face customization screen: the fragment named by the "class" extra, for the watch
 * in "device_address" (see Navigator). Customizing needs the watch at hand, so the screen closes
 * when the watch is no longer connected, or only through the cloud.
 */
class WatchFaceCustomizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchface_customization)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val className = intent.getStringExtra("class")
        val deviceId = intent.getStringExtra("device_address")
        WFLog.i(TAG, "onCreate() class: $className")
        if (className == null) {
            finish()
            return
        }
        deviceId?.let { Navigator.setDeviceId(it) }
        if (supportFragmentManager.findFragmentById(R.id.watchface_customization_container) == null) {
            val fragment: Fragment = try {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                WFLog.e(TAG, "onCreate() can not create $className: ${e.message}")
                finish()
                return
            }
            fragment.arguments = intent.extras
            if (fragment is BaseFragment && !deviceId.isNullOrEmpty()) fragment.setDeviceId(deviceId)
            supportFragmentManager.beginTransaction()
                .replace(R.id.watchface_customization_container, fragment)
                .commit()
        }
        val connectionViewModel = ViewModelProvider(this)[WatchDeviceConnectionViewModel::class.java]
        connectionViewModel.getDeviceConnectionState().observe(this) { response ->
            if (response is Response.Success) {
                response.data?.let { onConnectionStatusChanged(this, it) }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val TAG = "WatchFaceCustomizationActivity"

        @JvmStatic
        fun onConnectionStatusChanged(activity: WatchFaceCustomizationActivity, status: ConnectionStatus) {
            if (!status.isConnected() || status.connectionType == ConnectionType.CLOUD) {
                WFLog.e(TAG, "Not connected via bluetooth or connected via cloud!!")
                activity.finish()
            }
        }
    }
}
