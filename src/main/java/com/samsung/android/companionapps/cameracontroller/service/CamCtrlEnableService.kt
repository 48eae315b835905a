/*
 * A started service that, for each non-null start intent, begins a thread that waits one minute,
 * sends the enable message through CamCtrlEnableSender with the application context, and then
 * stops the service. The service cannot be bound, and it returns START_STICKY on every path.
 */
package com.samsung.android.companionapps.cameracontroller.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender

class CamCtrlEnableService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        Debug.logd(Exception(), "")
        return null
    }

    override fun onCreate() {
        Debug.logd(Exception(), "")
        super.onCreate()
    }

    override fun onDestroy() {
        Debug.logd(Exception(), "")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Debug.logd(Exception(), "")

        // A sticky restart delivers a null intent, so no thread starts and no message is sent.
        if (intent == null) {
            LogHelper.debugInfo(Debug, "intent == null")
            return START_STICKY
        } else {
            super.onStartCommand(intent, flags, startId)

            /* Create thread to send message after 1 minute */
            val workerThread = WorkerThread(this)
            workerThread.start()
            return START_STICKY
        }
    }

    /** Sends the enable message after a 1 minute delay, then stops the service. */
    class WorkerThread(camCtrlService: CamCtrlEnableService) : Thread() {
        private val mContext: Context
        private val mCamCtrlService: CamCtrlEnableService
        override fun run() {
            Debug.logd(Exception(), "")
            try {
                // If the sleep is interrupted, the message goes out at once and is not dropped.
                sleep(RESEND_STATUS_DELAY_MILLISECONDS.toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            CamCtrlEnableSender.sendMessage(mContext)
            // stopSelf is called with no start id, so the first thread to finish stops the service
            // even while threads from later starts are still waiting.
            mCamCtrlService.stopSelf()
        }

        init {
            Debug.logd(Exception(), "")
            // The application context is kept for sending, so sending does not use the service
            // object as its context.
            mContext = camCtrlService.applicationContext
            mCamCtrlService = camCtrlService
        }
    }

    companion object {
        /**
         * 1000 * 60 = 60,000 ms.
         */
        private const val RESEND_STATUS_DELAY_MILLISECONDS = 1000 * 60 // 1 min
    }
}
