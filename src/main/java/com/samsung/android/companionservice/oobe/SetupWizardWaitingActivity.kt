/*
 * Waiting screen held while a background phone switch finishes. On creation it inflates its
 * layout, registers a receiver for the switching-finished broadcast and reads the device address
 * from the launching intent. When that broadcast arrives it opens MainInfoActivity in this package
 * with the address and an OOBE flag, then finishes itself. The receiver is unregistered in
 * onDestroy.
 */
package com.samsung.android.companionservice.oobe

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardWaitingActivityBinding
import com.samsung.android.companionservice.log.HMLog
import unnamed.StringFormatter

class SetupWizardWaitingActivity : AppCompatActivity() {
    private val TAG: String = "OOB:SetupWizardWaitingActivity"
    /**
     * Read from the device_address extra in onCreate; an absent extra becomes an empty string.
     */
    private lateinit var mBTAddress: String
    private var binding: SetupwizardWaitingActivityBinding? = null
    private val mOOBEReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Any other action, or a null intent, is ignored.
            if (action == "com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED") {
                HMLog.i(TAG, "onReceive() ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED")
                startMainActivity()
                finish()
            }
        }
    }

    private fun init() {
        HMLog.i(TAG, "init() starts...")
        val setupwizardWaitingActivityBinding = SetupwizardWaitingActivityBinding.inflate(layoutInflater)
        this.binding = setupwizardWaitingActivityBinding
        // binding is assigned just above, so the non-null assertion cannot fail here.
        setContentView(binding!!.root)
    }

    private fun registReceive() {
        val filter: IntentFilter = StringFormatter.newIntentFilter(
            "com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED")
        // From API 33 a dynamically registered receiver must state whether it is exported; older
        // releases use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mOOBEReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mOOBEReceiver, filter)
        }
    }

    private fun startMainActivity() {
        HMLog.i(TAG, "startMainActivity")
        if (packageName != null) {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The target is addressed by its class name within this app's own package.
            intent.component = ComponentName(packageName, "com.samsung.android.waterplugin.maininfo.MainInfoActivity")
            intent.putExtra("device_address", mBTAddress)
            intent.putExtra("is_oobe", true)
            try {
                startActivity(intent)
                // On API 34 and later overrideActivityTransition is used; earlier releases fall
                // back to overridePendingTransition with the same fade pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fade_in, R.anim.fade_out)
                } else {
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun unregisterReceiver() {
        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver
            // is not registered.
            unregisterReceiver(mOOBEReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        registReceive()
        mBTAddress = intent.getStringExtra("device_address") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver()
    }
}
