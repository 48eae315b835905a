/*
 * A Service with no behavior of its own; onBind returns null, so nothing can bind to it.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class WatchFaceBnRLifeCycleService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
