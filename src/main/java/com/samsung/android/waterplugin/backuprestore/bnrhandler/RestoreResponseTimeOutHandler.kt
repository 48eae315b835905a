package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.utils.RestoreResponseTimeOutType

class RestoreResponseTimeOutHandler(
    private val restoreResponseTimeOutListener: RestoreResponseTimeOutListener?
) {

    private val TAG = " [BackupRestore] [RestoreResponseTimeOutHandler]"

    /**
     * Timeout for restore items to load in gear device
     */
    private var handlerToGetItems: Handler? = null

    private var stateHandler: Handler?= null

    private val runnableToGetState =  RestoreTimeOutRunnable(this )

    private val runnableToGetItems = RunnableToGetItems( this)


    /**
     * To start timeout timer for getting items from Watch
     */
    fun startTimerToGetItems() {
        Log.i(TAG, "startTimerToGetItems")
        stopTimerToGetItems()
        handlerToGetItems = Handler(Looper.getMainLooper())
        handlerToGetItems!!.postDelayed(runnableToGetItems, 40000L)
    }

    /**
     * Start timer to verify status of watch restore.
     */
    fun startTimerToGetState() {
        Log.i(TAG, "startTimerToGetState")
        stopTimerToGetState()
        stateHandler = Handler(Looper.getMainLooper())
        stateHandler!!.postDelayed(runnableToGetState, (1000 * 10).toLong())
    }

    /**
     * Stop timer of getting items from Watch
     */
    fun stopTimerToGetItems() {
        Log.i(TAG, "stopTimerToGetItems")
        if (handlerToGetItems != null) {
            handlerToGetItems!!.removeCallbacks(runnableToGetItems)
            handlerToGetItems = null
        }
    }

    fun stopTimerToGetState() {
        Log.i(TAG, "stopTimerToGetState")
        if (stateHandler != null) {
            stateHandler!!.removeCallbacks(runnableToGetState)
            stateHandler = null
        }
    }

    companion object {
        /**
         * To handle timeout of getting state
         */
        @JvmStatic
        fun runGetStateTimeout(handler: RestoreResponseTimeOutHandler) {
            handler.stopTimerToGetState()
            handler.restoreResponseTimeOutListener?.onResult(RestoreResponseTimeOutType.GET_STATE)
        }

        /**
         * To handle timeout of getting items from Watch
         */
        @JvmStatic
        fun runGetItemsTimeout(handler: RestoreResponseTimeOutHandler) {
            handler.restoreResponseTimeOutListener?.onResult(RestoreResponseTimeOutType.GET_DEVICE_LIST)
        }

        /**
         * Runnable to handle time out of getting state
         */
        class RestoreTimeOutRunnable(private val handler: RestoreResponseTimeOutHandler): Runnable {
            override fun run() {
                runGetStateTimeout(handler)
            }
        }

        /**
         * Runnable to handle time out of getting items
         */
        class RunnableToGetItems(private val handler: RestoreResponseTimeOutHandler): Runnable {
            override fun run() {
                runGetItemsTimeout(handler)
            }
        }
    }


}
