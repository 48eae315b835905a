/*
 * Watches for updates of the com.samsung.android.rubin.app package, using one of two delivery
 * routes. On Samsung devices running Android R or later, it hands SemEventDelegationManager a
 * PendingIntent aimed at PackageUpdatePendingIntentReceiver and enables that component. Elsewhere
 * it registers a runtime receiver for ACTION_PACKAGE_REPLACED limited to that package. Both routes
 * end in RunestoneSyncManager.onRunestoneAppUpdateReceived. unregisterReceiver re-evaluates
 * needUsePendingIntent, so it undoes whichever route the same device chose when registering.
 */
package com.samsung.android.companionapps.runestone.receiver.dynamic

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PatternMatcher
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import com.samsung.android.companionapps.runestone.receiver.PackageUpdatePendingIntentReceiver
import com.samsung.android.sepunion.SemEventDelegationManager

class PackageUpdateReceiver {
    private var mReceiver: BroadcastReceiver? = null

    /**
     * Builds an explicit intent with request code 0 and FLAG_UPDATE_CURRENT. Each call therefore
     * yields a PendingIntent equal to the earlier one, which lets unregisterReceiver name the same
     * PendingIntent that was registered.
     */
    private fun getPendingIntent(context: Context): PendingIntent {
        val intent =
            Intent(PENDING_INTENT_ACTION_PACKAGE_REPLACED)
        intent.setPackage(context.packageName)
        intent.setClass(context, PackageUpdatePendingIntentReceiver::class.java)
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Samsung devices on Android R and later deliver the update through the event delegator
    private fun needUsePendingIntent(context: Context): Boolean {
        // Before Android R the runtime receiver is always used; from R onward the choice depends
        // on AndroidUtils.isSemDevice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        return AndroidUtils.isSemDevice(context)
    }

    fun registerReceiver(context: Context) {
        RSLog.i(TAG, "registerReceiver")
        if (needUsePendingIntent(context)) {
            try {
                RSLog.i(TAG, "register pending Intent")
                // Casting to a nullable type turns a missing service into null, which skips the
                // delegator registration. The component below is still enabled in that case.
                val sem = context.getSystemService("semeventdelegator") as SemEventDelegationManager?
                if (sem != null) {
                    val packages = ArrayList<String?>()
                    packages.add("com.samsung.android.rubin.app")
                    // The package list limits delegated events to com.samsung.android.rubin.app.
                    sem.registerPendingIntent(
                        IntentFilter(Intent.ACTION_PACKAGE_REPLACED),
                        getPendingIntent(context), 1, packages
                    )
                }
                // Enables PackageUpdatePendingIntentReceiver so the delegated broadcast can reach
                // it. unregisterReceiver disables it again.
                AndroidUtils.setComponentEnabled(
                    context,
                    PackageUpdatePendingIntentReceiver::class.java,
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Guards against registering a second runtime receiver.
                if (mReceiver == null) {
                    mReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            if (context == null || intent == null) {
                                RSLog.e(TAG, "context or intent is null")
                                return
                            }
                            val action = intent.action
                            val data = intent.data
                            RSLog.i(TAG, "action = $action, data = $data")
                            // A package-replaced broadcast carries a package URI, whose
                            // scheme-specific part is the package name.
                            val schemeSpecificPart = data!!.schemeSpecificPart
                            if ("com.samsung.android.rubin.app"
                                    .equals(schemeSpecificPart)
                            ) {
                                RunestoneSyncManager.getInstance(context).onRunestoneAppUpdateReceived()
                            }
                        }
                    }
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                    intentFilter.addDataScheme("package")
                    // PATTERN_LITERAL requires an exact package-name match, so the filter already
                    // restricts delivery to this one package before onReceive repeats the check.
                    intentFilter.addDataSchemeSpecificPart(
                        "com.samsung.android.rubin.app",
                        PatternMatcher.PATTERN_LITERAL
                    )
                    // Registered without a handler, so onReceive runs on the main thread.
                    context.registerReceiver(mReceiver, intentFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun unregisterReceiver(context: Context) {
        RSLog.i(TAG, "unregisterReceiver")
        // Must take the same branch that registerReceiver took, otherwise the active registration
        // is left in place.
        if (needUsePendingIntent(context)) {
            try {
                val sem = context.getSystemService("semeventdelegator") as SemEventDelegationManager?
                if (sem != null) {
                    sem.unregisterPendingIntent(
                        IntentFilter(Intent.ACTION_PACKAGE_REPLACED),
                        getPendingIntent(context)
                    )
                }
                AndroidUtils.setComponentEnabled(
                    context,
                    PackageUpdatePendingIntentReceiver::class.java,
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (mReceiver != null) {
                    context.unregisterReceiver(mReceiver)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even if unregistering threw, so a later register creates a new receiver.
            mReceiver = null
        }
    }

    companion object {
        const val TAG = "PackageUpdateReceiver"
        /**
         * The action of the pending intent's explicit intent. Keeping it fixed keeps the
         * PendingIntent identical between register and unregister.
         */
        const val PENDING_INTENT_ACTION_PACKAGE_REPLACED: String = "com.samsung.android.wearable.runestone.companion.action.PACKAGE_REPLACED"
    }
}
