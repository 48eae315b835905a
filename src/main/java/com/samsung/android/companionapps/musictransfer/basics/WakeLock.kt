/*
 * Holds at most one process-wide screen wake lock, created fresh on each acquire and dropped on
 * release. Both methods synchronize on the object, so acquire's release-then-replace of the stored
 * lock and release's clearing of it cannot interleave across threads. Logging goes through
 * WifiP2pFileManager's logger.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.content.Context
import android.os.PowerManager
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.transfer.WifiP2pFileManager

object WakeLock {
    private var wakeLock: PowerManager.WakeLock? = null

    @Synchronized
    fun acquire(context: Context, timeout: Long? = null) {
        // a timed lock may already have expired, and releasing it then would throw
        wakeLock?.let { if (it.isHeld) it.release() }
        val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // FULL_WAKE_LOCK is deprecated, hence the suppression; combined with ACQUIRE_CAUSES_WAKEUP
        // it turns the screen on when acquired.
        @Suppress("DEPRECATION")
        wakeLock = manager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            WifiP2pFileManager.simpleTag()
        )
        val logger = WifiP2pFileManager.logger
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.INFO || forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "wakeLock acquire".toPrivacy().prependIndent(0))
        }
        // The timeout is in milliseconds; without one the lock stays held until release or until
        // the next acquire replaces it.
        if (timeout != null) wakeLock!!.acquire(timeout)
        else wakeLock!!.acquire()
    }

    @Synchronized
    fun release() {
        val logger = WifiP2pFileManager.logger
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.INFO || forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "wakeLock release".toPrivacy().prependIndent(0))
        }
        // A null field makes release a no-op apart from the log, so a second call only logs.
        wakeLock?.let {
            if (it.isHeld) it.release()
            wakeLock = null
        }
    }
}
