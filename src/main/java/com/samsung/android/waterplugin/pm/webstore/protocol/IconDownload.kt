/*
 * Downloads an image from the given HTTPS URL into a fixed file under the app's files directory
 * and notifies the UI handler when it finishes. On HTTP 200 the folder/pm directory is created,
 * any previous webstore_imagefile_name.png is deleted, and the body is copied in 4096-byte chunks.
 * A what = 3 message carrying packageName and appName is then sent to WebStoreHolder.handler. Any
 * exception is only printed, and then no message is sent.
 */
package com.samsung.android.waterplugin.pm.webstore.protocol

import android.os.Bundle
import android.os.Message
import android.util.Log
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal suspend fun IconDownload.execute(url: URL) {

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    try {
        val url = url.openConnection() as HttpsURLConnection
        // The !! throws when createSslContext returns null; the catch then ends the download
        // without a message.
        url.sslSocketFactory = createSslContext()!!.socketFactory

        // This will create connection
        url.connect()
        if (url.responseCode == HttpURLConnection.HTTP_OK) {
            // input stream to read file
            inputStream = url.inputStream

            val SD_CARD_ROOT = context?.filesDir!!.absolutePath + File.separator + folder + File.separator + "pm"

            val outputFile = File(SD_CARD_ROOT)
            if (!outputFile.exists()) {
                outputFile.mkdirs()
            }

            val outputFile1 = File(SD_CARD_ROOT + File.separator + "webstore_imagefile_name.png")
            // Every download writes to the same file name, so only the latest image is kept.
            if (outputFile1.exists()) {
                outputFile1.delete()
            }
            Log.i(tag, "Path for downloading file from webstore is:: " + SD_CARD_ROOT + File.separator + "webstore_imagefile_name.png")
            val FILE_NAME = "webstore_imagefile_name.png"

            var data: Int
            // Output stream to write file
            outputStream = FileOutputStream(SD_CARD_ROOT + File.separator + FILE_NAME)

            val data1 = ByteArray(4096)
            // read returns how many bytes it filled, and only that many are written; -1 ends the
            // copy.
            while (inputStream?.read(data1).also { data = it ?: 0 } != -1) {
                outputStream!!.write(data1, 0, data)
            }
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.putString("packageName", packageName)
            bundle.putString("appName", appName)
            message.what = 3
            message.data = bundle
            WebStoreHolder.activity
            WebStoreHolder.handler?.sendMessage(message)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Each stream is closed separately so that a failure closing one still lets the other
        // close; close errors are ignored.
        runCatching { outputStream?.close() }
        runCatching { inputStream?.close() }
    }
}
