/*
 * Exchanges Bixby data with a paired wearable node over the Wear OS Data Layer, in three styles.
 * Readers wait through receive for a message on a fixed path and decode its JSON with the injected
 * Json. Writers turn an argument into a string and send it as a message on the path plus "/POST"
 * through send. get and post exchange DataItems under "/GET" and "/POST" suffixes. send, get and
 * post catch every exception and report false or an empty map, while the get* readers catch
 * nothing, so receive or decoding failures reach their callers.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.bixby.data.Onboarding
import com.samsung.android.companionapps.bixby.data.OnboardingFinished
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.auth.AuthCode
import com.samsung.android.companionapps.bixby.data.auth.BixbyFamilyOrganizerConfirmResult
import com.samsung.android.companionapps.bixby.data.auth.BixbyMinorAuthorization
import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData
import com.samsung.android.companionapps.bixby.data.exception.BixbyMessageSendFailException
import com.samsung.android.companionapps.bixby.data.quickCommands.ChangedQuickCommand
import com.samsung.android.companionapps.bixby.data.quickCommands.QuickCommands
import com.samsung.android.companionapps.bixby.data.settings.BixbyAboutPage
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.data.settings.BixbySettings
import com.samsung.android.companionapps.bixby.data.settings.LanguagePackOnDevice
import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchCurrentStatus
import com.samsung.android.companionapps.bixby.data.watch.ConnectedDeviceInfo
import com.samsung.android.companionapps.bixby.data.watch.MediaInfo
import com.samsung.android.companionapps.bixby.data.watch.WatchInfo
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.ext.await
import com.samsung.android.companionapps.bixby.ext.awaitDataItem
import com.samsung.android.companionapps.bixby.ext.awaitReceiveMessage
import com.samsung.android.companionapps.bixby.ext.awaitSendMessage
import com.samsung.android.companionapps.bixby.infrastructure.mapper.mapToMap
import com.samsung.android.companionapps.bixby.util.BLog
import kotlin.reflect.full.createType
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class DataLayerBixbyCommunicator(
    private val context: Context,
    private val json: Json,
) : WearBixbyCommunicator {

    /**
     * Waits for a message on [path] from the node; retries once after a short delay
     * if the first attempt fails while the node is still connected.
     */
    private suspend fun receive(nodeId: String, path: String, timeoutMillis: Long): String {
        BLog.d(TAG, "receive() : $path")
        val client = Wearable.getMessageClient(context)
        return try {
            client.awaitReceiveMessage(nodeId, path, timeoutMillis)
        } catch (e: BixbyMessageSendFailException) {
            // The node is checked only after a 2000 ms pause, and the receive is retried only
            // once; a second failure propagates uncaught. Exceptions other than
            // BixbyMessageSendFailException skip the retry entirely.
            delay(2000L)
            if (isConnected(nodeId)) {
                BLog.w(TAG, "awaiting message receiving failed, retrying : $path")
                client.awaitReceiveMessage(nodeId, path, timeoutMillis)
            } else {
                throw e
            }
        }
    }

    /**
     * Request/response over DataItems: it writes the arguments to path + "/GET" and awaits,
     * through awaitDataItem, the item at path + "/POST". It then flattens that item's DataMap to
     * strings. For example, a call for "/bixby/watchManager/watchInfo" puts ".../watchInfo/GET"
     * and waits for ".../watchInfo/POST". Any exception yields an empty map, so callers cannot
     * tell a failure from an empty reply.
     */
    override suspend fun get(
        nodeId: String,
        path: String,
        argMap: Map<String, String>
    ): Map<String, String> {
        return try {
            BLog.d(TAG, "get() : $path")

            val client = Wearable.getDataClient(context)
            // Caller arguments are written first and the timestamp afterwards. A caller key named
            // "timestamp" is therefore overwritten, and repeated calls with equal arguments still
            // change the item's data.
            val dataMapRequest = PutDataMapRequest.create("$path/GET").apply {
                argMap.entries.forEach { (t, u) -> dataMap.putString(t, u) }
            }.apply {
                dataMap.putCurrentTimeStamp()
                // An urgent item is handed to the Data Layer for immediate delivery instead of a
                // delayed batch sync.
                setUrgent()
            }
            val dataMapItem = client.awaitDataItem(dataMapRequest.asPutDataRequest(), "$path/POST")
            dataMapItem.dataMap.mapToMap()
        } catch (e: Exception) {
            BLog.e(TAG, "get() : $path exception ${e.message}")
            emptyMap()
        }
    }

    /**
     * Uses a 20000 ms timeout, twice the 10000 ms used by most readers; getPrivacySettings uses
     * the same longer wait.
     */
    override suspend fun getAboutPage(nodeId: String): BixbyAboutPage {
        BLog.i(TAG, "getAboutPage")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/aboutpage",
            timeoutMillis = 20000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/aboutpage : $jsonString")

        // Decoding as a nullable type accepts the JSON text "null", which the elvis turns into
        // IllegalStateException. Malformed or mismatched text throws from decodeFromString itself.
        return json.decodeFromString<BixbyAboutPage?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * Unlike the other readers, it logs only that the message arrived, not its content. It returns
     * just the authCode field of the decoded AuthCode.
     */
    override suspend fun getAuthCode(nodeId: String): String {
        BLog.i(TAG, "getAuthCode")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/authCode",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/authCode received")

        return (json.decodeFromString<AuthCode?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")).authCode
    }

    override suspend fun getDebugSettings(nodeId: String): BixbyDebugSettings {
        BLog.i(TAG, "getDebugSettings")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/debugSettings",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/debugSettings : $jsonString")

        return json.decodeFromString<BixbyDebugSettings?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * The message is a bare JSON boolean, such as "true", decoded straight to Boolean.
     */
    override suspend fun getDowngradeAllAgreedTnCs(nodeId: String): Boolean {
        BLog.i(TAG, "getDowngradeAllAgreedTnCs")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/debugSettings/downgradeTncs",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/debugSettings/downgradeTncs : $jsonString")

        return json.decodeFromString<Boolean?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    override suspend fun getOnboarding(nodeId: String): Onboarding {
        BLog.i(TAG, "getOnboarding")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/provisioning/onboarding",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/provisioning/onboarding : $jsonString")

        return json.decodeFromString<Onboarding?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    override suspend fun getOnboardingFinished(nodeId: String): OnboardingFinished {
        BLog.i(TAG, "getOnboardingFinished")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/onboardingFinished",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/onboardingFinished : $jsonString")

        return json.decodeFromString<OnboardingFinished?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    override suspend fun getPrivacySettings(nodeId: String): BixbyPrivacySettings {
        BLog.i(TAG, "getPrivacySettings")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/privacysettings",
            timeoutMillis = 20000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/privacysettings : $jsonString")

        return json.decodeFromString<BixbyPrivacySettings?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    override suspend fun getSettings(nodeId: String): BixbySettings {
        BLog.i(TAG, "getSettings")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/settings",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/settings : $jsonString")

        return json.decodeFromString<BixbySettings?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * Reads the same kind of message that BixbySummaryUpdaterImpl can later post as its summary
     * text, through its caller.
     */
    override suspend fun getSummaryData(nodeId: String): BixbySummaryData {
        BLog.i(TAG, "getSummaryData")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/debugSettings/summary",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/debugSettings/summary : $jsonString")

        return json.decodeFromString<BixbySummaryData?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * Like the downgrade flag, the reply is a bare JSON boolean, not an object.
     */
    override suspend fun getUnlinkDeviceStatus(nodeId: String): Boolean {
        BLog.i(TAG, "getUnlinkDeviceStatus")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/unlinkDevice",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/unlinkDevice : $jsonString")

        return json.decodeFromString<Boolean?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * Returns only the isDeviceLocked field, so true means the watch reported itself locked, not
     * merely reachable.
     */
    override suspend fun getWatchCurrentStatus(nodeId: String): Boolean {
        BLog.i(TAG, "getWatchCurrentStatus")
        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/watchCurrentStatus",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/bixbyvoice/watchCurrentStatus : $jsonString")

        return (json.decodeFromString<BixbyWatchCurrentStatus?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")).isDeviceLocked
    }

    /**
     * Uses the DataItem exchange instead of receive. If get fails and returns an empty map, all
     * three fields become "" and this method returns normally instead of throwing.
     */
    override suspend fun getWatchInfo(nodeId: String): WatchInfo {
        BLog.i(TAG, "getWatchInfo started")
        val map = mapOf("requestNodeId" to nodeId)
        val result = get(nodeId, "/bixby/watchManager/watchInfo", map)
        // A missing key maps to an empty string, so a partial reply still builds a WatchInfo.
        val deviceId: String = result["deviceId"] ?: ""
        val watchAliasName = result["watchAliasName"] ?: ""
        val btAddress = result["btAddress"] ?: ""
        BLog.i(TAG, "getWatchInfo finished")

        return WatchInfo(
            watchId = deviceId,
            aliasName = watchAliasName,
            btAddress = btAddress
        )
    }

    override suspend fun getWearBixbyClientInfo(nodeId: String): WearBixbyClientInfo {
        BLog.i(TAG, "getWearBixbyClientInfo")

        val jsonString = receive(
            nodeId = nodeId,
            path = "/bixby/plugin/assistantHome",
            timeoutMillis = 10000
        )
        BLog.d(TAG, "json at /bixby/plugin/assistantHome : $jsonString")

        return json.decodeFromString<WearBixbyClientInfo?>(jsonString)
            ?: throw IllegalStateException("fail to create instance with $json")
    }

    /**
     * True when nodeId appears among the currently connected nodes; receive relies on this before
     * it retries.
     */
    override suspend fun isConnected(nodeId: String): Boolean {
        return Wearable.getNodeClient(context).connectedNodes.await().any { it.id == nodeId }
    }

    /**
     * One-way DataItem write to path + "/POST". It returns true once putDataItem completes with a
     * non-null item and does not wait for any reply. Unlike get, urgency is set on the converted
     * PutDataRequest.
     */
    override suspend fun post(path: String, argMap: Map<String, String>): Boolean {
        return try {
            BLog.d(TAG, "post() : $path")

            val client = Wearable.getDataClient(context)
            val dataMapRequest = PutDataMapRequest.create("$path/POST").apply {
                argMap.entries.forEach { (t, u) -> dataMap.putString(t, u) }
            }.apply {
                dataMap.putCurrentTimeStamp()
            }
            val writeDataRequest = dataMapRequest.asPutDataRequest()
            writeDataRequest.setUrgent()
            client.putDataItem(writeDataRequest).await() != null
        } catch (e: Exception) {
            BLog.e(TAG, "post() : $path exception ${e.message}")
            false
        }
    }

    /**
     * A String argument is sent verbatim. Any other value is encoded with a serializer looked up
     * from its runtime class. For example, OnboardingFinished(false) becomes its JSON object and a
     * Boolean becomes "true". A missing serializer or a send error is logged and returns false.
     */
    override suspend fun send(nodeId: String, path: String, arg: Any): Boolean {
        return try {
            BLog.d(TAG, "send() : $path")

            val client = Wearable.getMessageClient(context)
            val argString = arg as? String ?: json.encodeToString(
                json.serializersModule.serializer(arg::class.createType()),
                arg
            )
            // The message goes to path + "/POST", while the readers above listen on the bare path.
            client.awaitSendMessage(nodeId, "$path/POST", argString)
        } catch (e: Exception) {
            BLog.e(TAG, "send() : $path exception ${e.message}")
            false
        }
    }

    /**
     * Every set* method discards send's Boolean result, so a failed delivery shows only in the
     * log.
     */
    override suspend fun setConnectedDeviceInfo(
        nodeId: String,
        connectedDeviceInfo: ConnectedDeviceInfo
    ) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/ConnectedDeviceInfo",
            arg = connectedDeviceInfo
        )
    }

    /**
     * Passed as a String, so the text goes out as it is and is not JSON-quoted.
     */
    override suspend fun setCpHandOverResult(nodeId: String, resultString: String) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/cpHandover", arg = resultString)
    }

    /**
     * Sends to the same base path that getDebugSettings reads; only the "/POST" suffix added by
     * send differs.
     */
    override suspend fun setDebugSettings(nodeId: String, settings: BixbyDebugSettings) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/debugSettings", arg = settings)
    }

    override suspend fun setDowngradeAllAgreedTnCs(nodeId: String, enable: Boolean) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/debugSettings/downgradeTncs",
            arg = enable
        )
    }

    override suspend fun setFamilyOrganizerConfirm(
        nodeId: String,
        result: BixbyFamilyOrganizerConfirmResult
    ) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/familyOrganizerConfirm",
            arg = result
        )
    }

    override suspend fun setGalaxyStoreRunOnWatch(
        nodeId: String,
        languagePackOnDevice: LanguagePackOnDevice
    ) {
        BLog.w(TAG, "setGalaxyStoreRunOnWatch")
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/openGalaxyStore",
            arg = languagePackOnDevice
        )
    }

    /**
     * Converted to text first so it takes the String branch of send; for example, 3 is sent as
     * "3".
     */
    override suspend fun setHandOverResult(nodeId: String, result: Int) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/handoverForResult",
            arg = result.toString()
        )
    }

    override suspend fun setMediaInfo(nodeId: String, mediaInfo: MediaInfo) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/mediaInfo", arg = mediaInfo)
    }

    override suspend fun setMinorAuthorizationResult(
        nodeId: String,
        authorization: BixbyMinorAuthorization
    ) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/minorAuthorization",
            arg = authorization
        )
    }

    /**
     * Sends OnboardingFinished(false) on the base path that getOnboardingFinished reads, marking
     * onboarding as not finished.
     */
    override suspend fun setOnboardingRequired(nodeId: String) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/onboardingFinished",
            arg = OnboardingFinished(false)
        )
    }

    override suspend fun setPrivacySettings(nodeId: String, settings: BixbyPrivacySettings) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/privacysettings", arg = settings)
    }

    override suspend fun setQCSupportedInMobile(nodeId: String, resultString: String) {
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/quickCommandSupportedInMobile",
            arg = resultString
        )
    }

    /**
     * The commands object is serialized with its runtime-class serializer before it is sent to the
     * execute path.
     */
    override suspend fun setQuickCommandsRunOnWatch(
        nodeId: String,
        quickCommands: QuickCommands
    ) {
        BLog.w(TAG, "setQuickCommandsRunOnWatch")
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/quickcommand/execute",
            arg = quickCommands
        )
    }

    override suspend fun setQuickCommandsSyncRequired(nodeId: String) {
        BLog.w(TAG, "setQuickCommandsSyncRequired")
        // Always sends isForced = true. No message is ever sent with false.
        send(
            nodeId = nodeId,
            path = "/bixby/bixbyvoice/quickcommand/changed",
            arg = ChangedQuickCommand(isForced = true)
        )
    }

    override suspend fun setSALogin(nodeId: String, resultString: String) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/salogin", arg = resultString)
    }

    override suspend fun setSettings(nodeId: String, settings: BixbySettings) {
        send(nodeId = nodeId, path = "/bixby/bixbyvoice/settings", arg = settings)
    }

    /**
     * Sent as a message on ".../watchInfo/POST", whereas getWatchInfo reads this path through
     * DataItems.
     */
    override suspend fun setWatchInfo(nodeId: String, watchInfo: WatchInfo) {
        send(nodeId = nodeId, path = "/bixby/watchManager/watchInfo", arg = watchInfo)
    }

    companion object {
        const val TAG = "DataLayerBixbyCommunicator"
    }
}

/**
 * Stores the wall-clock time in epoch milliseconds as a string under "timestamp".
 */
private fun DataMap.putCurrentTimeStamp() {
    putString("timestamp", System.currentTimeMillis().toString())
}
