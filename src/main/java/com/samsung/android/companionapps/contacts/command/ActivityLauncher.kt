/*
 * Starts an activity from the background: it wakes the screen, asks for the keyguard to be
 * dismissed, and one second later either starts the intent or, if the keyguard is still locked,
 * adds it to a queue shared by all instances. launchStackedActivities empties that queue in order
 * and stops as soon as the keyguard is locked again, so it has to be called after the device
 * unlocks. The single wake lock lives in a synchronized object, and a separate timer releases it
 * after three seconds.
 */
package com.samsung.android.companionapps.contacts.command

import platform.wrapper.keyguard.compat.PutAppToSleepState
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.util.Timer
import java.util.TimerTask

class ActivityLauncher {

    fun launchActivity(intent: Intent) {
        // Acquires a lock that wakes the screen; a call made while an earlier lock is still held
        // replaces that lock.
        WakeLock.acquire(ApplicationUtil.getAppContext())

        // This non-daemon timer cancels itself inside its only task, which ends its thread; the
        // release at 3000 ms comes before the lock's own 5000 ms timeout.
        val releaseTimer = Timer("WakeLock-release", false)
        releaseTimer.schedule(object : TimerTask() {
            override fun run() {
                releaseTimer.cancel()
                WakeLock.release()
            }
        }, WAKELOCK_RELEASE_TIME)

        // Dismissal is requested before the delayed start, which gives it START_ACTIVITY_DELAY
        // (1000 ms) to act before the lock state is checked.
        dismissKeyguard()

        val startTimer = Timer("Start-activity", false)
        startTimer.schedule(object : TimerTask() {
            override fun run() {
                startTimer.cancel()
                try {
                    // Checks the lock again after the delay; if it is still locked, the intent is
                    // queued for launchStackedActivities instead of being started.
                    if (keyguardManager.isKeyguardLocked) {
                        SaContactB2LogUtil.i(TAG, "keyguard locked, register intent to pool instead of starting activity")
                        registerActivityToLaunch(intent)
                    } else {
                        ApplicationUtil.getAppContext().startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SaContactB2LogUtil.e(TAG, "startActivity : ActivityNotFoundException")
                }
            }
        }, START_ACTIVITY_DELAY)
    }


    private fun dismissKeyguard() {
        SaContactB2LogUtil.i(TAG, "dismissKeyguard()")
        PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
    }
    private fun registerActivityToLaunch(intent: Intent) {
        SaContactB2LogUtil.i(TAG, "registerActivityToLaunch")
        // Locks on the list's own monitor, the same one launchStackedActivities holds while it
        // empties the list.
        synchronized(pendingIntentsToLaunch) { pendingIntentsToLaunch.add(intent) }

    }


    companion object {
        private const val TAG = "ActivityLauncher"
        private const val START_ACTIVITY_DELAY = 1000L
        private const val WAKELOCK_RELEASE_TIME = 3000L

        /**
         * Resolved on first use and then shared by every instance.
         */
        private val keyguardManager: KeyguardManager by lazy { getKeyguardManager2() }

        /** The keyguard manager's first read (ContactsCommandSupplier 0). */
        @JvmStatic
        fun getKeyguardManager2(): KeyguardManager =
            ApplicationUtil.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        /**
         * Intents waiting for the keyguard to unlock; every read and write synchronizes on this
         * list.
         */
        private val pendingIntentsToLaunch: MutableList<Intent> = ArrayList()

        /**
         * Starts queued intents in insertion order until the keyguard reads locked; started
         * intents are removed and the rest stay. Example: with A, B, C queued and the lock
         * returning after A, only A starts and B, C remain.
         */
        fun launchStackedActivities() {
            val executedIntent = ArrayList<Intent>()
            synchronized(pendingIntentsToLaunch) {
                for (intent in pendingIntentsToLaunch) {
                    if (keyguardManager.isKeyguardLocked) {
                        SaContactB2LogUtil.i(TAG, "keyguard locked")
                        break
                    }
                    ApplicationUtil.getAppContext().startActivity(intent)
                    executedIntent.add(intent)
                }
                // Removal waits until after the loop, because removing items during the for-each
                // would break the iteration.
                pendingIntentsToLaunch.removeAll(executedIntent)
            }
        }
    }

    /**
     * Holds at most one wake lock at a time; acquire and release both synchronize on this object.
     */
    object WakeLock {
        private var wakeLock: PowerManager.WakeLock? = null

        @Synchronized
        fun acquire(context: Context) {
            // Releases any lock left from an earlier launch before the reference is replaced.
            wakeLock?.release()
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Full wake lock that also turns the screen on
            val lock: PowerManager.WakeLock? = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "ActivityLauncher:CONTACT"
            )
            wakeLock = lock
            if (lock != null) {
                // Timed acquire: the lock frees itself after 5000 ms even if release never runs.
                lock.acquire(5000L)
            } else {
                SaContactB2LogUtil.w(TAG, "wakeLock is null")
            }
        }

        @Synchronized
        fun release() {
            wakeLock?.release()
            wakeLock = null
        }
    }


}
