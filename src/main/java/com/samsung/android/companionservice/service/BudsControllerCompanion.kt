package com.samsung.android.companionservice.service

import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.budscontroller.BudsControllerService
import com.samsung.android.companionservice.log.Log

/**
 * @brief Buds controller service implementation for connection to watch application
 */
class BudsControllerCompanion : BaseCompanion() {
    private var service: BudsControllerService? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     *  Destroys service
     */
    private fun destroyService() {
        Log.i(TAG, "destroyService() : $service")
        service?.onDestroy()
        service = null
    }

    /**
     *  Performs on creation tasks
     */
    private fun onCreate() {
        Log.i(TAG, "onCreate()")

        destroyService()
        service = BudsControllerService(context)
    }

    /**
     *  Performs on destruction tasks
     */
    private fun onDestroy() {
        Log.i(TAG, "onDestroy() : $service")

        destroyService()
    }

    /**
     *  Performs destroy tasks
     */
    override fun destroy() {
        Log.i(TAG, "destroy()")

        onDestroy()
    }

    /**
     *  Initializes lifecycle of service and creates the service
     */
    override fun init(lifeCycle: LifecycleOwner) {
        Log.i(TAG, "init() : $lifeCycle")

        super.init(lifeCycle)
        lifecycleOwner = lifeCycle

        onCreate()
    }

    /**
     * @see BaseCompanion.onTrimMemory
     */
    override fun onTrimMemory(level: Int) {
        // NOP
    }

    /**
     * Receives connection state change from watch that service is tracking
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        Log.i(TAG, "onConnectionStateChanged() : watch=$watch, status=$status")

        service?.onConnectionStateChanged(watch, status)
    }

    companion object {
        private const val TAG = "BudsControllerCompanion"
    }
}
