/*
 * Puts a fake side-loading service behind WatchAppSideLoadingStub and drives it through the proxy
 * that asInterface returns. Strings, a callback object and return values each cross the binder.
 * The fake records each install by package, reports it to the callback at once with result 1, and
 * gives a version only for the device that installed the package.
 */
package com.samsung.android.aidl

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class WatchAppSideLoadingBinderTest {

    /** Installs on the watch at once and reports the result to the caller's callback. */
    private class SideLoadingService : WatchAppSideLoadingStub() {
        /**
         * Maps each package name to the device id it was installed on. A later install of the same
         * package on another device replaces the entry.
         */
        val installed = mutableMapOf<String, String>()
        var opened: Pair<String, String>? = null

        override fun getWearableInfo(): MutableList<Any?> = mutableListOf()

        override fun installApp(deviceId: String, packageName: String, callback: CheckAppInstallStateCallback?) {
            installed[packageName] = deviceId
            callback?.packageInstalled(packageName, 1)
        }

        override fun openWatchGalaxyStoreAppDetailPage(deviceId: String, packageName: String) {
            opened = deviceId to packageName
        }

        /**
         * Builds the version as "1.0." plus the package name, but only when the package was
         * installed on this device. A query from "dev-2" therefore reads null.
         */
        override fun getWatchAppVersion(deviceId: String, packageName: String): String? =
            if (installed[packageName] == deviceId) "1.0.$packageName" else null
    }

    /**
     * Collects each packageInstalled call as a (package, result) pair, so the test can check both
     * count and order. wrAppInstallResult is deliberately left empty.
     */
    private class InstallResults : CheckAppInstallStateCallbackStub() {
        val results = mutableListOf<Pair<String, Int>>()

        override fun packageInstalled(packageName: String, result: Int) {
            results += packageName to result
        }

        override fun wrAppInstallResult(deviceId: String, packageName: String, result: Int, extra: ByteArray?) {
        }
    }

    @Test
    fun aClientSideLoadsAnAppAndHearsTheResultThroughTheBinder() {
        val service = SideLoadingService()
        // The stub attaches no local interface, so asInterface hands out the proxy, as across processes.
        val client = WatchAppSideLoadingStub.asInterface(service)
        val callback = InstallResults()

        // The check below reads the callback's results straight after this call returns. So the
        // report must arrive during installApp itself.
        client.installApp("dev-1", "com.example.face", callback)
        client.openWatchGalaxyStoreAppDetailPage("dev-1", "com.example.store")

        assertEquals(listOf("com.example.face" to 1), callback.results)
        assertEquals("1.0.com.example.face", client.getWatchAppVersion("dev-1", "com.example.face"))
        assertEquals(null, client.getWatchAppVersion("dev-2", "com.example.face"))
        assertEquals("dev-1" to "com.example.store", service.opened)
        // wearableInfo is Kotlin's property form of getWearableInfo, which the fake answers with
        // an empty list.
        assertEquals(0, client.wearableInfo.size)
    }
}
