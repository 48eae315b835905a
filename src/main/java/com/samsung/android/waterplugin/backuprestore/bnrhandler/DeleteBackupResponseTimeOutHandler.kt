package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType

class DeleteBackupResponseTimeOutHandler(private val deleteBackupResponseTimeOutListener: DeleteBackupResponseTimeOutListener?) {

    val TAG = " [BackupRestore] [DeleteBackupResponseTimeOutHandler]"
    private var responseHandler: Handler? = null
    private var stateHandler: Handler? = null

    private val runnableToGetState: Runnable = DeleteBackupTimeOutRunnable(this, 0)

    val runnable: Runnable = DeleteBackupTimeOutRunnable(this, 1)

    fun startTimerToGetDeviceList() {
        // first try to stop previous handler if existed
        stopTimerToGetDeviceList()

        Log.i(TAG, "startTimerToGetDeviceList")
        // prepare new handler and start time out
        responseHandler = Handler(Looper.getMainLooper())
        // start timer
        responseHandler?.postDelayed(runnable, 40000L)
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

    fun stopTimerToGetDeviceList() {
        Log.i(TAG, "stopTimerToGetDeviceList")
        responseHandler?.removeCallbacks(runnable)
        responseHandler = null
    }

    fun stopTimerToGetState() {
        Log.i(TAG, "stopTimerToGetState")
        stateHandler?.removeCallbacks(runnableToGetState)
        stateHandler = null
    }

    companion object {
        // on state time out: stop the state timer and report it
        @JvmStatic
        fun onStateTimeout(handler: DeleteBackupResponseTimeOutHandler) {
            handler.stopTimerToGetState()
            handler.deleteBackupResponseTimeOutListener?.onResult(DeleteBackupResponseTimeOutType.GET_STATE)
        }

        // on device list time out: report it
        @JvmStatic
        fun onDeviceListTimeout(handler: DeleteBackupResponseTimeOutHandler) {
            Log.i(handler.TAG, "RUNNABLE showEmptyView()")
            handler.deleteBackupResponseTimeOutListener?.onResult(DeleteBackupResponseTimeOutType.GET_DEVICE_LIST)
        }
    }
}
