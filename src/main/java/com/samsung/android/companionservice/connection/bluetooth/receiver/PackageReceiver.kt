/*
 * Listens for a plugin-update broadcast and for package removal and data-clear broadcasts, and
 * posts each as a PackageEvent on the default EventBus. The receiver registers itself under two
 * filters during construction, so one onReceive handles both groups of actions. Each action is
 * tagged with a fixed numeric code, so subscribers must match on those codes.
 */
package com.samsung.android.companionservice.connection.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.connection.bluetooth.define.event.PackageEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus

class PackageReceiver(private val context: Context) : BroadcastReceiver() {

    companion object {
        private const val TAG = "PackageReceiver"
    }

    init {
        CMLog.enter(TAG, "init")
        registerReceiver()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (null == intent) {
            CMLog.e(TAG, "onReceive", "intent is null")
            return
        } else if (null == intent.action) {
            CMLog.e(TAG, "onReceive", "action is null")
            return
        }

        // Only intents that passed both null checks are logged here.
        CMLog.d(TAG, "onReceive", " : " + intent.action)

        // Maps each known action to a PackageEvent with its own code (5, 3 or 4) and the intent,
        // with null as the middle argument; any other action falls through to the empty else and
        // posts nothing.
        when(intent.action) {
            "com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM" -> EventBus.getDefault().post(PackageEvent(5, null, intent))
            "android.intent.action.PACKAGE_REMOVED" -> EventBus.getDefault().post(PackageEvent(3, null, intent))
            "android.intent.action.PACKAGE_DATA_CLEARED" -> EventBus.getDefault().post(PackageEvent(4, null, intent))
            else -> {
            }
        }
    }

    fun registerReceiver() {
        CMLog.enter(TAG, "registerReceiver")

        val filter = IntentFilter()
        filter.addAction("com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM")
        // The plugin-update action comes from another app, so on Android 13+ it is registered as
        // exported.
        context.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    this@PackageReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(this@PackageReceiver, filter)
            }
        }

        // This second filter is needed because package broadcasts carry a package: URI, and a
        // filter without the "package" data scheme would not match them.
        val filter2 = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        filter2.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
        filter2.addDataScheme("package")
        // The same receiver object is registered again with this filter, so onReceive sees actions
        // from both registrations.
        context.registerReceiver(this, filter2)
    }
}
