/*
 * Wires CmcSettingObserver to a CmcGlobalSettingManager whose listener records line changes, then
 * writes the cmc_lines global setting and calls onChange by hand. A value is reported once even
 * when onChange repeats, and a new value is reported again. The manager keeps the last value.
 */
package com.samsung.android.cmcglobalsettingmanager

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CmcSettingObserverTest {

    /**
     * Only onChangedCmcLines records anything; the other callbacks ignore their values.
     */
    private class Recorder : CmcGlobalSettingListener {
        val lines = ArrayList<String>()
        override fun onChangedCmcDeviceId(deviceId: String) {}
        override fun onChangedCmcWatchDeviceId(watchDeviceId: String) {}
        override fun onChangedCmcLines(lines: String) {
            this.lines.add(lines)
        }

        override fun onChangedCmcDevices(devices: String) {}
        override fun onChangedCmcSamsungUserId(samsungUserId: String) {}
        override fun onChangedCmcAccessToken(accessToken: String) {}
        override fun onChangedCmcOobeHistory(oobeHistory: String) {}
    }

    @Test
    fun aChangedLinesSettingIsReportedOnceAndCached() {
        val context = RuntimeEnvironment.getApplication()
        val recorder = Recorder()
        val manager = CmcGlobalSettingManager().apply {
            this.context = context
            listener = recorder
        }
        val observer = CmcSettingObserver(manager, Handler(Looper.getMainLooper()), 4)

        Settings.Global.putString(context.contentResolver, "cmc_lines", "line-1")
        observer.onChange(false)
        // The setting still holds line-1, so this second call must produce no second report.
        observer.onChange(false)
        Settings.Global.putString(context.contentResolver, "cmc_lines", "line-2")
        observer.onChange(false)

        assertEquals(listOf("line-1", "line-2"), recorder.lines)
        // The manager's lines field holds the value last read from the setting.
        assertEquals("line-2", manager.lines)
    }
}
