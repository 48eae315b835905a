/*
 * Wraps one ScspConfiguration: requestContentInfo downloads content for a key and etag to a path
 * and converts the SDK result to the local ContentInfo, and close releases the wrapped instance.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration

import android.util.Log
import com.samsung.scsp.odm.dos.configuration.ScspConfiguration

class ConfigurationManager {
    companion object {
        val TAG = "CloudHelper_ConfigurationManager"
    }
    private val configuration = ScspConfiguration()
    fun close() {
        configuration.close()
    }

    fun requestContentInfo(contentKey: String, eTag: String, path: String): ContentInfo {
        Log.d(TAG, "requestContentInfo()")
        val contentInfo = configuration.download(contentKey, eTag, path)
        return ContentInfo(contentInfo)
    }
}
