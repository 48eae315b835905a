/*
 * Reports a Wi-Fi Direct file receive's progress rate and final outcome.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.interfaces

interface IWifiDirectFileReceiveListener {
    fun onFileReceiveComplete(result: Boolean, reason: Int, fileName: String, filePath: String)
    fun onFileProgress(rate: Int)
}
