/*
 * Watches for a bonded watch that asks to become the active one and asks the host manager, by
 * broadcast, to switch to it. Two sources feed the same checks: a BLE scan whose results reach
 * checkBLESwitchCondition, and an RFCOMM server thread, AcceptThread, whose single accepted
 * connection reaches onConnectedSocket. Both reject the already activated device and the case
 * where another paired watch is being worn. Otherwise they queue SEND_INTENT, which stops the scan
 * and server, broadcasts the request and schedules RESTART. All timing goes through innerHandler
 * messages on the given looper, and every RESTART ends in start(), which rebuilds the accept
 * thread and the scan; secureAcceptThread is the state shared by the synchronized methods.
 */
package com.samsung.android.companionservice.connection.bluetooth.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.bluetooth.util.CommonUtil
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import java.io.IOException
import java.util.UUID

/**
 * context serves the broadcast, the activated-device lookup and the owner-process check; looper
 * decides which thread runs innerHandler and so which thread calls start() for a RESTART.
 */
class AutoSwitchWork(private val context: Context, private val looper: Looper) {

    companion object {
        private const val TAG = "AutoSwitchWork"
        /**
         * The property is declared non-null, so a null default adapter makes initialization of
         * this class throw instead of leaving a null to fail later.
         */
        private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }


    /**
     * Message "what" codes for innerHandler; RESTART is cleared before each new one is posted, so
     * at most one restart is pending at a time.
     */
    object MSG {
        const val RESTART = 1000
        const val SEND_INTENT = 2000
    }

    /**
     * Delays in milliseconds: RETRY is 5 s after a failed listen, RESTART is 20 s (logged as 20000
     * / 1000 = 20), and SEND_INTENT is 0.1 s.
     */
    object DELAYED {
        const val RETRY = 5000
        const val RESTART = 20000
        const val SEND_INTENT = 100
    }

    object SALOG {
        const val PAGE_ID = "DRAW004"
        const val TRY_AUTO_SWITCHING_ID = "DRAW0199"
        const val TRY_AUTO_SWITCHING_NAME = "Try Auto switching"

        /**
         * Passed as the detail value of each analytics event; "2" marks a switch blocked because
         * another watch is worn, not an error.
         */
        const val SWITCH_RESULT_FAILED = "0"
        const val SWITCH_RESULT_SUCCESS = "1"
        const val SWITCH_RESULT_WEARING_DEVICE = "2"
    }

    /**
     * Only receivers holding this permission get the switch request broadcast.
     */
    object PERMISSION {
        const val ACCESS_UNIFIED_HOST_MANAGER =
            "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
    }

    object SERVICE {
        const val TYPE_SECURE = "AutoSwitchSecure"
        const val TYPE_INSECURE = "AutoSwitchInSecure"

        val UUID_SECURE: UUID =
            UUID.fromString("0E4D4A34-00A0-B708-EAAC-6043A45596ED")
        /**
         * Same value as UUID_SECURE; start() always passes secure = true, so the insecure listen
         * is never reached from this class.
         */
        val UUID_INSECURE: UUID = UUID_SECURE
    }

    private val leScanCallback: ScanCallback = object : ScanCallback() {
        // Failures are only logged; nothing here stops the scan or schedules a restart.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            when (errorCode) {
                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> {
                    CMLog.e(TAG, "onScanFailed() : SCAN_FAILED_ALREADY_STARTED")
                }

                ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> {
                    CMLog.e(
                        TAG,
                        "onScanFailed() : SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                    )
                }

                ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> {
                    CMLog.e(TAG, "onScanFailed() : SCAN_FAILED_INTERNAL_ERROR")
                }

                ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> {
                    CMLog.e(TAG, "onScanFailed() : SCAN_FAILED_FEATURE_UNSUPPORTED")
                }

                else -> {
                    CMLog.e(TAG, "onScanFailed() : errorCode = $errorCode")
                }
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // Any missing piece of the result drops it quietly, so only results with a device and
            // an address reach the switch checks.
            if (result == null) {
                CMLog.e(TAG, "onScanResult() : result is null")
                return
            }

            if (result.scanRecord == null) {
                CMLog.e(TAG, "onScanResult() : scanRecord is null")
                return
            }

            val device = result.device
            if (device == null) {
                CMLog.e(TAG, "onScanResult() : device is null")
                return
            }

            val address = device.address
            if (address == null) {
                CMLog.e(TAG, "onScanResult() : address is null")
                return
            }

            checkBLESwitchCondition(device)
        }
    }

    /**
     * Owns the BLE scan; start() and stop() drive it, and its results come back through
     * leScanCallback.
     */
    private var bleAutoSwitchWork = BLEAutoSwitchWork(context, leScanCallback)
    /**
     * Null before the first start() and after stop(); non-null only means a thread was created,
     * not that it is still accepting, which is why sendAutoSwitchIntent also checks isAlive.
     */
    private var secureAcceptThread: AcceptThread? = null

    private val innerHandler = object : Handler(looper) {
        private fun restartWithTimer() {
            CMLog.i(TAG, "restartWithTimer() : " + "it will be restart after " + DELAYED.RESTART / 1000 + "s")
            // Removing first also drops the 100 ms RESTART queued by
            // startServerWithTimeout(DELAYED.SEND_INTENT), so after a switch request the next
            // start() comes 20 s later, not 100 ms later.
            removeMessages(MSG.RESTART)
            sendMessageDelayed(obtainMessage(MSG.RESTART), DELAYED.RESTART.toLong())
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                MSG.RESTART -> {
                    CMLog.i(TAG, "handleMessage() : RESTART")
                    start()
                }

                MSG.SEND_INTENT -> {
                    CMLog.i(TAG, "handleMessage() : SEND_INTENT")
                    // Stopping first keeps the server and scan off while the switch is requested;
                    // stop() also clears pending RESTART messages through cancel().
                    stop()

                    // The cast holds because sendAutoSwitchIntent is the only code that posts
                    // SEND_INTENT, always with the device in obj.
                    val device = msg.obj as BluetoothDevice
                    sendSwitchIntent(device)

                    restartWithTimer()
                }
            }
        }
    }

    /**
     * Records one analytics event per attempt, with switchResult as its detail value.
     */
    private fun addSalogForSwitch(switchResult: String) {
        CMLog.d(TAG, "addSalogForSwitch")
        SAnalyticsLogUtil.insertSALog(
            SALOG.PAGE_ID, SALOG.TRY_AUTO_SWITCHING_ID,
            SALOG.TRY_AUTO_SWITCHING_NAME, switchResult, true
        )
    }

    @Synchronized
    private fun sendSwitchIntent(autoSwitchDevice: BluetoothDevice) {
        val autoSwitchIntent = Intent("com.samsung.android.hostmanager.ACTION_AUTO_SWITCH_REQUEST")
        autoSwitchIntent.putExtra("device_address", autoSwitchDevice.address)
        autoSwitchIntent.putExtra("MODEL_NAME", autoSwitchDevice.name)

        CMLog.m(
            TAG,
            "[AUTO_SWITCH] " + "switching to " + autoSwitchDevice.name + " - " + autoSwitchDevice.address
        )
        // Exceptions are only logged, so handleMessage still goes on to schedule the restart.
        try {
            BroadcastHelper.sendBroadcast(
                context,
                autoSwitchIntent,
                PERMISSION.ACCESS_UNIFIED_HOST_MANAGER
            )
        } catch (e: Exception) {
            CMLog.e(TAG, "sendSwitchIntent() : Exception = $e")
        }
    }

    /**
     * The checks run in a fixed order, each with its own recovery: not bonded restarts at once,
     * the already active device restarts after 20 s, and a worn watch elsewhere logs and schedules
     * nothing.
     */
    fun checkBLESwitchCondition(device: BluetoothDevice) {
        val address = device.address
        CMLog.w(TAG, "checkBLESwitchCondition", "found : $address")

        if (!ConnectionUtil.isBondedDevice(address)) {
            CMLog.w(TAG, "checkBLESwitchCondition", "device already unpaired")
            addSalogForSwitch(SALOG.SWITCH_RESULT_FAILED)

            // start() rebuilds both the accept thread and the scan right away.
            start()
            return
        }

        val activatedDevice = WatchData.getActivatedDevice(context)
        if (activatedDevice == address) {
            CMLog.w(
                TAG,
                "checkBLESwitchCondition",
                "ignore - $address is already activated"
            )
            addSalogForSwitch(SALOG.SWITCH_RESULT_FAILED)

            startServerWithTimeout(DELAYED.RESTART)
            return
        }

        // Only the scan path ends here without queuing a RESTART.
        if (isExistWearingWatch(address)) {
            // If any watch are wearing, the auto switch must not proceed
            CMLog.w(
                TAG, "checkBLESwitchCondition",
                "ignore - another watch is already wearing"
            )
            addSalogForSwitch(SALOG.SWITCH_RESULT_WEARING_DEVICE)
            return
        }

        // Trace: SEND_INTENT and RESTART are both queued 100 ms ahead, SEND_INTENT first, so the
        // handler sends the intent and then replaces RESTART with a 20 s one; if
        // sendAutoSwitchIntent refuses, only the 100 ms RESTART is left and start() runs.
        sendAutoSwitchIntent(device)
        startServerWithTimeout(DELAYED.SEND_INTENT)
    }

    /**
     * STATE_ON restarts only when autoSwitchMode is set, STATE_OFF stops in any mode, and
     * transitional states such as turning on or off are ignored.
     */
    fun handleBluetoothAdapterStateChanged(autoSwitchMode: Boolean, state: Int) {
        if (state == BluetoothAdapter.STATE_ON && autoSwitchMode) {
            CMLog.i(TAG, "handleBluetoothAdapterStateChanged() : auto switch restart after BT on")
            restart()
        } else if (state == BluetoothAdapter.STATE_OFF) {
            CMLog.i(TAG, "handleBluetoothAdapterStateChanged() : auto switch stop after BT off")
            stop()
        }
    }

    /**
     * Returns true at the first paired watch other than address that is being worn; an empty map
     * or only the given address gives false.
     */
    fun isExistWearingWatch(address: String): Boolean {
        val bondedDeviceMap = ConnectionWrapper.getPairedWatch()

        for (key in bondedDeviceMap.keys) {
            if (key != address && WatchData.isWearingState(key)) {
                CMLog.m(
                    TAG, "[AUTO_SWITCH] isExistWearingWatch",
                    " $key is wearing now"
                )
                return true
            }
        }

        return false
    }

    @Synchronized
    fun restart() {
        // With Bluetooth off nothing is scheduled; the STATE_ON handling calls restart() again
        // later.
        if (!bluetoothAdapter.isEnabled) {
            return
        }

        // Both branches lead to start() about 20 s later: here by posting RESTART, in the other
        // branch through AcceptThread.restart.
        if (secureAcceptThread == null) {
            CMLog.i(TAG, "restart() : " + DELAYED.RESTART / 1000 + "s delayed")
            innerHandler.removeMessages(MSG.RESTART)
            innerHandler.sendMessageDelayed(
                innerHandler.obtainMessage(MSG.RESTART),
                DELAYED.RESTART.toLong()
            )
        } else {
            CMLog.i(TAG, "restart() : immediately")
            secureAcceptThread?.restart()
        }
    }

    /**
     * Refuses when no accept thread is running, for example when its listen failed and run()
     * returned, and records that as a failed switch.
     */
    fun sendAutoSwitchIntent(autoSwitchDevice: BluetoothDevice) {
        val acceptThread = secureAcceptThread
        if (acceptThread == null || !acceptThread.isAlive) {
            CMLog.w(TAG, "sendAutoSwitchIntent() : service is not running")
            addSalogForSwitch(SALOG.SWITCH_RESULT_FAILED)
            return
        }

        val message = Message()
        message.what = MSG.SEND_INTENT
        message.obj = autoSwitchDevice
        CMLog.i(
            TAG,
            "sendAutoSwitchIntent() : send to tUHM for auto switch - " + autoSwitchDevice.address
        )
        // Success is recorded when the request is queued, 100 ms before the broadcast is actually
        // sent.
        addSalogForSwitch(SALOG.SWITCH_RESULT_SUCCESS)
        innerHandler.removeMessages(MSG.SEND_INTENT)
        innerHandler.sendMessageDelayed(message, DELAYED.SEND_INTENT.toLong())
    }

    @Synchronized
    fun start() {
        try {
            // Outside the owning process, start() returns without creating a thread or scanning.
            if (!CommonUtil.isProcessRunningInOwner(context)) {
                return
            }

            // The old thread is cancelled before the new one is built, so cancel() cannot remove
            // the 5 s RESTART that a failed listen in the new thread's init posts.
            if (secureAcceptThread != null) {
                secureAcceptThread!!.cancel()
                secureAcceptThread = null
            }

            CMLog.i(TAG, "start() : AcceptThread for AutoSwitch")
            secureAcceptThread = AcceptThread(true, innerHandler)
            secureAcceptThread!!.name = "THR:CM_AutoSwitch"
            secureAcceptThread!!.start()

            CMLog.i(TAG, "start() : Scan for AutoSwitch")
            // A running scan is stopped first so startLeScan begins again with the current
            // activated-device address.
            if (bleAutoSwitchWork.isLeScanning) {
                CMLog.i(TAG, "start() : already LE scanning... stop & restart")
                bleAutoSwitchWork.stopLeScan()
            }

            bleAutoSwitchWork.startLeScan(WatchData.getActivatedDevice(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any pending RESTART, so the latest requested timeout wins.
     */
    fun startServerWithTimeout(timeout: Int) {
        CMLog.i(TAG, "startServerWithTimeout() : service will run after $timeout ms")
        innerHandler.removeMessages(MSG.RESTART)
        innerHandler.sendEmptyMessageDelayed(MSG.RESTART, timeout.toLong())
    }

    @Synchronized
    fun stop() {
        CMLog.i(TAG, "stop()")

        if (secureAcceptThread != null) {
            secureAcceptThread!!.cancel()
        }

        secureAcceptThread = null

        if (bleAutoSwitchWork.isLeScanning) {
            bleAutoSwitchWork.stopLeScan()
        }
    }

    /**
     * Listens on an RFCOMM socket for one incoming connection, hands it to onConnectedSocket, then
     * closes the server socket and ends; the next listen needs a new thread from start().
     */
    inner class AcceptThread(private val secure: Boolean, private val outerHandler: Handler?) :
        Thread() {
        private var mmServerSocket: BluetoothServerSocket? = null

        /**
         * A failed listen leaves mmServerSocket null, and run() then returns at once; only an
         * IOException schedules a 5 s retry.
         */
        init {
            try {
                // Create a new listening server socket
                mmServerSocket = if (secure) {
                    bluetoothAdapter.listenUsingRfcommWithServiceRecord(
                        SERVICE.TYPE_SECURE,
                        SERVICE.UUID_SECURE
                    )
                } else {
                    bluetoothAdapter.listenUsingInsecureRfcommWithServiceRecord(
                        SERVICE.TYPE_INSECURE,
                        SERVICE.UUID_INSECURE
                    )
                }
            } catch (e: IOException) {
                CMLog.w(TAG, "AcceptThread() : socket type = $secure, listen() failed = $e")
                startServerWithTimeout(DELAYED.RETRY) // 5s delayed
            } catch (e: Exception) {
                LogHelper.logException("AcceptThread() : ", e, CMLog, TAG)
            }
            CMLog.i(TAG, "AcceptThread() : init done $mmServerSocket")
        }

        /**
         * Flushes the output stream before closing; exceptions are logged and not passed on.
         */
        private fun socketClose(socket: BluetoothSocket) {
            try {
                val os = socket.outputStream
                os.flush()
                socket.close()
            } catch (e: Exception) {
                CMLog.e(TAG, "socketClose() : Exception - $e")
            }
        }

        /**
         * Closing the server socket makes the blocking accept() in run() throw, which ends the
         * loop; the handler's RESTART messages are cleared as well.
         */
        fun cancel() {
            try {
                if (mmServerSocket != null) {
                    mmServerSocket!!.close()
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "cancel() : Could not close the connect socket - $e")
            }
            val outerHandler = outerHandler
            outerHandler?.removeMessages(MSG.RESTART)
        }

        fun onConnectedSocket(socket: BluetoothSocket) {
            val device = socket.remoteDevice

            if (device != null) {
                val address = device.address
                val activatedDevice = WatchData.getActivatedDevice(context)
                // The already active device is turned away and listening resumes after 20 s, as in
                // checkBLESwitchCondition.
                if (activatedDevice == address) {
                    LogHelper.logJoined(
                        "onConnectedSocket() : ignore - ", address,
                        " is already activated", CMLog, TAG
                    )
                    addSalogForSwitch(SALOG.SWITCH_RESULT_FAILED)
                    startServerWithTimeout(DELAYED.RESTART)
                    socketClose(socket)
                    return
                }

                if (isExistWearingWatch(address)) {
                    // If any watch are wearing, the auto switch must not proceed
                    CMLog.w(
                        TAG, "onConnectedSocket() : ignore - another watch is already wearing"
                    )
                    addSalogForSwitch(SALOG.SWITCH_RESULT_WEARING_DEVICE)
                    // restart() reaches this thread's restart() while it is still
                    // secureAcceptThread, closing the server socket and posting RESTART for 20 s.
                    restart()
                    socketClose(socket)
                    return
                }

                // The connection only signals the request, so it is closed before the switch is
                // queued; this runs on the accept thread, which is still alive for the isAlive
                // check.
                socketClose(socket)
                sendAutoSwitchIntent(device)
                startServerWithTimeout(DELAYED.SEND_INTENT)
            }
        }

        /**
         * This interface provides a way to restart the accept thread from the outside
         */
        fun restart() {
            // cancel() clears pending RESTART messages first, so the RESTART posted next is the
            // only one left.
            CMLog.i(TAG, "restart() : requested from outside")
            cancel()
            startServerWithTimeout(DELAYED.RESTART)
        }

        /**
         * Returns at once when the listen in init failed, which also makes isAlive false for later
         * switch attempts.
         */
        override fun run() {
            if (mmServerSocket == null) {
                CMLog.e(TAG, "AcceptThread() : mmServerSocket is null")
                return
            }

            var socket: BluetoothSocket? = null
            CMLog.m(TAG, "[AUTO_SWITCH] start service")

            // Listen to the server socket if we're not connected
            var isAlive = true
            // Ends either on an accept() exception, with socket still null, or after the first
            // accepted connection, so at most one connection is handled per thread.
            while (isAlive) {
                try {
                    // This is a blocking call and will only return
                    // on a successful connection or an exception
                    socket = mmServerSocket!!.accept()
                } catch (e: Exception) {
                    LogHelper.logException(
                        "AcceptThread() : socket's accept() method failed = ",
                        e, CMLog, TAG
                    )
                    // If we can't accept a connection then we're basically dead.
                    isAlive = false
                }

                if (socket != null) {
                    onConnectedSocket(socket)
                    if (mmServerSocket != null) {
                        // Closed after onConnectedSocket so no further client can connect until
                        // start() builds a new server socket.
                        mmServerSocket!!.close()
                    }
                    break
                }
            }
            CMLog.i(TAG, "AcceptThread() : END - socket type is $secure")
        }
    }
}
