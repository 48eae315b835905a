/*
 * Checks what the weather plug-in repository hands to the remote service and how its device data
 * store keeps watch profiles. Each repository is built from a fresh device data store and a remote
 * data source wrapping a RecordingWatch. RecordingWatch stores every message and data item and
 * reports a fixed delivery result through the callback. The first two tests read what was
 * recorded; the third uses the data store directly.
 */
package com.samsung.android.companionapps.weather

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.wearable.Node
import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepoImpl
import com.samsung.android.companionapps.weather.data.source.impl.WeatherPlugInRemoteDataSourceImpl
import com.samsung.android.companionapps.weather.data.source.impl.WeatherWatchDeviceDataStore
import com.samsung.android.companionapps.weather.usecase.SendError
import com.samsung.android.companionapps.weather.wear.service.model.WearMessageDto
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

/**
 * Weather reaches the watch through the plug-in repository: its messages and data items go to the
 * remote service (the watch side, recorded here), and the watch's device profile is kept in the
 * plug-in's data store.
 */
@RunWith(AppTestRunner::class)
class WeatherToWatchTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The watch side: records what is sent and answers with a fixed outcome. */
    private class RecordingWatch(private val delivered: Boolean) : WearRemoteService {
        // Each entry is the path and the message text; every sendMessage overload ends here.
        val messages = mutableListOf<Pair<String, String>>()
        val dataItems = mutableListOf<Triple<String, String, ByteArray>>()

        override fun sendMessage(path: String, message: String, onResult: (String, Boolean) -> Unit) {
            messages += path to message
            // Reports node-1 and the fixed outcome at once, on the calling thread.
            onResult("node-1", delivered)
        }

        override fun sendMessage(list: List<Node>, path: String, message: String, onResult: (String, Boolean) -> Unit) {
            // Ignores the node list and passes on to the path-only overload, so the recording is
            // the same.
            sendMessage(path, message, onResult)
        }

        override fun sendMessage(nodeId: String, path: String, message: String, onResult: (String, Boolean) -> Unit) {
            sendMessage(path, message, onResult)
        }

        override fun sendData(path: String, key: String, data: ByteArray, onResult: (Boolean) -> Unit) {
            dataItems += Triple(path, key, data)
            onResult(delivered)
        }
    }

    /**
     * A new repository per call but the same watch, so calls made through different repositories
     * are recorded together.
     */
    private fun repo(watch: RecordingWatch) =
        WeatherPlugInRepoImpl(WeatherWatchDeviceDataStore(app), WeatherPlugInRemoteDataSourceImpl(app, watch))

    @Test
    fun errorReportGoesToTheWatchAsARequestMessage() = runBlocking {
        val watch = RecordingWatch(delivered = true)
        SendError(app, repo(watch)).invoke()

        assertEquals(1, watch.messages.size)
        val (path, json) = watch.messages.single()
        assertEquals("/weather/message", path)
        // The JSON text is decoded with Moshi and compared as a whole DTO.
        val message = Moshi.Builder().build().adapter(WearMessageDto::class.java).fromJson(json)
        assertEquals(WearMessageDto("REQUEST", "weather_message_error"), message)
    }

    @Test
    fun weatherDataGoesAsADataItemAndAFailedSendIsReported() = runBlocking {
        val watch = RecordingWatch(delivered = false)
        val results = mutableListOf<Boolean>()
        val payload = byteArrayOf(1, 2, 3)
        // Delivery reports false, so each callback adds false; standby adds no data item, since
        // single() below needs exactly one.
        repo(watch).sendData(payload) { results += it }
        repo(watch).standby { results += it }

        val (path, key, data) = watch.dataItems.single()
        assertEquals("/weather/data", path)
        assertEquals("weather_dto", key)
        // contentEquals compares the bytes, since ByteArray equality is by reference.
        assertTrue(payload.contentEquals(data))
        assertEquals(listOf(false, false), results)
    }

    @Test
    fun watchProfileIsStoredPerDeviceAndTheConnectedOneIsActive() = runBlocking {
        val store = WeatherWatchDeviceDataStore(app)
        // the store is the process's DataStore, which outlives each test's app: watches that other
        // tests' connection broadcasts left connected are disconnected first
        store.readAllKeys().forEach { key -> store.getEntity(key.name)?.let { store.updateEntity(it.copy(connection_state = false)) } }
        store.addEntity(WeatherWatchDeviceEntity(device_id = "w1", country_code = "KR", connection_state = false))
        store.addEntity(WeatherWatchDeviceEntity(device_id = "w2", country_code = "US", connection_state = true))
        // Replaces w1's stored entity, so its country becomes FR.
        store.updateEntity(WeatherWatchDeviceEntity(device_id = "w1", country_code = "FR", connection_state = false))

        assertEquals("FR", store.getEntity("w1")?.country_code)
        // w2 is the only stored watch with connection_state true after the reset above.
        assertEquals("w2", store.getActive()?.device_id)
        assertNull(store.getEntity("unknown"))
    }
}
