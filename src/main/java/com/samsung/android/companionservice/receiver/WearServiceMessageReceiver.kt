/*
 * Receives Wearable messages on one fixed path, reads a JSON body of feature names and versions,
 * and stores each pair in shared preferences under the sending node's id. onMessageReceived
 * filters on the path and hands the payload, decoded to a string, to processWearServiceMessage on
 * a Default-dispatcher coroutine. That method first maps the text with Gson. When the mapping
 * leaves the data list null, it falls back to parseWearServiceMessage, which reads the same keys
 * with org.json. Both routes store entries through setWearServiceFeatureSpec. Each of these three
 * steps catches and only logs its own exceptions.
 */
package com.samsung.android.companionservice.receiver

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.model.FeatureInfo
import com.samsung.android.companionservice.model.WearServiceFeatureSpec
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.utils.WearServiceSharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class WearServiceMessageReceiver : WearableListenerService() {
    /**
     * One preference helper is shared by every message this service instance handles, on whichever
     * coroutine thread runs it.
     */
    private val sharedPrefUtil = WearServiceSharedPrefUtil()

    /**
     * Fallback reader, called only when Gson produced no data list. The org.json getters throw on
     * a missing key or a wrong type, so one bad entry ends the loop, and entries stored before it
     * stay stored. specVersion is read only for logging.
     */
    private fun parseWearServiceMessage(receivedString: String, sourceNodeId: String) {
        TLSLog.i(TAG, "[parseWearServiceMessage] wear service feature spec receiver: $Companion, message: $receivedString]")

        try {
            val dataObject = JSONObject(receivedString)
            val dataArray = dataObject.getJSONArray(WearServiceMessageJsonKeys.DATA.value)
            val specVersion = dataObject.getInt(WearServiceMessageJsonKeys.SPEC_VERSION.value)
            TLSLog.i(TAG, "[parseWearServiceMessage] wear service feature \ndata size: [${dataArray.length()}]\nspecVersion: [$specVersion]")

            // A data array of two objects gives two store calls, in array order, each with the
            // same sourceNodeId.
            for (index in 0 until dataArray.length()) {
                val featureName = dataArray.getJSONObject(index).getString(WearServiceMessageJsonKeys.FEATURE_NAME.value)
                val version = dataArray.getJSONObject(index).getInt(WearServiceMessageJsonKeys.VERSION.value)
                setWearServiceFeatureSpec(FeatureInfo(featureName, version), sourceNodeId)
            }
        } catch (exception: Exception) {
            LogHelper.logException("[parseWearServiceMessage], exception: ", exception.message, TLSLog, TAG)
        }
    }

    private fun processWearServiceMessage(receivedString: String, sourceNodeId: String) {
        TLSLog.i(TAG, "[processWearServiceMessage] with received string: [$receivedString] sourceNodeId: [$sourceNodeId]")

        try {
            // Malformed JSON throws into the catch below, so nothing is stored and the last
            // connected node is not updated.
            val recData = Gson().fromJson(receivedString, WearServiceFeatureSpec::class.java)

            TLSLog.i(TAG, "[processWearServiceMessage] wear service feature \ndata size: [${recData.data?.size}]\nspecVersion: [${recData.specVersion}]")

            // After the fallback runs, the forEach below does nothing because data is still null,
            // so no entry is stored twice.
            if (recData.data == null) {
                parseWearServiceMessage(receivedString, sourceNodeId)
            }

            // Runs for every message that Gson could map, including one whose data list is null or
            // empty.
            sharedPrefUtil.setLastConnectedNodeIfRequired(sourceNodeId)

            recData.data?.forEach { currentData ->
                setWearServiceFeatureSpec(currentData, sourceNodeId)
            }
        } catch (exception: Exception) {
            LogHelper.logException("[processWearServiceMessage], exception: ", exception.message, TLSLog, TAG)
        }
    }

    /**
     * Null entries and entries with a null featureName are skipped without logging; the version is
     * passed on as given.
     */
    private fun setWearServiceFeatureSpec(data: FeatureInfo?, nodeId: String) {
        try {
            data?.let {
                TLSLog.i(TAG, "[setWearServiceFeatureSpec] feature name :  ${data.featureName}, version : ${data.version}")
                val featureName = data.featureName

                featureName?.let {
                    sharedPrefUtil.setFeatureDataToSharedPrefByNodeId(nodeId, featureName, data.version)
                }
            }
        } catch (e: Exception) {
            LogHelper.logException("[setWearServiceFeatureSpec], Exception details : ", e.message, TLSLog, TAG)
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        TLSLog.i(TAG, " Wear service Message received, path: [${messageEvent.path}] from sourceNodeId: [${messageEvent.sourceNodeId}]")

        if (messageEvent.path == WEARSERVICE_FEATURE_SPEC_PATH) {
            TLSLog.i(TAG, "wear service feature spec found")
            // A new scope is built for each message. Parsing and preference writes run on
            // Dispatchers.Default instead of the thread that delivered the event.
            CoroutineScope(Dispatchers.Default).launch {
                // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
                // Android.
                processWearServiceMessage(String(messageEvent.data), messageEvent.sourceNodeId)
            }
        }
    }

    companion object {
        private const val TAG = "WearServiceMessageReceiver"
        /**
         * Messages on any other path are logged and otherwise ignored.
         */
        private const val WEARSERVICE_FEATURE_SPEC_PATH = "/wearservices/feature/spec"
    }
}
