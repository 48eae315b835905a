package com.samsung.android.companionapps.runestone.receiver.dynamic

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.utils.RunestoneStateUtils

class RunestoneStateObserver(handler: Handler) {
    private var runestoneHandler: Handler
    private var mObserver: ContentObserver? = null

    init {
        runestoneHandler = handler
    }

    fun registerObserver(context: Context) {
        RSLog.i(TAG, "registerObserver")
        try {
            if (mObserver == null) {
                // The observer keeps the context passed to registerObserver and uses it for every
                // later status read.
                mObserver = object : ContentObserver(runestoneHandler) {
                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        RSLog.i(TAG, "onChange")
                        // The URI is only checked for null; the status is always re-queried rather
                        // than read from the notification.
                        if (uri != null) {
                            val runestoneState =
                                RunestoneStateUtils.getRunestoneStatus(context)
                            RunestoneSyncManager.getInstance(context)
                                .onRunestoneStatusReceived(runestoneState)
                            RSLog.i(
                                TAG,
                                "Runestone state changed - status = ${runestoneState.currentState} : ${runestoneState.isDeviceRubinSupported}"
                            )
                        } else {
                            RSLog.e(TAG, "Runestone state changed - uri is null")
                        }
                    }
                }

                // With notifyForDescendants false, only notifications for exactly this URI are
                // delivered, not for child paths such as .../enabled/x.
                context.contentResolver.registerContentObserver(
                    ENABLE_CONTENT_URI,
                    false,
                    mObserver!!
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterObserver(context: Context) {
        RSLog.i(TAG, "unregisterObserver")
        try {
            if (mObserver != null) {
                context.contentResolver.unregisterContentObserver(mObserver!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even on failure, so a later registerObserver call creates a new observer.
        mObserver = null
    }

    companion object {
        private const val TAG = "RunestoneStateObserver"
        private const val AUTHORITY = "com.samsung.android.rubin.state"
        private const val ENABLE_QUERY_PARAMETER = "enabled"
        private const val ENABLE_QUERY_VALUE_FALSE = "false"
        private const val ENABLE_QUERY_VALUE_TRUE = "true"
        private val AUTHORITY_URI = Uri.parse("content://$AUTHORITY")
        private val ENABLE_CONTENT_URI =
            Uri.withAppendedPath(AUTHORITY_URI, ENABLE_QUERY_PARAMETER)
    }
}
