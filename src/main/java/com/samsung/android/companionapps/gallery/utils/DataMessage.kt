/*
 * Wraps one payload that travels either as a wearable DataMap item or as a MessageSender.Message,
 * behind the same typed get and put calls. The path-and-context constructor picks the transport
 * from the watch's stored preference. Getters read the DataMap first and fall back to the message.
 * Puts go to the request builder's map when a DataMap is held, and otherwise to the message.
 * sendData ships the data item request if there is one, and otherwise sends the message to the
 * stored node id.
 */
package com.samsung.android.companionapps.gallery.utils

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.transfer.DataMapRequest

class DataMessage(
    private var dataMap: DataMap? = null,
    private var message: MessageSender.Message? = null,
    private var path: String? = null
) {
    val TAG = "DataMessage"

    /**
     * This is the builder whose map receives puts and which sendData passes to DataMapRequest;
     * only the path-and-context constructor sets it.
     */
    private var putDataMapRequest: PutDataMapRequest? = null

    init {
        if (dataMap != null && message != null) {
            Log.e(TAG, "must have a non-null parameter")
        } else if (dataMap == null && message == null){
            Log.e(TAG, "pass only 1 null parameter")
        }
    }
    constructor(message: MessageSender.Message?) : this (null, null, null) {
        this.message = message
    }

    /**
     * Goes from the stored node id to a device id and then to that device's preference repository,
     * and builds a Message only when the repository reports message client support; a null device
     * id leads to the data map branch, a null context creates neither payload, and path must be
     * non-null because both branches use path!!.
     */
    constructor(path: String?, context: Context?) : this (null, null, null) {
        this.path = path
        context?.let {
            val state = SAGalleryConnectionState.getInstance()
            val nodeId = state.getNodeIdFromPreference(it)
            Log.i(TAG, "nodeId = $nodeId")
            val deviceId = state.getDeviceIdFromNodeId(nodeId)
            val prefRepo = deviceId?.let { id ->
                SAGalleryPreferenceRepository(it, id)
            }

            Log.i(TAG, "preferenceRepository = $prefRepo")

            if (prefRepo?.getIsWatchSupportMsgClient() == true) {
                Log.i(TAG, "create message client: $path")
                message = MessageSender.Message(path!!)
            } else {
                Log.i(TAG, "create dataMap client: $path")
                // If getDataMap returns null, both dataMap and putDataMapRequest stay null.
                DataMapRequest.getDataMap(path!!)?.let { dataMapBuilder ->
                    putDataMapRequest = dataMapBuilder
                    dataMap = dataMapBuilder.dataMap
                }
            }
        }
    }

    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    fun getInt(key: String): Int {
        // The Elvis chain returns the DataMap value if a DataMap is held, else the message value,
        // else 0 when neither is set.
        return dataMap?.getInt(key, 0) ?: message?.getInt(key) ?: 0
    }

    fun getLong(key: String): Long {
        return dataMap?.getLong(key, 0L) ?: message?.getLong(key) ?: 0L
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return dataMap?.getBoolean(key, def) ?: message?.getBoolean(key, def) ?: def
    }

    fun getInt(key: String, def: Int): Int {
        return dataMap?.getInt(key, def) ?: message?.getInt(key, def) ?: def
    }

    fun getLong(key: String, def: Long): Long {
        return dataMap?.getLong(key, def) ?: message?.getLong(key, def) ?: def
    }

    fun getIntegerArrayList(key: String): ArrayList<Int>? {
        // Copying the mutable property into a local lets Kotlin smart-cast it; the message branch
        // uses !!, so it throws NullPointerException when neither payload is set.
        val dataMap = this.dataMap
        return if (dataMap != null) dataMap.getIntegerArrayList(key) else message!!.getIntegerArrayList(key)
    }

    fun getLongArray(key: String): LongArray? {
        val dataMap = this.dataMap
        // The message side holds a list, which is converted here to a LongArray; a null list gives
        // null.
        return if (dataMap != null) dataMap.getLongArray(key) else message!!.getLongArrayList(key)?.toLongArray()
    }

    fun getString(key: String): String? {
        val dataMap = this.dataMap
        // Unlike the other collection getters, this one uses ?., so it returns null when neither
        // payload is set and converts any stored message value with toString.
        return if (dataMap != null) dataMap.getString(key) else message?.getValue(key)?.toString()
    }

    fun getStringArray(key: String): Array<String>? {
        val dataMap = this.dataMap
        return if (dataMap != null) dataMap.getStringArray(key) else message!!.getStringArrayList(key)?.toTypedArray()
    }

    fun getStringArrayList(key: String): ArrayList<String>? {
        val dataMap = this.dataMap
        return if (dataMap != null) dataMap.getStringArrayList(key) else message!!.getStringArrayList(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        // The check is on dataMap but the write goes through putDataMapRequest, so the value lands
        // in the map that sendData sends; with no builder held, the ?. skips the write.
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putBoolean(key, value)
        } else {
            message?.putValue(key, value)
        }
    }

    fun putInt(key: String, value: Int) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putInt(key, value)
        } else {
            message?.putValue(key, value)
        }
    }

    fun putLong(key: String, value: Long) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putLong(key, value)
        } else {
            message?.putValue(key, value)
        }
    }

    fun putLongArray(key: String, value: LongArray) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putLongArray(key, value)
        } else {
            // Array and list puts use message!!, so they throw when neither payload exists, while
            // scalar puts just skip.
            message!!.putValue(key, value)
        }
    }

    fun putString(key: String, value: String) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putString(key, value)
        } else {
            message?.putValue(key, value)
        }
    }

    fun putStringArray(key: String, value: Array<String>) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putStringArray(key, value)
        } else {
            message!!.putValue(key, value)
        }
    }

    fun putStringArrayList(key: String, value: ArrayList<String>) {
        if (dataMap != null) {
            putDataMapRequest?.dataMap?.putStringArrayList(key, value)
        } else {
            message!!.putValue(key, value)
        }
    }

    fun sendData(context: Context?, msg: String, tag: String, isHandleError: Boolean = false, action: ((result: Any?) -> Unit)? = null) {
        // The data item path wins whenever a builder exists; otherwise, with no stored node id,
        // nothing is sent and action is not called here.
        val builder = putDataMapRequest
        if (builder != null) {
            Log.i(TAG, "send dataMap client")
            DataMapRequest.dataItemSuccessStatus(builder, context, msg, tag, isHandleError, action)
        } else {
            Log.i(TAG, "send message client")
            SAGalleryConnectionState.getInstance().getNodeIdFromPreference(context)?.let { nodeId ->
                MessageSender.sendMessage(context!!, nodeId, message!!, isHandleError, action)
            }
        }
    }

}
