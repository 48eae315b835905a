/*
 * Runs one sync to the watch as a template method. execute first checks the cached Bluetooth node
 * id and the subclass condition. It then queries the live node id, writes it back to the manager
 * and, if it changed, checks again. Only then does it call doSync and pass its result to postSync.
 * connectedNodeIdByBluetooth is set before isSatisfiedSyncCondition and doSync run, so subclasses
 * can use it as target and preference key. Any exception is printed and ends the run without
 * postSync.
 */
package com.samsung.android.companionapps.runestone.sync

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.utils.DataLayerUtils

abstract class AbstractSyncTask(var context: Context) {

    /**
     * Empty until execute fills it; subclasses read it only after execute has set it.
     */
    var connectedNodeIdByBluetooth: String = ""

    /**
     * A thrown exception is caught in execute, so postSync is not called for that run.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun doSync(): Boolean

    fun execute() {
        try {
            // The cheap cached check runs first, so the live query below happens only when a sync
            // would proceed.
            connectedNodeIdByBluetooth =
                RunestoneSyncManager.getInstance(context).getConnectedNodeIdByBluetooth()

            // 캐싱 되어 있는 정보가 없거나 동기화 현재 사용자 상태에서 동기화 진행이 별로일 경우 리턴한다.
            if (TextUtils.isEmpty(connectedNodeIdByBluetooth) ||
                !isSatisfiedSyncCondition()
            ) {
                RSLog.e(
                    TAG, "cached connectedNodeIdByBluetooth is empty or " +
                            "isSatisfiedSyncCondition is false. return "
                )
                return
            }

            // 진짜로 지금도 연결되어 있는지 체크한다.
            val refreshedConnectedNodeIdByBluetooth = DataLayerUtils.getSingleConnectedNodeIdByBluetooth(context)
            // Stored even when empty, so the manager's cache follows the live connection state.
            RunestoneSyncManager.getInstance(context).setConnectedNodeIdByBluetooth(
                refreshedConnectedNodeIdByBluetooth)
            // Rechecked with the new id because conditions may depend on it; ConfigTask, for
            // example, looks up stored status per node id.
            if (connectedNodeIdByBluetooth != refreshedConnectedNodeIdByBluetooth) {
                connectedNodeIdByBluetooth = refreshedConnectedNodeIdByBluetooth
                if (TextUtils.isEmpty(connectedNodeIdByBluetooth) ||
                    !isSatisfiedSyncCondition()
                ) {
                    RSLog.e(TAG, "refreshed connectedNodeIdByBluetooth is empty or " +
                            "isSatisfiedSyncCondition is false. return ")
                    return
                }

            }

            // The send result becomes postSync's argument, so subclasses record state only after a
            // successful send.
            postSync(doSync())
        } catch(e:Exception) {
            e.printStackTrace()
        }
    }

    abstract fun postSync(isSuccess: Boolean)

    abstract fun isSatisfiedSyncCondition(): Boolean

    /**
     * Returns true if the task never synced (0), if more than minBatchPeriod has passed, or if the
     * clock is now before lastSyncTime. With a period of 86,400,000, last = 1,000,000 and now =
     * 90,000,000 give a gap of 89,000,000, so the result is true. now = 500,000 is also true,
     * because now < last.
     */
    fun isPassedBatchInterval(
        lastSyncTime: Long,
        minBatchPeriod: Long
    ): Boolean {
        val currentTimeMillis: Long = System.currentTimeMillis()
        return (lastSyncTime == 0L || currentTimeMillis - lastSyncTime > minBatchPeriod
                || currentTimeMillis < lastSyncTime)
    }

    companion object {
        private const val TAG = "AbstractSyncTask"
    }
}
