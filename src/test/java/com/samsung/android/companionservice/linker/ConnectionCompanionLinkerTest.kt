package com.samsung.android.companionservice.linker

import com.google.android.libraries.wear.companion.watch.ConnectionState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

/**
 * The modules reach the watch connection through ConnectionCompanionLinker: before the connection
 * companion registers, every call answers its fallback; after, it answers what the companion says.
 */
@RunWith(AppTestRunner::class)
class ConnectionCompanionLinkerTest {

    @Test
    fun callsAnswerTheFallbackUntilTheConnectionCompanionRegistersThenReachIt() {
        assertEquals(ConnectionState.DISCONNECTED, ConnectionCompanionLinker.getConnectionState("AA:BB:CC:DD:EE:FF"))
        assertEquals(false, ConnectionCompanionLinker.connect("AA:BB:CC:DD:EE:FF", true))
        assertNull(ConnectionCompanionLinker.getActivatedDeviceId())

        val asked = mutableListOf<String>()
        val companion = Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(ConnectionCompanionLinker.IConnectionCompanionLinkerListener::class.java)
        ) { _, method, args ->
            asked += "${method.name}(${args?.joinToString() ?: ""})"
            when (method.name) {
                "getConnectionState" -> if (args!![0] == "AA:BB:CC:DD:EE:FF") ConnectionState.BLUETOOTH else ConnectionState.CLOUD
                "connect" -> args!![1] as Boolean
                "getActivatedDeviceId" -> "AA:BB:CC:DD:EE:FF"
                else -> null
            }
        } as ConnectionCompanionLinker.IConnectionCompanionLinkerListener
        ConnectionCompanionLinker.create(companion)

        assertEquals(ConnectionState.BLUETOOTH, ConnectionCompanionLinker.getConnectionState("AA:BB:CC:DD:EE:FF"))
        assertEquals(ConnectionState.CLOUD, ConnectionCompanionLinker.getConnectionState("11:22:33:44:55:66"))
        assertEquals(false, ConnectionCompanionLinker.connect("AA:BB:CC:DD:EE:FF", false))
        assertEquals("AA:BB:CC:DD:EE:FF", ConnectionCompanionLinker.getActivatedDeviceId())
        assertEquals(
            listOf(
                "getConnectionState(AA:BB:CC:DD:EE:FF)", "getConnectionState(11:22:33:44:55:66)",
                "connect(AA:BB:CC:DD:EE:FF, false)", "getActivatedDeviceId()"
            ),
            asked
        )
    }
}
