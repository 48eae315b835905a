/*
 * Downloads a URL with HTTP GET into a local file, can resume a partial file with a Range request,
 * and reports byte progress to a listener. download() asks for the bytes after the file's current
 * length and keeps the file only when the server answers 206 Partial Content; otherwise it deletes
 * the file and starts over. The body is streamed in 8192-byte chunks and appended to the file. The
 * returned FileDownloaderResponse carries the expected total length and the HTTP status.
 */
package com.samsung.android.companionservice.service.pay.server

import android.content.Context
import com.samsung.android.companionservice.log.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FileDownloader(private val mContext: Context) {
    /**
     * Makes a second download() call throw while one is running; it is cleared only on a normal
     * return, so an instance whose download threw rejects any later call.
     */
    private var mIsRunning: Boolean = false
    private var mFileDownloaderListener: OnProgressUpdatedListener? = null

    interface OnProgressUpdatedListener {
        fun onProgressDownloadListener(fileContentLength: Long, fileCurrentDownloadLength: Long)
    }

    private fun openFileOutputStream(dest: File): FileOutputStream {
        // Append so that a resumed download continues the existing partial file
        return FileOutputStream(dest, true)
    }

    /**
     * Reading responseCode sends the request, so this both issues the Range request and decides on
     * resuming; any status other than 206, or an IOException, returns false.
     */
    private fun validateResumeDownload(
        connection: HttpURLConnection
    ): Boolean {
        try {
            val responseCode = connection.responseCode
            Log.d(TAG, "validateResumeDownload - responseCode : $responseCode")
            if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
                Log.d(TAG, "ValidateResumeDownload false ")
                return false
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message)
            return false
        }
        Log.d(TAG, "ValidateResumeDownload true")
        return true
    }

    @Throws(Exception::class)
    fun download(
        source: String?,
        dest: File?,
        connectTimeout: Int,
        timeoutSocket: Int,
        listener: OnProgressUpdatedListener?,
        resumeDownloadIfAvailable: Boolean): FileDownloaderResponse {
        if (mIsRunning) {
            throw IllegalStateException("Please make new instance.")
        }
        mIsRunning = true
        mFileDownloaderListener = listener

        val fileDownloaderResponse = FileDownloaderResponse()
        var inputStream : InputStream? = null
        var connection : HttpURLConnection? = null
        var fos: FileOutputStream? = null

        try {
            require(source != null) { "source is null" }
            require(dest != null) { "dest is null" }

            val url = URL(source)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = connectTimeout
            connection.requestMethod = "GET"
            connection.readTimeout = timeoutSocket
            if (resumeDownloadIfAvailable) {
                // Example: with a 4000-byte partial file the header is bytes=4000-, which asks for
                // the rest of the file.
                connection.setRequestProperty("Range", "bytes=" + dest.length() + "-")
                if (validateResumeDownload(connection)) {
                    Log.d(
                        TAG,
                        "resumeDownloadIfAvailable = true, setRequestProperty byte=" + dest.length()
                    )
                } else {
                    // The server did not honour the range, so the partial file is removed;
                    // dest.length() is then 0 and the body is written from the start.
                    dest.delete()
                }
            } else {
                dest.delete()
            }

            // Total is body length plus bytes already on disk: a 6000-byte 206 body after a
            // 4000-byte partial gives 10000; with no Content-Length it stays -1.
            fileDownloaderResponse.contentLength = if (connection.contentLength != -1) {
                connection.contentLength + dest.length()
            } else {
                -1
            }

            fileDownloaderResponse.httpStatusCode = connection.responseCode
            Log.d(TAG, connection.responseCode.toString())

            // Only statuses below 400 write to the file; for error statuses the caller sees the
            // failure only through httpStatusCode.
            if (connection.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                try{
                    fos = this.openFileOutputStream(dest)
                    inputStream = connection.inputStream

                    // Progress starts from the bytes already on disk so that it lines up with the
                    // total computed above.
                    var totalRead: Long = dest.length()
                    val contentLength = fileDownloaderResponse.contentLength

                    val buffer = ByteArray(BUFFER_SIZE)
                    var read: Int
                    // read() returns -1 at end of stream; a return of 0 would also end the loop.
                    while (inputStream.read(buffer).also {read = it} > 0) {
                        fos.write(buffer, 0, read)
                        totalRead += read.toLong()
                        val fileDownloaderListener = mFileDownloaderListener
                        fileDownloaderListener?.onProgressDownloadListener(contentLength, totalRead)
                    }
                } catch(e: Exception){
                    e.printStackTrace()
                    // Rethrown after the inner finally closes both streams; the outer finally
                    // still disconnects the connection.
                    throw e
                } finally {
                    fos?.close()
                    inputStream?.close()
                }
            }
        } finally {
            connection?.disconnect()
        }
        mIsRunning = false
        return fileDownloaderResponse
    }

    companion object {
        private const val TAG = "FileDownloader"
        private const val BUFFER_SIZE = 8192
    }
}
