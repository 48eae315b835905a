/*
 * Scans one received file into the media store through an asynchronous connect, scan and
 * disconnect cycle: startScan stores the path and connects, the connected callback starts the scan
 * and clears the path, and the completion callback disconnects.
 */
package com.samsung.android.companionapps.voicerecorder.helper

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.samsung.android.companionapps.voicerecorder.util.Log

class VoiceRecorderScanner(context: Context) : MediaScannerConnection.MediaScannerConnectionClient {
    private val mTAG = "Scanner"
    private val mScanner = MediaScannerConnection(context, this)
    private var mFilePath: String? = null

    override fun onMediaScannerConnected() {
        Log.i(mTAG, "onMediaScannerConnected mFilePath = $mFilePath")
        // Guard the scanFile call properly
        mFilePath?.let {
            mScanner.scanFile(it, null)
            // Clearing the path means a repeated connected callback does not scan the file again.
            mFilePath = null // Reset after scan started
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i(mTAG, "onScanCompleted path = $path , Uri = $uri")
        mScanner.disconnect()
    }

    fun startScan(filePath: String) {
        Log.i(mTAG, "startScan filepath = $filePath")
        mFilePath = filePath
        mScanner.connect()
    }
}
