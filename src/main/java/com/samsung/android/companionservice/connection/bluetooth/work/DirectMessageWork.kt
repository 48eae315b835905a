/*
 * Runs a Bluetooth RFCOMM server that accepts a link from the activated watch and exchanges JSON
 * messages over it. AcceptThread listens on the DirectProfileSecure record and gives each accepted
 * socket from the activated device to a new ConnectedThread, which replaces any earlier one.
 * ConnectedThread parses incoming messages, posts GMS update notices to the looper-bound handler,
 * answers feature exchanges and writes outgoing commands. start() and onConnectedSocket() swap the
 * threads under the same DirectMessageWork monitor. Restarts always go through the handler, so
 * start() runs on the given looper.
 */
package com.samsung.android.companionservice.connection.bluetooth.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.autoswitch.AutoSwitchFeature
import com.samsung.android.companionservice.connection.bluetooth.util.CommonUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.database.ConnectionDbManager
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.plugin.sharedlib.contentprovider.data.AutoSwitchData
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class DirectMessageWork(private val context: Context, private val looper: Looper) {
    companion object {
        private const val TAG = "DirectMessageWork"
        /**
         * Read once, when the companion object first loads, and shared by every AcceptThread this
         * class creates.
         */
        private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        const val DEFAULT_INTERVAL           = 1000   /* default advertising interval */
        const val MIN_INTERVAL = 120   /* max watch advertising interval for BLE auto switch */
    }

    object MSG {
        const val RESTART               = 1000
        const val WATCH_GMS_UPDATE      = 2000
    }

    object DELAYED {
        /**
         * Delay in milliseconds, 5000, before trying to start the server again after listening
         * fails.
         */
        const val RETRY                 = 5 * 1000
    }

    object SERVICE {
        val UUID_SECURE = UUID.fromString("cee50b63-5f79-4727-8b5d-504eb07e1e22")
        const val NAME = "DirectProfileSecure"
    }

    /**
     * Handles both message kinds on the given looper, so start() and the GMS bookkeeping never run
     * on the Bluetooth reader or accept threads.
     */
    private val innerHandler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG.RESTART -> {
                    CMLog.i(TAG, "handleMessage() : RESTART")
                    start()
                }
                MSG.WATCH_GMS_UPDATE -> {
                    // The type carried by the message is only logged here; the watch-side update
                    // is always recorded as "started".
                    val state = msg.obj as String
                    CMLog.i(TAG, "handleMessage() : WATCH_GMS_UPDATE - $state")
                    onGMSUpdateStateChange(true, "started")
                }
            }
        }
    }

    private var secureAcceptThread: AcceptThread? = null
    /**
     * Only one reader is kept; the current one is the thread that outgoing commands use.
     */
    private var connectedThread: ConnectedThread? = null
    /**
     * Set to the remote address on each accepted link, and needed before a watch-side GMS update
     * can be recorded.
     */
    var targetAddress: String? = null

    fun handleBluetoothAdapterStateChanged(state: Int) {
        if (BluetoothAdapter.STATE_ON == state) {
            CMLog.i(TAG, "handleBluetoothAdapterStateChanged() : service restart after BT on")
            // A delay of 0 still goes through the handler, so the restart runs on the looper
            // instead of the caller's thread.
            restartServerWithTimeout(0)
        }
    }

    /**
     * For watch events the stored targetAddress is used and the address parameter is ignored; for
     * phone events the caller must supply address. Any type other than "started" does nothing.
     */
    fun onGMSUpdateStateChange(fromWatch: Boolean, type: String, address: String = "") {
        if (fromWatch) {
            // Watch updates that arrive before any link has been accepted are dropped with a
            // warning.
            this.targetAddress ?: run {
                CMLog.w(TAG, "onGMSUpdateStateChange() : targetAddress is null")
                return
            }

            when (type) {
                "started" -> {
                    CMLog.m(TAG, "onGMSUpdateStateChange() : Watch - GMS")
                    WatchData.updateGMSUpdatingState(this.targetAddress!!, true, fromWatch)
                    ConnectionDbManager.insertConnectionDb(this.targetAddress, "gms_update", "watch")
                }
            }
        } else {
            when (type) {
                "started" -> {
                    CMLog.m(TAG, "onGMSUpdateStateChange() : Phone - GMS")
                    WatchData.updateGMSUpdatingState(address, true, fromWatch)
                    ConnectionDbManager.insertConnectionDb(address, "gms_update", "phone")
                }
            }
        }
    }

    /**
     * Sends nothing when there is no reader or its thread has finished.
     */
    fun requestSetDisconnectProfilesAll() {
        if(connectedThread != null && connectedThread!!.isAlive) {
            connectedThread?.sendToWatchDisconnectProfilesAll()
        }
    }

    fun restartServerWithTimeout(timeout: Int) {
        CMLog.i(TAG, "restartServerWithTimeout() : service will run after $timeout ms")
        // Pending restarts are dropped first, so only the latest request runs: calls with 0 and
        // then 5000 ms give a single start after 5000 ms.
        innerHandler.removeMessages(MSG.RESTART)
        innerHandler.sendEmptyMessageDelayed(MSG.RESTART, timeout.toLong())
    }

    fun sendToWatchGMSInstall(type: String) {
        if (connectedThread != null && connectedThread!!.isAlive) {
            connectedThread?.sendToWatchGMSInstall(type)
        }
    }

    @Synchronized
    fun start() {
        // Nothing starts unless CommonUtil reports that the process runs in the owner, and any
        // existing threads are left as they are.
        if (!CommonUtil.isProcessRunningInOwner(context)) {
            return
        }
        // The old link and listener are closed before the new listener is made, because each
        // AcceptThread opens its own server socket on the same UUID.
        if (connectedThread != null) {
            connectedThread!!.cancel()
            connectedThread = null
        }
        if (secureAcceptThread != null) {
            secureAcceptThread?.cancel()
            secureAcceptThread = null
        }

        // The innerHandler is passed down, so reader threads post GMS updates back to this looper.
        secureAcceptThread = AcceptThread(innerHandler).apply {
            name = "THR:CM_DirectMessageWork"
        }
        secureAcceptThread?.start()
        CMLog.i(TAG, "start() : AcceptThread for Direct Message Profile")
    }

    /**
     * Reads from one accepted socket until it fails or is closed, then closes the socket itself.
     */
    inner class ConnectedThread (private val mmSocket: BluetoothSocket, private val outerHandler: Handler?) : Thread() {
        private val mmInStream: InputStream = mmSocket.inputStream
        private val mmOutStream: OutputStream = mmSocket.outputStream
        /**
         * Each message is taken from a single read of at most 1024 bytes.
         */
        private val mmBuffer: ByteArray = ByteArray(1024)

        override fun run() {
            CMLog.i(TAG, "ConnectedThread() : BEGIN")
            var numBytes : Int

            while (true) {
                try {
                    // When the stream ends, read returns -1 and String(mmBuffer, 0, -1) throws, so
                    // the catch below closes the socket and ends the loop.
                    numBytes = mmInStream.read(mmBuffer)

                    val jsonMsg = String(mmBuffer, 0, numBytes)
                    CMLog.m(TAG, "[DIRECT_MSG] received message from watch : $jsonMsg")

                    val jsonObj = JSONObject(jsonMsg)
                    val msgId = jsonObj.getString("msgId")
                    val msgSender = jsonObj.getString("sender")

                    // Messages whose msgId matches neither case are ignored after parsing; a
                    // missing msgId or sender throws and ends the link.
                    when(msgId) {
                        "package_update_message" -> {
                            handlePackageUpdatedData(msgSender, jsonObj)
                        }
                        "connection_feature_exchange" -> {
                            handleFeatureExchange(jsonObj)
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.logException("ConnectedThread() : Input stream was disconnected - ", e, CMLog, TAG)
                    cancel()
                    break
                }
            }
        }

        /**
         * Only a watch-sent message about com.google.android.gms goes on to the handler; all
         * others are dropped.
         */
        private fun handlePackageUpdatedData(msgSender: String, jsonMsg: JSONObject) {
            val jsonData = jsonMsg.getJSONObject("data")
            val packageName = jsonData.getString("packageName")
            val type = jsonData.getString("type")

            if (msgSender == "watch" && packageName == "com.google.android.gms") {
                val msg = Message()
                msg.what = MSG.WATCH_GMS_UPDATE
                msg.obj = type
                // Any pending update that has not been handled yet is replaced, so only the newest
                // type is processed.
                outerHandler?.removeMessages(MSG.WATCH_GMS_UPDATE)
                outerHandler?.sendMessage(msg)
            }
        }

        /**
         * Decides whether BLE auto switch can be used, answers the watch with that result and
         * stores the category for the remote device. Errors are logged and not rethrown, so the
         * link stays open.
         */
        private fun handleFeatureExchange(jsonObject: JSONObject) {
            val jsonData = jsonObject.getJSONObject("data")
            try {
                val isWatchSupportBLEAS = jsonData.getBoolean("supportBLEAutoSwitch")

                val isPhoneSupportBLEAS = AutoSwitchFeature.isPhoneSupportBLEAutoSwitch()
                // A missing wristAdvInterval counts as 1000, which is above 120, so the result is
                // then false.
                val wristAdvIntervalInWatch = try{
                    jsonData.getInt("wristAdvInterval")
                } catch (e: JSONException) {
                    CMLog.e(TAG, "handleFeatureExchange", "wristAdvInterval : $e")
                    DEFAULT_INTERVAL
                }
                // Example: both sides support it and the interval is 100, so 100 <= 120 gives true
                // and WATCH_BAND_CATEGORY; an interval of 200 gives NOT_DEFINED_CATEGORY.
                val isTargetSupportAutoSwitch = isPhoneSupportBLEAS && isWatchSupportBLEAS &&
                        wristAdvIntervalInWatch <= MIN_INTERVAL
                //send to watch
                CMLog.w(TAG, "handleFeatureExchange", "requestBLEAS")
                sendFeatureExchange(isTargetSupportAutoSwitch)

                //write AutoSwitchFeature
                val autoSwitchType = if (isTargetSupportAutoSwitch) AutoSwitchData.WATCH_BAND_CATEGORY
                else AutoSwitchData.NOT_DEFINED_CATEGORY

                AutoSwitchFeature.writeDeviceAutoSwitchFeature(context, mmSocket.remoteDevice, autoSwitchType)

            } catch (e:Exception) {
                CMLog.e(TAG, "handleFeatureExchange", e.toString())
                e.printStackTrace()
            }

        }

        /**
         * The reply uses the same msgId as the request, with sender "mobile" and the decided flag
         * under data.
         */
        private fun sendFeatureExchange(requestAutoSwitch: Boolean) {
            val msgId = "connection_feature_exchange"
            val sender = "mobile"
            val jsonMsg = JSONObject().apply {
                put("msgId", msgId)
                put("sender", sender)
            }

            val dataMsg = JSONObject()
            dataMsg.put("supportBLEAutoSwitch", requestAutoSwitch)

            jsonMsg.put("data", dataMsg)
            CMLog.m(TAG, "sendFeatureExchange", jsonMsg.toString())
            val msg = jsonMsg.toString().toByteArray()
            // Writes go through the outer class's current connectedThread, not through this
            // instance.
            connectedThread?.write(msg)
        }

        /**
         * Write failures are logged only; callers get no signal that the bytes did not arrive.
         */
        private fun write(bytes: ByteArray) {
            try {
                mmOutStream.write(bytes)
            } catch (e: Exception) {
                LogHelper.logException("ConnectedThread() - write : error occurred when sending data = ", e, CMLog, TAG)
            }
        }

        /**
         * Closing the socket also makes a blocked read throw, which stops run().
         */
        fun cancel() {
            try {
                mmSocket.close()
            } catch (e: Exception) {
                LogHelper.logException("ConnectedThread() - cancel : could not close the connect socket = ", e, CMLog, TAG)
            }
        }

        fun sendToWatchDisconnectProfilesAll() {
            val msgId = "set_disconnect_bluetooth_profiles_all"
            val sender = "mobile"
            val msgType = 4
            val jsonMsg = JSONObject().apply {
                put("msgId", msgId)
                put("sender", sender)
                put("msgType", msgType)
            }
            CMLog.m(TAG, "sendToWatchDisconnectProfilesAll() : $jsonMsg")
            val sendMsg = jsonMsg.toString().toByteArray()
            connectedThread?.write(sendMsg)
        }

        /**
         * The type string is passed through to the watch unchanged under data.
         */
        fun sendToWatchGMSInstall(type: String) {
            val msgId = "package_update_message"
            val sender = "mobile"
            val jsonMsg = JSONObject().apply {
                put("msgId", msgId)
                put("sender", sender)
            }

            val dataMsg = JSONObject()
            dataMsg.put("packageName", "com.google.android.gms")
            dataMsg.put("type", type)

            jsonMsg.put("data", dataMsg)
            CMLog.m(TAG, "sendToWatchGMSInstall() : $jsonMsg")
            val msg = jsonMsg.toString().toByteArray()
            connectedThread?.write(msg)
        }
    }

    /**
     * Listens until accept() throws, which also happens when cancel() closes the server socket.
     */
    inner class AcceptThread(private val outerHandler: Handler?) : Thread() {
        /**
         * Declared before the init block, so init's assignment is not overwritten by this null
         * initializer.
         */
        private var mmServerSocket: BluetoothServerSocket? = null

        override fun run() {
            // When listening failed in init, the thread ends at once; a retry may already be
            // scheduled.
            mmServerSocket ?: run {
                CMLog.e(TAG, "AcceptThread() : mmServerSocket is null")
                return
            }
            CMLog.m(TAG, "[GMS_UPDATE] start service")

            var shouldLoop = true
            while (shouldLoop) {
                val socket: BluetoothSocket? = try {
                    mmServerSocket?.accept()
                } catch (e: Exception) {
                    LogHelper.logException("AcceptThread() : socket's accept() method failed = ", e, CMLog, TAG)
                    shouldLoop = false
                    null
                }

                // Each accepted socket is handled on this thread before accept() is called again.
                socket?.also {
                    onConnectedSocket(it)
                }
            }
            CMLog.i(TAG, "AcceptThread() : END - socket type is secure")
        }

        init {
            try {
                mmServerSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(SERVICE.NAME, SERVICE.UUID_SECURE)
            } catch (e: IOException) {
                CMLog.w(TAG, "AcceptThread() : socket type = secure, listen() failed = $e")
                // After an IOException a restart is scheduled 5000 ms later; other exceptions are
                // only logged and schedule nothing.
                restartServerWithTimeout(DELAYED.RETRY)
            } catch (e: Exception) {
                LogHelper.logException("AcceptThread() : ", e, CMLog, TAG)
            }
            CMLog.i(TAG, "AcceptThread() : init done $mmServerSocket")
        }

        /**
         * Keeps a link only from the device WatchData reports as activated; any other device's
         * socket is closed and the listener keeps waiting.
         */
        fun onConnectedSocket(socket: BluetoothSocket) {
            val remoteDevice = socket.remoteDevice
            remoteDevice ?: return
            val readyToSwitch = remoteDevice.address == WatchData.getActivatedDevice(context)
            if (!readyToSwitch) {
                try {
                    socket.close()
                } catch (e: Exception) {
                    LogHelper.logException("AcceptThread() - onConnectedSocket : could not close the socket = ", e, CMLog, TAG)
                }
                return
            }

            // Uses the same monitor as start(), so a restart cannot interleave with replacing the
            // reader.
            synchronized(this@DirectMessageWork) {
                if (connectedThread != null) {
                    connectedThread?.cancel()
                    connectedThread = null
                }

                // Set before the new reader starts, so GMS updates from it are recorded against
                // this device.
                targetAddress = remoteDevice.address
                connectedThread = ConnectedThread(socket, outerHandler)
                connectedThread?.start()
            }
            CMLog.i(TAG, "AcceptThread() - onConnectedSocket : ConnectedThread start")
        }

        fun cancel() {
            try {
                mmServerSocket?.close()
            } catch (e: Exception) {
                LogHelper.logException("AcceptThread() - cancel : could not close the connect socket = ", e, CMLog, TAG)
            }
        }
    }
}
