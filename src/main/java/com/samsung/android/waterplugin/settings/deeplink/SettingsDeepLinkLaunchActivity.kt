package com.samsung.android.waterplugin.settings.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.plugin.sharedlib.settings.log.getLog
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.framework.TAG as companionTag
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment
import com.samsung.android.waterplugin.settings.module.general.ResetFragment
import com.samsung.android.waterplugin.settings.module.general.TransferWatchToNewPhoneFragment
import com.samsung.android.waterplugin.settings.module.util.isTosWatchOrLower

class SettingsDeepLinkLaunchActivity : AppCompatActivity() {
    private val TAG = "SettingsDeepLinkLaunchActivity"
    private fun handleIntent(deviceId: String, intent: Intent) {
        // The whole data URI is compared as a string, so a URI with a query or extra path matches
        // no branch and no screen opens.
        val action = "${intent.data}"

        // An unmatched URI is ignored here; the caller still finishes the activity afterwards.
        when (action) {
            "galaxywearable://bixby.set.gesture" -> {
                startGestureSetting(deviceId)
            }

            "galaxywearable://bixby.transfer.watch.to.new.phone" -> {
                startTransferWatchToNewPhoneFragment()
            }

            "galaxywearable://bixby.set.quick.button" -> {
                startButtonAndGesturesMainFragment()
            }

            "galaxywearable://bixby.reset.watch" -> {
                startResetFragment()
            }
        }
    }

    private fun startAdvancedMainFragment() {
        getLog().d(TAG, "startAdvancedMainFragment()")
        SettingsNavigator.startActivity(this, AdvancedMainFragment::class.java)
    }

    private fun startButtonAndGesturesMainFragment() {
        getLog().d(TAG, "startButtonAndGesturesMainFragment()")
        SettingsNavigator.startActivity(this, ButtonAndGesturesMainFragment::class.java)
    }
    private fun startGestureSetting(deviceId: String) {
        getLog().d(TAG, "startAdvancedMainFragment()")
        // If isTosWatchOrLower is true for the device, the gesture link opens the advanced
        // settings screen; otherwise it opens the buttons and gestures screen.
        if (isTosWatchOrLower(deviceId)) startAdvancedMainFragment() else startButtonAndGesturesMainFragment()
    }
    private fun startResetFragment() {
            getLog().d(TAG, "startResetFragment()")
            SettingsNavigator.startActivity(this, ResetFragment::class.java)
        }

    private fun startTransferWatchToNewPhoneFragment() {
        getLog().d(TAG, "startTransferWatchToNewPhoneFragment()")
        // The transfer screen is the only target given extra arguments: "extra_auto_start" set to
        // true.
        SettingsNavigator.startActivity(this, TransferWatchToNewPhoneFragment::class.java, null, Bundle().apply {
            this.putBoolean("extra_auto_start", true)
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLog().d(TAG, "onCreate() : action=${intent?.action}, data=${intent?.data}")

        var companionServiceClient = CompanionServiceClient.instance

        // If the service is already available, the link is routed at once; otherwise routing waits
        // for onConnected.
        if(companionServiceClient.isAvailable()){
            getLog().d(companionTag, "init() : available")
            if (isDestroyed) {
                getLog().e(TAG, "onCreate() : already destroyed")
                return
            }

            var deviceId = CompanionServiceClient.fetchActivatedDeviceId()
            getLog().d(TAG, "onCreate() : deviceId=${deviceId}")
            // With no activated device, no screen is opened, but the activity still finishes
            // below.
            if (deviceId != null) {
                SettingsNavigator.deviceId = deviceId
                handleIntent(deviceId, intent)
            }

            getLog().d(TAG, "onCreate() : finish()")
            // This activity only routes links and shows nothing itself, so it finishes on every
            // path that reaches here.
            finish()

        } else {
            getLog().d(companionTag, "init() : init()")
            companionServiceClient.addConnCallback(object : ConnectionListener {
                override fun onConnected() {
                    getLog().d(companionTag, "init() : onConnected()")
                    // The connection can complete after the activity is gone; routing from a
                    // destroyed activity is skipped.
                    if (isDestroyed) {
                        getLog().e(TAG, "onCreate() : already destroyed")
                        return
                    }

                    var deviceId = CompanionServiceClient.instance.fetchActivatedDeviceId()
                    getLog().d(TAG, "onCreate() : deviceId=${deviceId}")
                    if (deviceId != null) {
                        SettingsNavigator.deviceId = deviceId
                        handleIntent(deviceId, intent)
                    }

                    getLog().d(TAG, "onCreate() : finish()")
                    finish()
                }
            })

            // The listener is added before init2, so a connection that completes during init still
            // reaches it.
            companionServiceClient.init2(WaterPluginApplication.instance.resources)
        }

    }
}
