package com.samsung.android.companionapps.bixby.external.receiver

import android.content.IntentFilter
import android.os.Looper
import com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.waterplugin.WaterPluginProcess
import host.AppTestRunner
import host.WatchMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A setting changed on the watch reaches the receiver that the assistant's open screens register,
 * which stores it (in Kotlin: the stored setting is read through a suspending Flow).
 */
@RunWith(AppTestRunner::class)
class SettingChangedReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theWatchsVoiceStyleIsStored() {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.initialize(app)
        // registered as BaseBixbyActivity.onCreate does (its screens open only for a watch the
        // assistant already set up)
        val receiver = SettingChangedReceiver()
        InAppBroadcastManager.getInstance(app).registerReceiver(
            receiver, IntentFilter("com.samsung.android.bixby.action.SETTING_UPDATED_WITH_DATA")
        )
        val service = Robolectric.buildService(BixbyDataLayerListenerService::class.java).create().get()

        service.onMessageReceived(
            WatchMessage.of("/bixby/bixbyvoice/settings", "node-1", "{\"speakingStyleName\":\"Calm\"}", 5)
        )

        var stored = ""
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            stored = runBlocking { BixbyPreferenceImpl(app).voiceStyle.first() }
            if (stored.isNotEmpty()) break
            Thread.sleep(50)
        }
        InAppBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        assertEquals("Calm", stored)
    }
}
