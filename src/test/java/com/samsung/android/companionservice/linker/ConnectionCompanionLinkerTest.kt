/*
 * Confirms that the application's start registers a connection companion with the process-wide
 * linker. It then swaps in a recording proxy and checks that each linker call is forwarded once,
 * in order and with its arguments, and returns the proxy's answer. The companion registered at
 * start is restored afterwards.
 */
package com.samsung.android.companionservice.linker

import com.google.android.libraries.wear.companion.watch.ConnectionState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The modules reach the watch connection through ConnectionCompanionLinker: the app's start
 * registers the connection companion, and each call answers what the registered companion says.
 */
@RunWith(AppTestRunner::class)
class ConnectionCompanionLinkerTest {

    @Test
    fun theStartRegistersTheConnectionCompanionAndCallsReachTheOneRegistered() {
        // Getting the application runs its start, and idling runs any work it queued, before
        // isCreated is read.
        RuntimeEnvironment.getApplication()
        ShadowLooper.idleMainLooper()
        assertTrue(ConnectionCompanionLinker.isCreated)

        val asked = mutableListOf<String>()
        // Each call is logged as its name and joined arguments; the proxy passes null args for a
        // method without parameters, hence the empty-string fallback. Methods not matched answer
        // null, which would throw NullPointerException for a primitive return type.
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
        // the linker is process-wide: the started companion is put back for the tests that follow
        val started = ConnectionCompanionLinker.listener as ConnectionCompanionLinker.IConnectionCompanionLinkerListener
        ConnectionCompanionLinker.create(companion)
        try {
            assertEquals(ConnectionState.BLUETOOTH, ConnectionCompanionLinker.getConnectionState("AA:BB:CC:DD:EE:FF"))
            assertEquals(ConnectionState.CLOUD, ConnectionCompanionLinker.getConnectionState("11:22:33:44:55:66"))
            // connect echoes its second argument, so false here shows the flag was passed through
            // unchanged.
            assertEquals(false, ConnectionCompanionLinker.connect("AA:BB:CC:DD:EE:FF", false))
            assertEquals("AA:BB:CC:DD:EE:FF", ConnectionCompanionLinker.getActivatedDeviceId())
            assertEquals(
                listOf(
                    "getConnectionState(AA:BB:CC:DD:EE:FF)", "getConnectionState(11:22:33:44:55:66)",
                    "connect(AA:BB:CC:DD:EE:FF, false)", "getActivatedDeviceId()"
                ),
                asked
            )
        } finally {
            // Restores the start's companion even if an assertion fails, so later tests in the
            // process see it.
            ConnectionCompanionLinker.create(started)
        }
    }
}
