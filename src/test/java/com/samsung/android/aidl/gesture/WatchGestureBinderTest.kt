/*
 * Drives a fake gesture service through WatchGestureProxy and checks that a listener binder,
 * string keys and boolean answers cross it. Adding stores the very listener object under the
 * client's package name. The wearing-state request reaches the service once. Removing the same key
 * a second time reports false.
 */
package com.samsung.android.aidl.gesture

import android.os.Binder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class WatchGestureBinderTest {

    private class Service : WatchGestureStub() {
        /**
         * Keyed by the caller's string, so adding again with the same key replaces the earlier
         * listener.
         */
        val listeners = HashMap<String, WatchGestureListener?>()
        var wearingAsked = 0

        override fun addGestureListener(str: String, watchGestureListener: WatchGestureListener?): Boolean {
            listeners[str] = watchGestureListener
            return true
        }

        /**
         * Returns true only when a listener was stored under the key. That is why the repeated
         * removal in the test returns false.
         */
        override fun removeGestureListener(str: String): Boolean = listeners.remove(str) != null

        override fun getWatchInWearingState() {
            wearingAsked++
        }

        override fun getWatchDoublePinchState() {}
    }

    private class Listener : Binder(), WatchGestureListener {
        init {
            // Attaching itself under this descriptor makes queryLocalInterface with that
            // descriptor return this object. The service side can then end up holding the same
            // instance that the test passed in.
            attachInterface(this, "com.samsung.android.aidl.gesture.IWatchGestureServiceListener")
        }

        override fun asBinder() = this
        override fun onDoublePinchState(z: Boolean) {}
        override fun onWearingState(z: Boolean) {}
    }

    /** A client talks to the service through the proxy, as it does across processes. */
    private fun clientOf(service: Service): WatchGestureInterface =
        WatchGestureProxy().apply { remote = service }

    @Test
    fun aListenerAddedThroughTheProxyReachesTheServiceAndCanBeRemoved() {
        val service = Service()
        val client = clientOf(service)
        val listener = Listener()

        assertTrue(client.addGestureListener("com.example.client", listener))
        assertSame(listener, service.listeners["com.example.client"])

        client.getWatchInWearingState()
        assertEquals(1, service.wearingAsked)

        assertTrue(client.removeGestureListener("com.example.client"))
        assertFalse(client.removeGestureListener("com.example.client"))
    }
}
