/*
 * Backup and restore runs are started here by building an intent with a device id and a TEST flag,
 * then handing it straight to WatchFaceBnRManager's onStartCommand instead of starting a service.
 * Both methods follow the same order: log, build the intent, get the manager from getInstance,
 * call setContext, then dispatch.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.GlobalScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inMainThread

class WatchFaceBnRTestHelper(private val context: Context) : GlobalScopeOwner {

    companion object {
        private const val TAG = "WatchFaceBnRTestHelper"
    }

    fun backup(deviceId: String) {
        // Building and dispatching the intent happen inside an inMainThread block, not directly on
        // the caller's thread.
        inMainThread {
            WFLog.d(TAG, "Starting WatchFace backup test")
            val backupIntent = Intent("com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH")
            backupIntent.putExtra("WATCH_DEVICE_ID", deviceId)
            // restore uses the same two extra keys and values, so the action string is the only
            // difference between the two requests.
            backupIntent.putExtra("TEST", true)
            WatchFaceBnRManager.getInstance(context).run {
                setContext(context)
                // Flags and start id are both 0 because the intent goes straight to the manager
                // and not through a real service start.
                onStartCommand(backupIntent, 0, 0)
            }
        }
    }

    fun restore(deviceId: String) {
        inMainThread {
            WFLog.d(TAG, "Starting WatchFace Restore test")
            val restoreIntent = Intent("com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH")
            restoreIntent.putExtra("WATCH_DEVICE_ID", deviceId)
            restoreIntent.putExtra("TEST", true)
            WatchFaceBnRManager.getInstance(context).run {
                setContext(context)
                onStartCommand(restoreIntent, 0, 0)
            }
        }
    }
}
