/*
 * Answers a message from a node with two facts about another installed app, named by
 * BIXBY_PACKAGE_NAME: a boolean meta-data flag and its version code. Both are read from
 * PackageManager on the calling thread. They are folded into a JSON string and posted back to the
 * sending node through sendUseCase in the given scope. Data items are not handled and are only
 * logged as an error.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.domain.common.SendQCSupportedInMobileUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QCSupportedInMobileHandler (
    private val context: Context,
    private val sendUseCase: SendQCSupportedInMobileUseCase
): DataLayerHandler  {

    companion object {
        private const val TAG = "QCSupportedInMobileHandler"

        private const val BIXBY_PACKAGE_NAME = "com.samsung.android.bixby.agent"
        private const val QUICK_COMMAND_SUPPORTED_META_DATA_KEY = "com.samsung.android.bixby.quick_command_supported"

        private const val IS_QC_SUPPORTED_IN_MOBILE = "isQCSupportedInMobile"
        private const val MOBILE_BIXBY_VERSION = "mobileBixbyVersion"
    }

    /**
     * Builds the reply by plain concatenation, with both values as quoted strings. For example,
     * version 123 and flag true give
     * {"result":[{"mobileBixbyVersion":"123","isQCSupportedInMobile":"true"}]}.
     */
    private fun getResultString(mobileBixbyVersion: String, isQCSupportedInMobile: String): String {
        val sb = StringBuilder()
        sb.append("{\"result\":[")
        sb.append("{")
        sb.append("\"$MOBILE_BIXBY_VERSION\":\"$mobileBixbyVersion\"")
        sb.append(",")
        sb.append("\"$IS_QC_SUPPORTED_IN_MOBILE\":\"$isQCSupportedInMobile\"")
        sb.append("}")
        sb.append("]}")
        return sb.toString()
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        BLog.e(TAG, "$TAG doesn't support dataClient")
    }

    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        // The flag stays true when the package exists but has no meta-data bundle or lacks the
        // key. It becomes false only when the package is not installed.
        var isQCSupportedInMobile = true
        // A value of 0 means the package was not found.
        var mobileVersionCode = 0

        try {
            // GET_META_DATA is needed for metaData to be filled. Without it, the bundle would be
            // null and the flag would keep its default of true.
            val applicationInfo = context.packageManager.getApplicationInfo(BIXBY_PACKAGE_NAME, PackageManager.GET_META_DATA)
            applicationInfo.metaData?.let {
                isQCSupportedInMobile = it.getBoolean(QUICK_COMMAND_SUPPORTED_META_DATA_KEY, true)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            BLog.e(TAG, "There's no Bixby package and return false for QCSupported")
            isQCSupportedInMobile = false
        }

        try {
            val packageInfo = context.packageManager.getPackageInfo(BIXBY_PACKAGE_NAME, 0)
            mobileVersionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            BLog.e(TAG, "There's no Bixby package and return return 0")
            mobileVersionCode = 0
        }

        BLog.i(TAG, "$TAG, isQCSupportedInMobile : $isQCSupportedInMobile, mobileVersionCode : $mobileVersionCode")

        // Both values are fixed before launch, so the coroutine sends only what was computed
        // above.
        scope.launch {
            sendUseCase.postQCSupportedInMobile(nodeId, getResultString(mobileVersionCode.toString(), isQCSupportedInMobile.toString()))
        }
    }
}
