/*
 * Reads this app's own version code and sends it to connected devices as a WearableManagerMessage.
 * The message is sent on a background coroutine, and each device's result is logged through
 * onPackageInfo. Package lookup happens on the calling thread, and the send happens later on the
 * scope's worker thread.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.message.WearableManagerMessage
import com.samsung.android.companionapps.calendar.common.model.PreferenceModel
import com.samsung.android.companionapps.calendar.common.model.PreferenceModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WearablePackageManager(private val context: Context) {
    companion object {
        const val TAG: String = "WearablePackageManager"

        /** The send's result for one node (also called by PackageInfoFunction). */
        @JvmStatic
        fun onPackageInfo(node: String?, success: Boolean?): Unit? {
            // Null values for node or success print as "null" through string concatenation.
            CLogger.i(
                TAG, "send to " + node + " success: " + success
            )
            // Always returns a non-null Unit, even though the return type is nullable.
            return Unit
        }
    }

    private val mMessageSender: MessageSender = MessageSender(context)

    /**
     * Dispatchers.Default keeps sending off the caller's thread. SupervisorJob stops one failed
     * send from cancelling the scope for later sends.
     */
    private val mCoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val mPreferenceModel: PreferenceModel = PreferenceModelImpl(context)

    @Throws(PackageManager.NameNotFoundException::class)
    fun sendWearablePackageManagerInfo() {
        val message = WearableManagerMessage()
        // A lookup failure throws NameNotFoundException here, before anything is launched, which
        // is why the method declares @Throws. The flag 0 asks for no optional package details.
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        message.versionCode = packageInfo.versionCode
        message.type = "/c_calendar/wearable_manager_version"
        // launch returns at once, so this method finishes before the message is sent or logged.
        mCoroutineScope.launch {
            mMessageSender.sendMessage(
                message
            ) { node: String?, success: Boolean? -> onPackageInfo(node, success) }
        }
    }
}
