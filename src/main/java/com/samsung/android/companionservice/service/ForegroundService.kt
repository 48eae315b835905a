package com.samsung.android.companionservice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the companion in the foreground while it has no notification access, showing the
 * notification that asks for it (ServiceHelper starts and stops it).
 */
class ForegroundService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceHelper.startForeground(this)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
