/*
 * Checks the backup and delete-backup response timeout handlers against the main looper's virtual
 * clock. Each test collects the listener's results in a list and advances time with idleFor. The
 * backup state timeout arrives at exactly 10,000 ms and the items timeout by 40,000 ms, each only
 * once. On the delete side, a stopped state timer never reports, and a device-list timer restarted
 * before it fires reports just once.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.os.Looper
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.utils.BackupResponseTimeOutType
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class ResponseTimeOutHandlerTest {

    /**
     * idleFor moves the paused looper's clock forward by the given span and runs whatever falls
     * due; spans add up across calls within one test.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun anUnansweredBackupRequestTimesOutOnceAfterItsDelay() {
        val results = ArrayList<BackupResponseTimeOutType>()
        val handler = BackupResponseTimeOutHandler(object : BackupResponseTimeOutListener {
            override fun onResult(type: BackupResponseTimeOutType) {
                results.add(type)
            }
        })

        // Both timers start at the same instant, so their results are told apart only by their
        // delays.
        handler.startTimerToGetState()
        handler.startTimerToGetItems()
        idleFor(9_999)
        assertEquals(emptyList<BackupResponseTimeOutType>(), results)
        // The clock now reads 9,999 + 1 = 10,000 ms and GET_STATE arrives, so its delay is exactly
        // 10,000 ms.
        idleFor(1)
        assertEquals(listOf(BackupResponseTimeOutType.GET_STATE), results)
        // At 40,000 ms in total the items timeout has also arrived, so its delay lies above 10,000
        // and at most 40,000 ms.
        idleFor(30_000)
        assertEquals(listOf(BackupResponseTimeOutType.GET_STATE, BackupResponseTimeOutType.GET_BACKUP_ITEMS), results)
        // Each timeout fires once: nothing more comes later.
        idleFor(60_000)
        assertEquals(2, results.size)
    }

    @Test
    fun aStoppedOrRestartedTimerDoesNotReportTheEarlierRequest() {
        val results = ArrayList<DeleteBackupResponseTimeOutType>()
        val handler = DeleteBackupResponseTimeOutHandler(object : DeleteBackupResponseTimeOutListener {
            override fun onResult(type: DeleteBackupResponseTimeOutType) {
                results.add(type)
            }
        })

        handler.startTimerToGetState()
        // Stopping right after starting cancels the state timeout before any time passes.
        handler.stopTimerToGetState()
        handler.startTimerToGetDeviceList()
        idleFor(5_000)
        // Restarting replaces the pending timeout instead of adding a second one.
        handler.startTimerToGetDeviceList()
        idleFor(120_000)

        assertEquals(listOf(DeleteBackupResponseTimeOutType.GET_DEVICE_LIST), results)
    }

    @Test
    fun aStateTimerStartedTwiceIsStoppedByOneStop() {
        val results = ArrayList<DeleteBackupResponseTimeOutType>()
        val handler = DeleteBackupResponseTimeOutHandler(object : DeleteBackupResponseTimeOutListener {
            override fun onResult(type: DeleteBackupResponseTimeOutType) {
                results.add(type)
            }
        })

        handler.startTimerToGetState()
        // A second start while the first is pending leaves nothing extra behind, since one stop
        // silences both.
        handler.startTimerToGetState()
        handler.stopTimerToGetState()
        // 20,000 ms passes with no state result, so no state timeout is still pending after the
        // stop.
        idleFor(20_000)

        assertEquals(emptyList<DeleteBackupResponseTimeOutType>(), results)
    }
}
