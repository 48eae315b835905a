/*
 * Tests ResourceRequest against a local server. The privacy_notice listing returns two zip
 * resources with etag e2, /files/pn.zip serves five bytes, and the missing listing answers 404
 * with an error body. setUp also points Scsp at the server, initializes AccessManager and creates
 * a temp folder, which tearDown deletes. Each test executes a request, idles the main looper so
 * the callback runs, then checks what was sent, returned and written.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import android.os.Bundle
import android.os.Looper
import com.samsung.scsp.framework.core.Scsp
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter
import com.samsung.wearable.cloudhelper.scsp.pam.AccessManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(AppTestRunner::class)
class ResourceRequestTest {
    private lateinit var server: HttpServer
    private lateinit var folder: File
    /**
     * This records the If-None-Match header of the last listing request.
     */
    private var sentEtag: String? = null

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/odm/v1/resources/privacy_notice") { exchange ->
            sentEtag = exchange.requestHeaders.getFirst("If-None-Match")
            // No path serves /files/other.zip. The test's filter drops that resource, and
            // other.zip must not appear in the folder.
            val body = """
                {"id":"r1","etag":"e2","status":200,"resources":[
                  {"name":"wearable_privacy_notice_files","extension":"zip","size":5,"downloadApi":"/files/pn.zip"},
                  {"name":"other","extension":"zip","size":3,"downloadApi":"/files/other.zip"}]}
            """.trimIndent().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/files/pn.zip") { exchange ->
            val body = "hello".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/odm/v1/resources/missing") { exchange ->
            val body = """{"rcode":40400001,"rmsg":"no such content"}""".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The port is read after the server has bound its ephemeral port.
        Scsp.setServerUrl("http://127.0.0.1:${server.address.port}")
        AccessManager.initialize(RuntimeEnvironment.getApplication(), "test-app", Bundle())
        folder = Files.createTempDirectory("res").toFile()
    }

    @After
    fun tearDown() {
        server.stop(0)
        Scsp.setServerUrl(null)
        folder.deleteRecursively()
    }

    @Test
    fun listsFiltersAndDownloadsTheResources() {
        var result: ResourceInfo? = null
        // The folder path ends in a slash, and each download is saved there as name.extension.
        val request = ResourceRequest("privacy_notice", folder.path + "/")
            .addFilter(object : ResourceFilter {
                // describe returns true to keep a resource, so only "other" is dropped.
                override fun describe(resourceFile: ResourceFile) = resourceFile.name != "other"
            })
            .setCallback(object : ResourceRequest.Callback {
                override fun onComplete(resourceInfo: ResourceInfo) {
                    result = resourceInfo
                }

                override fun onError(code: Int, msg: String) {
                    // Throwing here makes any reported error fail the test.
                    throw AssertionError("$code $msg")
                }
            })
        // The etag set here is sent as If-None-Match, while the result carries the server's e2.
        request.setEtag("e1")
        request.execute()
        // The callbacks run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("e1", sentEtag)
        assertEquals("e2", result!!.etag)
        assertEquals(listOf("wearable_privacy_notice_files"), result!!.resources.map { it.name })
        assertEquals("hello", File(folder, "wearable_privacy_notice_files.zip").readText())
        assertFalse(File(folder, "other.zip").exists())
    }

    @Test
    fun reportsTheServersErrorCode() {
        var error: Pair<Int, String>? = null
        var result: ResourceInfo? = null
        ResourceRequest("missing", folder.path + "/")
            .setCallback(object : ResourceRequest.Callback {
                override fun onComplete(resourceInfo: ResourceInfo) {
                    result = resourceInfo
                }

                override fun onError(code: Int, msg: String) {
                    error = code to msg
                }
            })
            .execute()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(result)
        // The rcode and rmsg from the 404 body are passed to onError, and onComplete is not
        // called.
        assertEquals(40400001 to "no such content", error)
    }
}
