/*
 * Keeps the pid of the persistent GMS process so a process-death listener can log when it dies, on
 * Samsung devices whose platform SDK version is at least SEM_PLATFORM_VERSION_81. Construction
 * builds the listener, then passes it with the ActivityManager to d.B().c. The pid is learned only
 * when updateGMSProcessId scans running processes. Every public step checks isSupportSEP first and
 * does nothing when it is false.
 */
package com.samsung.android.companionservice.connection.process

import android.app.ActivityManager
import android.app.SemProcessListener
import android.content.Context
import com.bumptech.glide.d
import com.samsung.android.app.watchmanager.plugin.selibrary.util.PlatformInfoWrapper
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.smp.push.PushRegistrationManager
import com.sec.ims.extensions.DimensionUtils

/**
 * To manage gms process (id) include uid from ActivityManager.
 */
class ProcessObserver(val context: Context) {
    /**
     * -999 marks no known pid, so onProcessDied logs nothing until a scan stores a real pid here.
     */
    private var target: Int = -999
    /**
     * Stays null when isSupportSEP is false or building the listener throws, and that value is
     * passed on as is by register and unregister.
     */
    private var semProcessListener: Any? = null

    /**
     * Creation must come first, because registration passes semProcessListener along and would
     * otherwise pass null.
     */
    init {
        createProcessListener()
        registerProcessListener()
    }

    /**
     * create process listener only support SEP.
     */
    fun createProcessListener() {
        if (isSupportSEP()) {
            try {
                CMLog.enter(TAG, "createProcessListener")
                semProcessListener = object : SemProcessListener {
                    override fun onForegroundActivitiesChanged(pid: Int, uid: Int, foregroundActivities: Boolean) {}
                    override fun onProcessDied(pid: Int, uid: Int) {
                        if (target == pid) {
                            CMLog.m(TAG, "onProcessDied", "$WEARABLE_GMS_PROCESS_NAME is died : $pid|$uid")
                        }
                    }
                }
            } catch (e: Exception) {
                CMLog.w(TAG, "createProcessListener", e.toString())
            }
        }
    }

    /**
     * register process listener only support SEP.
     */
    fun registerProcessListener() {
        if (isSupportSEP()) {
            CMLog.enter(TAG, "registerProcessMonitor")
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            d.B().c(activityManager, semProcessListener)
        }
    }

    /**
     * unregister process listener only support SEP.
     */
    fun unregisterProcessListener() {
        if (isSupportSEP()) {
            CMLog.enter(TAG, "unregisterProcessMonitor")
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            d.B().a(activityManager, semProcessListener)
        }
    }

    /**
     * manually update process id from ActivityManager runningAppProcesses
     */
    fun updateGMSProcessId() {
        if (isSupportSEP()) {
            try {
                CMLog.enter(TAG, "updateGMSProcessId")
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (apps in activityManager.runningAppProcesses) {
                    CMLog.d2(TAG, "updateGMSProcessId", "apps : [${apps.uid}] ${apps.pid} - ${apps.processName}")
                    // A match needs the exact persistent process name and a uid no greater than
                    // USER_0_UID_MAX_VALUE; for example, uid 10123 matches while 1010123 is
                    // skipped. The first match ends the scan.
                    if (apps.processName == WEARABLE_GMS_PROCESS_NAME && apps.uid <= USER_0_UID_MAX_VALUE) {
                        // Only a changed pid is stored and logged at m level; an unchanged one is
                        // left as is.
                        if (target != apps.pid) {
                            target = apps.pid
                            CMLog.m(TAG, "updateGMSProcessId", "${apps.processName} found!!")
                        } else {
                            CMLog.d2(TAG, "updateGMSProcessId", "same pid ignore..")
                        }
                        return
                    }
                }
            } catch (e: Exception) {
                CMLog.w(TAG, "updateGMSProcessId", e.toString())
            }
            // Reached when no process matched or the scan threw, so a stale pid is cleared back to
            // -999.
            target = -999
        }
    }

    companion object {
        const val SEM_PLATFORM_VERSION_81 = 80100
        const val TAG = "ProcessObserver"
        const val USER_0_UID_MAX_VALUE = 99999
        const val WEARABLE_GMS_PROCESS_NAME = "com.google.android.gms.persistent"

        /**
         * True only on a Samsung device whose platformInfo reports an SDK version of at least
         * 80100: 80100 passes and 80000 fails, and every false result logs not support.
         * platformInfo is filled on the first call and reused after that.
         */
        fun isSupportSEP(): Boolean {
            if (SharedCommonUtils.isSamsungDevice()) {
                // lazily pick the platform info implementation
                if (DimensionUtils.platformInfo == null) {
                    if (kotlin.reflect.full.a_2.H()) {
                        DimensionUtils.platformInfo = PlatformInfoWrapper()
                    } else {
                        DimensionUtils.platformInfo = PushRegistrationManager()
                    }
                }
                if (DimensionUtils.platformInfo.getSdkVersion() >= SEM_PLATFORM_VERSION_81) {
                    return true
                }
            }
            CMLog.d(TAG, "isSupportSEP() : not support")
            return false
        }
    }
}
