package com.samsung.android.waterplugin.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.manager.AppAsyncInitializer
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * The entry the watch manager opens for a watch ("device_address"): it starts loading the watch's
 * device list and watch face, then opens the watch's home screen with the same extras and closes.
 */
class HMLaunchActivity : AppCompatActivity() {
    private var btAddress: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btAddress = intent?.getStringExtra("device_address")
            ?.takeIf { it.isNotEmpty() }
            ?: HostManagerUtils.getCurrentDeviceID(this) ?: ""
        HostManagerUtils.setCurrentDeviceID(btAddress)
        AppAsyncInitializer.executeLauncherInit(this, btAddress)
        // The home screen is opened from the main loop, after this activity's creation completes.
        Handler(Looper.getMainLooper()).post(DispatchingRunnable(this, 16))
    }

    companion object {
        @JvmStatic
        fun runPostedLaunchTask(activity: HMLaunchActivity) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val intent = Intent(activity, MainInfoActivity::class.java)
            activity.intent?.extras?.let { intent.putExtras(it) }
            intent.putExtra("device_address", activity.btAddress)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
