/*
 * Puts a fake backup service behind WatchBackupStub and calls it through the proxy that
 * asInterface returns. The test checks three things: the one-watch list comes back with its fields
 * readable, startBackup reaches the service exactly once, and canWatchBackup's true crosses back.
 */
package com.samsung.android.aidl

import com.samsung.android.aidl.constant.WPMConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class WatchBackupBinderTest {

    private class BackupService(private val devices: List<WearableDeviceInfo>?) : WatchBackupStub() {
        var backups = 0

        /**
         * When the service holds a null devices list, it answers null; this test always passes one
         * device.
         */
        override fun getWearableInfo(): MutableList<Any?>? = devices?.toMutableList()
        override fun startBackup() {
            backups++
        }

        override fun canWatchBackup() = true
    }

    @Test
    fun aClientReadsTheWatchListAndStartsABackupThroughTheBinder() {
        val device = WearableDeviceInfo("dev-1", "Model", "My watch", "1.0", "SN1", "5.0", WPMConstant.OS.ANDROID, "plugin", "XAA")
        val service = BackupService(listOf(device))
        // The stub attaches no local interface, so asInterface hands out the proxy, as across processes.
        val client = WatchBackupStub.asInterface(service)

        val watches = client.wearableInfo
        client.startBackup()

        assertEquals(1, watches.size)
        // The list is typed as Any?, so each element has to be cast back. The fields are then
        // compared one by one.
        val read = watches[0] as WearableDeviceInfo
        assertEquals("dev-1", read.deviceId)
        assertEquals("My watch", read.watchName)
        assertEquals(device.osType, read.osType)
        assertEquals(1, service.backups)
        assertTrue(client.canWatchBackup())
    }
}
