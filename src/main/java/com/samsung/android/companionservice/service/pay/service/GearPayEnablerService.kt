/*
 * Runs a bound service that takes Messenger requests from other apps, checks each sender's
 * signature, and answers with watch and account data or with a pay enabler code fetched from a
 * server. onCreate builds one PhoneHandler on the main looper and wraps it in the Messenger whose
 * binder onBind returns, so requests arrive in handleMessage one at a time. handleMessage
 * dispatches on msg.what, and most cases reply at once through WatchPayUtil.sendReply to
 * msg.replyTo. CONN_ENABLER instead copies the request and hands it to a main-thread coroutine,
 * and handleConnEnabler replies later from the network callback.
 */
package com.samsung.android.companionservice.service.pay.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.service.SPayCompanion
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.service.pay.server.WatchPayServerCB
import com.samsung.android.companionservice.service.pay.server.WatchPayServerNetworkManager

import java.security.NoSuchAlgorithmException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GearPayEnablerService : Service() {
    val TAG = "GearPayEnablerService"
    var gearPay = SPayCompanion()
    private var startId: Int = 0
    private lateinit var mPhoneHandler: PhoneHandler
    private lateinit var mMessenger: Messenger

    /**
     * Every bind gets the same Messenger binder; onCreate always runs before onBind, so the
     * lateinit field is already set.
     */
    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind")
        return mMessenger.binder
    }

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        super.onCreate()
        // Handler() with no looper binds to the looper of the calling thread; onCreate runs on the
        // main thread, so messages are handled there in arrival order.
        mPhoneHandler = PhoneHandler(applicationContext)
        mMessenger = Messenger(mPhoneHandler)
        SPayCompanion()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * A null intent, which the system passes when it restarts a sticky service after its process
     * died, stops that start and asks not to be restarted; otherwise the start id is kept and the
     * base class's default return value is used.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand")
        if (intent == null) {
            stopSelf(startId)
            return Service.START_NOT_STICKY
        }
        this.startId = startId

        return super.onStartCommand(intent, flags, startId);
    }

    class PhoneHandler(context: Context) : Handler() {
        val TAG = "SPay" + PhoneHandler::class.java.simpleName

        /**
         * Set once in init from a non-null constructor argument, so the null checks and !! below
         * always find a value.
         */
        private var mContext: Context?

        private val CONN_ENABLER = 3001
        private val CONN_REQ_FOTA = 3002
        private var CONN_REQ_INFO = 3003
        private val CONN_REQ_INSTALL_WGT = 3004
        private val CONN_REQ_CHECK_INSTALL = 3005
        private val CONN_REQ_REMOVE_UPDATE_NOTIFICATION = 3006
        private val CONN_REQ_GET_GEAR_PAY_APP_VERSION = 3007
        private val CONN_REQ_GET_GEAR_POWER_SAVING_MODE = 3008
        private val CONN_REQ_SET_STAY_CONNECTED_USING_HIPRI = 3009
        private val CONN_REQ_REMOTE_CONNECTION_SETTING = 3010

        init {
            mContext = context
        }

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage : " + msg.what + ":" + msg.arg1 + ":" + msg.arg2)

            Log.i(
                TAG,
                "handleMessage() - " + msg.sendingUid + " : " + mContext?.packageManager?.getNameForUid(
                    msg.sendingUid
                )
            )

            // Requests whose sending uid fails WatchPayUtil.validateCallerSignature are dropped
            // with no reply, so the caller's replyTo never hears back.
            if (!WatchPayUtil.validateCallerSignature(mContext!!, msg.sendingUid)) {
                Log.e(TAG, "Access denied!!")
                return
            }
            // Shared by the CONN_REQ_INFO and power saving mode replies; CONN_ENABLER builds its
            // own bundle later in the server callback.
            var replyData = Bundle()
            if (msg.what == CONN_ENABLER) {
                Log.d(TAG, "CONN_ENABLER")
                val data = HashMap<String, String>()
                var key: String
                var value: String?
                for (ks in msg.data.keySet()) {
                    key = ks
                    value = msg.data.getString(key)
                    // Every extra must be a String: Bundle.getString returns null for a non-String
                    // value, and the !! then throws inside handleMessage.
                    data[key] = value!!
                }
                // The data map and replyTo are copied out before the coroutine starts because the
                // Looper recycles msg after handleMessage returns, which clears its fields.
                val replyTo = msg.replyTo

                // handleConnEnabler runs in a later main-thread turn, after this call and the
                // super call below have finished.
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i(TAG, "CONN_ENABLER() replyTo exists - " + (replyTo != null))
                    handleConnEnabler(data, replyTo)
                }

            } else if (msg.what == CONN_REQ_FOTA) {
                Log.d(TAG, "CONN_REQ_FOTA")

                try {
                    // Failures from the update handler are only printed; no reply is sent for this
                    // request in either case.
                    SoftwareUpdateEventHandler.softwareUpdate(mContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (msg.what == CONN_REQ_INFO) {
                Log.d(TAG, "CONN_REQ_INFO")

                // When no watch is current, the apply block is skipped and the reply carries only
                // guid.
                val watch = SPayCompanion().getCurrentWatch()

                watch?.apply {
                    replyData.putString("csc", if (mContext == null) null else salesCode)
                    replyData.putString("model", if (mContext == null) null else modelNumber)
                    replyData.putString("modelName", if (mContext == null) null else modelName)
                    replyData.putString(
                        "serialNumber",
                        if (mContext == null) null else serial
                    )
                    replyData.putString(
                        "countryCode",
                        if (mContext == null) null else getCountryCode(mContext!!)
                    )
                    replyData.putString(
                        "softwareVersion",
                        if (mContext == null) null else softwareVersion
                    )
                    replyData.putString(
                        "vender",
                        Build.MANUFACTURER.lowercase(Locale.ROOT)
                    )
                    replyData.putString(
                        "currentGearPlatformVersion",
                        if (mContext == null) null else watchSDKVersion
                    )
                    replyData.putString("osVersion", wearOSVersion)
                    replyData.putString(
                        "aliasName",
                        aliasName()
                    )
                }
                // guid is the user_id preference, or an empty string when it was never stored.
                replyData.putString(
                    "guid",
                    mContext!!.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
                        .getString("user_id", "")
                )
                // The reply goes out with what set to CONN_REQ_INFO and the two middle arguments
                // null.
                WatchPayUtil.sendReply(CONN_REQ_INFO, null, null, replyData, msg.replyTo)
            } else if (msg.what == CONN_REQ_INSTALL_WGT || msg.what == CONN_REQ_CHECK_INSTALL) {
                // Install requests are accepted without any action.
            } else if (msg.what == CONN_REQ_REMOVE_UPDATE_NOTIFICATION) {
                Log.d(TAG, "MODE_REQ_REMOVE_UPDATE_NOTIFICATION request")
                mContext?.let {
                    WatchPayUtil.cancelAppUpdateNotification(it)
                }
            } else if (msg.what == CONN_REQ_GET_GEAR_POWER_SAVING_MODE) {
                // The mode flag travels as 1 or 0 in the second sendReply argument, alongside the
                // still empty replyData bundle.
                val isOtherDevicesEnaled =
                    if (SPayCompanion().getPSMode()) 1 else 0
                WatchPayUtil.sendReply(
                    CONN_REQ_GET_GEAR_POWER_SAVING_MODE,
                    isOtherDevicesEnaled,
                    null,
                    replyData,
                    msg.replyTo
                )
            }

            // Message codes not matched above, such as 3007, 3009 and 3010, reach only this call,
            // which does nothing in Handler, and they get no reply.
            super.handleMessage(msg)
        }

        /**
         * Fills in the request for the server: userId from preferences, stub as a hash of the
         * watch serial, and debugOption defaulting to N. It then asks WatchPayServerNetworkManager
         * for the enabler code and relays the server's map to replyTo. These entries overwrite any
         * caller-sent keys of the same names. When a watch exists the reply comes from onComplete;
         * when none does, an empty bundle is sent at once.
         */
        private fun handleConnEnabler(data: HashMap<String, String>, replyTo: Messenger?) {
            Log.i(TAG, "handleConnEnabler() called")
            var debugOption: String? = data["debugOption"]
            val id = mContext!!.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
                .getString("user_id", "")
            val watch = SPayCompanion().getCurrentWatch()

            watch?.apply {

                var stub = ""
                try {
                    // If the hash algorithm is unavailable, stub stays an empty string and the
                    // request still goes out.
                    stub = WatchPayUtil.getParamHash(serial).toString()
                } catch (e: NoSuchAlgorithmException) {
                    Log.e(TAG, "exception in handleConnEnabler()", e)
                }

                // A missing or empty debugOption becomes N; any other value passes through
                // unchanged.
                if (debugOption == null || debugOption == "") {
                    debugOption = "N"
                }

                id?.let {
                    data["userId"] = id
                }
                data["stub"] = stub
                data["debugOption"] = debugOption

                // Example: a level that is absent or "" gives PRD; any non-empty value is used
                // exactly as sent.
                val level = if (TextUtils.isEmpty(data["level"]) == true) {
                    "PRD"
                } else {
                    data["level"]!!
                }

                // Looks up the server URL for this country code and level on the same manager
                // instance, just before the enabler request.
                WatchPayServerNetworkManager.getInstance(mContext!!)
                    .getServerURL(2, getCountryCode(mContext!!), level)

                WatchPayServerNetworkManager.getInstance(mContext!!)
                    .getPayEnablerCode(watch, data, object : WatchPayServerCB {

                        override fun onComplete(
                            success: Boolean,
                            errorMessage: String?,
                            msg: HashMap<String, String>
                        ) {
                            Log.i(TAG, "got server response -> $success")
                            // Every entry of the server's map becomes a string extra; success and
                            // errorMessage are only logged, so the caller reads the outcome from
                            // the map.
                            val replyData = Bundle()
                            msg.forEach { (t, u) ->
                                replyData.putString(t, u)
                            }
                            Log.i(TAG, "calling sendReply() - " + (replyTo != null))
                            WatchPayUtil.sendReply(CONN_ENABLER, null, null, replyData, replyTo)
                        }
                    })
            } ?: run {
                // Without a current watch the caller still gets a CONN_ENABLER reply, carrying an
                // empty bundle.
                Log.e(TAG, "watch info not found")
                WatchPayUtil.sendReply(CONN_ENABLER, null, null, Bundle(), replyTo)
            }
        }
    }
}
