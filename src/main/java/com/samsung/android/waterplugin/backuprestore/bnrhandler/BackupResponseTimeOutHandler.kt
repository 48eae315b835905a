package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.utils.BackupResponseTimeOutType

class BackupResponseTimeOutHandler(private val backupResponseTimeOutListener: BackupResponseTimeOutListener?){

    val TAG = " [BackupRestore] [BackupResponseTimeOutHandler]"
    private var handlerToGetItems: Handler? = null
    private var stateHandler: Handler? = null

    private val runnableToGetState: Runnable = BackupTimeOutRunnable(this, 0)

    private val runnableToGetItems: Runnable = BackupTimeOutRunnable(this, 1)

    fun startTimerToGetItems() {
        // first try to stop previous handler if existed
        stopTimerToGetItems()
        Log.i(TAG, "startTimerToGetItems")
        // prepare new handler and start time out
        handlerToGetItems = Handler(Looper.getMainLooper())
        // start timer
        handlerToGetItems?.postDelayed(runnableToGetItems, 40000L)
    }

    fun startTimerToGetState() {
        // first try to stop previous handler if existed
        stopTimerToGetState()
        Log.i(TAG, "startTimerToGetState")
        // prepare new handler and start time out
        stateHandler = Handler(Looper.getMainLooper())
        // start timer
        stateHandler?.postDelayed(runnableToGetState, 10000L)
    }

    fun stopTimerToGetItems() {
        Log.i(TAG, "stopTimerToGetItems")
        handlerToGetItems?.removeCallbacks(runnableToGetItems)
        handlerToGetItems = null
    }


    fun stopTimerToGetState() {
        Log.i(TAG, "stopTimerToGetState")
        stateHandler?.removeCallbacks(runnableToGetState)
        stateHandler = null
    }

    companion object {
        // on state time out: stop the state timer and report it
        @JvmStatic
        fun onGetStateTimeout(handler: BackupResponseTimeOutHandler) {
            handler.stopTimerToGetState()
            handler.backupResponseTimeOutListener?.onResult(BackupResponseTimeOutType.GET_STATE)
        }

        // on items time out: only report it
        @JvmStatic
        fun onGetItemsTimeout(handler: BackupResponseTimeOutHandler) {
            handler.backupResponseTimeOutListener?.onResult(BackupResponseTimeOutType.GET_BACKUP_ITEMS)
        }
    }
}
