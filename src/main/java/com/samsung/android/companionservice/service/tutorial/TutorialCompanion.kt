/*
 * Connects the phone to paired watches for tips. It turns watch messages into launches of the
 * phone's tips screen and replies to the watch. It posts tips notifications when a watch reports
 * new features after an update. It also syncs tips resources from the cloud helper. init must run
 * first: it assigns the lateinit mcontext, hands this instance to the static
 * TutorialMessageReceiver, and registers two broadcast receivers. onConnectionStateChanged fills
 * two maps between watch node ids and Bluetooth addresses, and showOnPhone and
 * launchWatchSecuritySetting rely on those maps to translate between them. A cloud sync is guarded
 * by isSyncOngoing and tagged with syncDeviceId; the resource filter and both completion callbacks
 * read these fields, then report to every registered ITipsDownloadListener.
 */
package com.samsung.android.companionservice.service.tutorial

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcel
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.aidl.BaseInterface
import com.samsung.android.aidl.BaseProxy
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.notificationbridge.datalayer.define.ShowOnlyWatchNotificationData
import com.samsung.android.companionservice.notificationbridge.exception.MessageException
import com.samsung.android.companionservice.receiver.TipsNotificationReceiver
import com.samsung.android.companionservice.service.BaseCompanion
import com.samsung.android.companionservice.utils.CloudHelperUtils
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusManager
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCloudAnimation
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsNotificationData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * @brief - Control center for managing tutorial-related interactions between the companion device
 *          and connected wear devices. Handles message exchange, watch status updates, tips
 *          notifications, and synchronization of tutorial resources.
 */
class TutorialCompanion : BaseCompanion(), ITutorialMessageListener {
    companion object {
        /*
         * The listeners of TutorialMessageSender's sends (TutorialTaskCallback,
         * TutorialSenderAction, TutorialSuccessListener): each only logs under the send's name,
         * or hands the result on.
         */
        @JvmStatic
        fun logSendEvent(sender: TutorialMessageSender, method: String, listener: String): Any {
            // Logs under the sender's TAG rather than this class's, and returns Unit so the call
            // can stand where a value is expected.
            TipsLog.I(sender.TAG, method, "$listener() called")
            return Unit
        }

        /**
         * Hands result to callback and discards whatever the callback returns.
         */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /**
         * Shared by both directions: incoming show-on-phone requests arrive on this path, and both
         * outgoing messages (the reply and the security-setting request) are sent on it.
         * onMessageReceived compares paths exactly.
         */
        const val MSG_PATH_FOR_TIPS_MAIN = "/wcs_extension/sysui/tutorial"
        /**
         * Only ever matched on incoming messages; nothing in this class sends on this path.
         */
        private const val MSG_PATH_FOR_TIPS_CATEGORY = "/w_module_sec_fota_setupwizard/tutorial"
        private const val MSG_NAME_LAUNCH_SECURIRY_SETTING = "launchSecuritySetting"
        private const val MSG_ID_SHOW_ON_PHONE = "showOnPhone"
        private const val MSG_ID_SHOW_TIPS_CATEGORY = "show_tips_on_phone"
        /**
         * Read with JSONObject.getString, which throws JSONException when the key is missing.
         */
        private const val MSG_ID_JSON_KEY = "msgId"
        private const val JSON_KEY_DATA = "data"
        private const val JSON_KEY_CATEGORY = "category_name"
    }
    private val TAG = "TutorialCompanion"
    /**
     * The preference value under PREF_KEY is a JSON object of the form {"list": [names...]},
     * written by saveFeatureListToPref and parsed by getFeatureListFromPreference.
     */
    private val PREF_FILE = "tutorial_companion_features_list"
    private val PREF_KEY = "features"
    private val WATCH4_MODEL = "water"
    private val WATCH5_MODEL = "heart"
    private val WATCH6_MODEL = "Watch6"

    /**
     * Maps node id to Bluetooth address, and is the inverse of mNodeIdMap. Both maps are written
     * only in onConnectionStateChanged, and no entry is removed anywhere in this class.
     */
    private val mDeivceIdMap = ConcurrentHashMap<String, String>()
    /**
     * Maps Bluetooth address to node id. It is read from a Dispatchers.Default coroutine in
     * launchWatchSecuritySetting while connection callbacks may write it, which the concurrent map
     * tolerates.
     */
    private val mNodeIdMap = ConcurrentHashMap<String, String>()
    /**
     * Keyed by the caller-supplied listenerHash; registering the same hash again replaces the
     * earlier listener.
     */
    private val tutorialDownloadListeners =
        ConcurrentHashMap<String, ITipsDownloadListener>()
    /**
     * When set, this must be a BaseProxy, because onTutorialMessageReceived casts it to reach its
     * remote binder.
     */
    private var tutorialMessageListener: BaseInterface? = null

    /**
     * Assigned in init from BaseCompanion's context. Reading it earlier throws
     * UninitializedPropertyAccessException, and that includes constructing TutorialMessageSender.
     */
    lateinit var mcontext: Context
    /**
     * 1000 * 60 * 60 * 4 = 14,400,000 ms, which is 4 hours. syncTipsResources treats a sync that
     * has been "ongoing" for longer than this as stale.
     */
    private var syncPollingTime = 1000 * 60 * 60 * 4L
    /**
     * Starts at 0, so on the first call the elapsed time is the whole epoch time, far above
     * syncPollingTime.
     */
    private var lastSyncTime = 0L
    /**
     * Device of the sync in progress. It is set just before CloudHelper.executeRequest and read by
     * describeResourceFile and both sync callbacks, so a newer sync overwrites it for all of them.
     */
    private var syncDeviceId = ""
    private var isSyncOngoing = false
    /**
     * These three codes are the only values notifyListeners maps to a listener call; any other
     * value notifies no one.
     */
    private val TIPS_DOWNLOAD_STARTED = 0
    private val TIPS_DOWNLOAD_COMPLETED = 1
    private val TIPS_DOWNLOAD_ERROR = 2
    /**
     * Last device_address taken from a watch status broadcast. It is put into the local
     * notification's PendingIntent and used for the kids-mode checks.
     */
    private var tipsNotificationDeviceAddress = ""

    /**
     * @brief - Sends tutorial messages to a connected watch node
     */
    inner class TutorialMessageSender {
        val TAG = "TutorialMessageSender"
        /**
         * A fresh MessageClient is obtained per sender instance, and every call site builds a new
         * sender.
         */
        val messageClient: MessageClient = Wearable.getMessageClient(mcontext)

        /**
         * Serializes a TutorialMessage to JSON and sends its bytes on the main path from
         * Dispatchers.Default. The Task is returned without being awaited, so the caller learns
         * nothing about delivery. If building or sending throws, the exception is logged and the
         * block yields Unit instead of the Task.
         */
        suspend fun sendMessage(
            nodeId: String
        ) = withContext(Dispatchers.Default) {
            TipsLog.I(TAG, "sendMessage()", "called $nodeId", nodeId)
            try {
                // Gson writes the payload fields result, reason, data, msgId and msgType into the
                // JSON string.
                val msgString = Gson().toJson(
                    TutorialMessage()
                )
                val sendMessageTask = messageClient.sendMessage(
                    nodeId,
                    MSG_PATH_FOR_TIPS_MAIN,
                    msgString.toByteArray()
                )
                // All four Task listeners only log; none of them retries or reports the failure
                // cause.
                sendMessageTask.addOnSuccessListener {
                    TipsLog.I(TAG, "sendMessage()", "sendMessageTask.addOnSuccessListener() called")
                }
                sendMessageTask.addOnCompleteListener {
                    TipsLog.I(TAG, "sendMessage()", "sendMessageTask.addOnCompleteListener() called")
                }
                sendMessageTask.addOnCanceledListener {
                    TipsLog.I(TAG, "sendMessage()", "sendMessageTask.addOnCanceledListener() called")
                }
                sendMessageTask.addOnFailureListener {
                    TipsLog.I(TAG, "sendMessage()", "sendMessageTask.addOnFailureListener() called")
                }
                return@withContext sendMessageTask
            } catch (e: Exception) {
                TipsLog.I(TAG, "sendMessage()", "called error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }

        /**
         * Same flow as sendMessage, but the payload is LaunchWatchSecuritySettingMessage, sent as
         * a NOTIFICATION-type message rather than a response.
         */
        suspend fun sendLaunchSecuritySettingMessage(
            nodeId: String
        ) = withContext(Dispatchers.Default) {
            TipsLog.I(
                TAG,
                "sendLaunchSecuritySettingMessage()",
                "called $nodeId",
                nodeId
            )
            try {
                val msgString = Gson().toJson(
                    LaunchWatchSecuritySettingMessage()
                )
                val sendMessageTask = messageClient.sendMessage(
                    nodeId,
                    MSG_PATH_FOR_TIPS_MAIN,
                    msgString.toByteArray()
                )
                sendMessageTask.addOnSuccessListener {
                    TipsLog.I(
                        TAG,
                        "sendLaunchSecuritySettingMessage()",
                        "addOnSuccessListener() called"
                    )
                }
                sendMessageTask.addOnCompleteListener {
                    TipsLog.I(
                        TAG,
                        "sendLaunchSecuritySettingMessage()",
                        "addOnCompleteListener() called"
                    )
                }
                sendMessageTask.addOnCanceledListener {
                    TipsLog.I(
                        TAG,
                        "sendLaunchSecuritySettingMessage()",
                        "addOnCanceledListener() called"
                    )
                }
                sendMessageTask.addOnFailureListener {
                    TipsLog.I(
                        TAG,
                        "sendLaunchSecuritySettingMessage()",
                        "addOnFailureListener() called"
                    )
                }
                return@withContext sendMessageTask
            } catch (e: Exception) {
                TipsLog.I(TAG, "sendLaunchSecuritySettingMessage()", "error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Reply payload for a show-on-phone request: msgId showOnPhone, msgType taken from
     * MessageType.RESPONSE, zero result and reason, and an empty data map.
     */
    inner class TutorialMessage {
        val result = 0
        val reason = 0
        val data = emptyMap<Any, Any>()
        val msgId = MSG_ID_SHOW_ON_PHONE
        val msgType = MessageType.RESPONSE.value
    }

    /**
     * Unsolicited request sent with msgId launchSecuritySetting and the NOTIFICATION message type.
     * Apart from that, its fields match TutorialMessage.
     */
    inner class LaunchWatchSecuritySettingMessage {
        val result = 0
        val reason = 0
        val data = emptyMap<Any, Any>()
        val msgId = MSG_NAME_LAUNCH_SECURIRY_SETTING
        val msgType = MessageType.NOTIFICATION.value
    }

    /**
     * @brief - Manages incoming messages from Wear Apps
     */
    class TutorialMessageReceiver : WearableListenerService() {
        companion object {
            private const val TAG = "TutorialMessageReceiver"
            /**
             * Static so that the service instance the system creates can reach the companion. init
             * sets it and destroy clears it; while it is null, messages are parsed and then
             * dropped.
             */
            var mListener: ITutorialMessageListener? = null

            fun setListener(listener: ITutorialMessageListener?) {
                TipsLog.I(TAG, "setListener()", "called")
                mListener = listener
            }
        }

        /**
         * Dispatches on the message path and hands any other path to the superclass. Nothing here
         * catches errors, so malformed JSON or a missing msgId, data or category_name key throws
         * JSONException out of this method.
         */
        override fun onMessageReceived(msgEvent: MessageEvent) {
            TipsLog.I(TAG, "onMessageReceived", "msgEvent ${msgEvent.path}")

            if (msgEvent.path == MSG_PATH_FOR_TIPS_MAIN) {
                val data: ByteArray = msgEvent.data
                val message = JSONObject(String(data))
                val msgId = message.getString(MSG_ID_JSON_KEY)
                TipsLog.I(TAG, "onMessageReceived()", "Message : $message")
                TipsLog.I(TAG, "onMessageReceived()", "onMessageReceived: $msgId")
                if (msgId == MSG_ID_SHOW_ON_PHONE) {
                    // No category is passed here, so the request opens the tips screen at its
                    // default target page.
                    mListener?.onTutorialMessageReceived(
                        msgEvent.sourceNodeId,
                        msgId
                    )
                } else {
                    TipsLog.I(TAG, "onMessageReceived()", "Unknown message is received.")
                }
            } else if (msgEvent.path == MSG_PATH_FOR_TIPS_CATEGORY) {
                val data: ByteArray = msgEvent.data
                val message = JSONObject(String(data))
                val msgId = message.getString(MSG_ID_JSON_KEY)
                TipsLog.I(TAG, "onMessageReceived()", "Message : $message")
                TipsLog.I(TAG, "onMessageReceived()", "onMessageReceived: $msgId")
                // This msgId differs from MSG_ID_SHOW_ON_PHONE. onTutorialMessageReceived
                // therefore opens the category on the phone but neither calls the binder listener
                // nor replies to the watch.
                if (msgId == MSG_ID_SHOW_TIPS_CATEGORY) {
                    val data = message.getJSONObject(
                        JSON_KEY_DATA
                    )
                    val categoryName =
                        data.getString(JSON_KEY_CATEGORY) ?: ""
                    TipsLog.I(TAG, "onMessageReceived()", "categoryName : $categoryName")
                    // An empty category name is dropped without notifying the listener.
                    if (categoryName.isNotEmpty()) {
                        mListener?.onTutorialMessageReceived(
                            msgEvent.sourceNodeId,
                            msgId,
                            categoryName
                        )
                    }
                } else {
                    TipsLog.I(TAG, "onMessageReceived()", "Unknown message is received.")
                }
            } else {
                super.onMessageReceived(msgEvent)
            }
        }
    }

    /**
     * @brief - Tips notification management
     */

    private fun createTipsNotification() {
        // Builds a local phone notification from fixed title and description strings; nothing
        // about the specific watch appears in its text.
        val builder: Notification.Builder =
            Notification.Builder(mcontext)
                .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                .setColor(
                    mcontext.let {
                        ContextCompat.getColor(
                            it,
                            R.color.gw_default_color
                        )
                    }
                )
                .setContentTitle(
                    mcontext.resources.getString(R.string.tips_notification_title)
                )
                .setContentText(
                    mcontext.resources.getString(R.string.tips_notification_desc)
                )

        // Tapping the notification fires a broadcast to TipsNotificationReceiver carrying
        // tipsNotificationDeviceAddress as it stands when the notification is built.
        val pendingIntent: PendingIntent = getIntent(mcontext)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        // On Android 8 and later a notification is only shown if a channel with this id already
        // exists; this class does not create one.
        builder.setChannelId("r.OTHER_NOTIFICATIONS")
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
        // BigTextStyle wraps the builder, and style.build() returns the builder's notification
        // with the style applied.
        val style: Notification.Style = Notification.BigTextStyle(builder)
        notify(mcontext, style.build())
    }

    /**
     * Does not post anything on the phone. It broadcasts, restricted to this package, a request
     * for the notification bridge to send a watch-only notification with the systemTip panel. Any
     * exception is logged and swallowed.
     */
    fun createTipsNotification(
        title: String,
        content: String,
        hasAction: Boolean,
        buttonText: String,
        buttonAction: String,
        buttonData: String
    ) {
        TipsLog.I(
            TAG,
            "createTipsNotification()",
            "title: $title, content: $content, button: $hasAction, text: $buttonText, action: $buttonAction, data: $buttonData",
        )
        try {
            val intent =
                Intent("com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND")
            intent.`package` = mcontext.packageName
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("customPanel", "systemTip")

            if (hasAction) {
                // An empty buttonData is passed to the action as null rather than as an empty
                // string.
                val actionData = buttonData.ifEmpty { null }
                val actionItem = ShowOnlyWatchNotificationData(
                    buttonAction,
                    actionData,
                    buttonText
                )
                // The action list is only added when hasAction is true, and it always holds
                // exactly one item.
                intent.putParcelableArrayListExtra(
                    "actionDataList",
                    arrayListOf(actionItem)
                )
            }
            mcontext.sendBroadcast(intent)
        } catch (e: Exception) {
            TipsLog.I(TAG, "createTipsNotification()", "Error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Posts only when the watch lists a feature that is not stored. The stored list is replaced
     * first so the same features do not trigger again. Example: stored [A, B], watch [B, C]: C is
     * new, so [B, C] is saved and the notification is posted. With stored [A, B, C] and watch [A],
     * nothing is posted and the preference is left as it was.
     */
    private fun checkTipsNotification() {
        val featureListFromPreference = getFeatureListFromPreference()
        val featureListForWatch = getFeatureListForWatch()
        if (compareFeaturesList(featureListFromPreference, featureListForWatch)) {
            saveFeatureListToPref(
                mcontext,
                featureListForWatch
            )
            createTipsNotification()
        }
    }

    private fun createTipsNotificationForKidsMode() {
        // The JSON of this object becomes the action's data. When the action is used,
        // handleTipsNotificationActionResponse parses it back to get tipsCategory and tipsId for
        // showOnPhone.
        val notificationData = TipsNotificationData(
            "WHATS_NEW",
            "SET_A_WATCH_FOR_YOUR_CHILD"
        )
        val title = mcontext.getString(
            R.string.tips_kids_notification_title
        )
        val content = mcontext.getString(
            R.string.tips_kids_notification_desc
        )
        val notificationActionBtn = mcontext.getString(
            R.string.watch_only_notification_opt_show_on_phone
        )
        val notificationAction =
            TipsAndUserManualSharedUtility.TIPS_CREATE_NOTIFICATION_ACTION
        val notificationDataJson = Gson().toJson(notificationData)
        createTipsNotification(
            title,
            content,
            true,
            notificationActionBtn,
            notificationAction,
            notificationDataJson
        )
    }

    /**
     * Returns the names of the what's-new tips categories for the currently connected watch,
     * looked up by its MAC address. It returns an empty list when there is no watch, no MAC, no
     * mContext, or an exception.
     */
    private fun getFeatureListForWatch(): List<String> {
        var output = listOf<String>()
        try {
            val connectedWatch = WatchStatusCompanionLinker.getConnectedWatch()
            if (connectedWatch != null && connectedWatch.macAddress.orNull() != null) {
                val btAddress = connectedWatch.macAddress.get()
                val context = mContext
                if (context != null) {
                    val featuresList = TutorialsCompanionUtility().getWhatsNewTipsList(
                        context, btAddress
                    )
                    val mutableList = mutableListOf<String>()
                    for (category in featuresList) {
                        mutableList.add(category.name)
                    }
                    output = mutableList.toList()
                } else {
                    TipsLog.I(TAG, "getFeatureListForWatch()", "context is null")
                }
            } else {
                TipsLog.I(TAG, "getFeatureListForWatch()", "connectedWatch is null or empty")
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "getFeatureListForWatch()", "Error : ${e.localizedMessage}")
            e.printStackTrace()
        }
        return output
    }

    /**
     * Parses the stored JSON list. A missing or blank value or malformed JSON gives an empty list.
     * A non-string element makes the cast throw, which is caught, and the elements read before it
     * are kept.
     */
    private fun getFeatureListFromPreference(): List<String> {
        val output = mutableListOf<String>()
        try {
            val sharedPref =
                mcontext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            val featureList = sharedPref.getString(PREF_KEY, "")
            if (!featureList.isNullOrEmpty()) {
                val jsonObject = JSONObject(featureList)
                val jsonArray = jsonObject.getJSONArray("list")
                var i = 0
                val length = jsonArray.length()
                while (i < length) {
                    output.add(
                        jsonArray[i] as String
                    )
                    i++
                }
            } else {
                TipsLog.I(TAG, "getFeatureListFromPreference()", "featureList is null or empty")
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "getFeatureListFromPreference()", "Error : ${e.localizedMessage}")
            e.printStackTrace()
        }
        TipsLog.I(TAG, "getFeatureListFromPreference()", "output: $output")
        return output
    }

    /**
     * Returns true when list2 has at least one item that is not in list1; the check is
     * one-directional. Example: list1 [A, B] and list2 [B, C] give true because of C. list1 [A, B,
     * C] and list2 [A] give false.
     */
    private fun compareFeaturesList(list1: List<String>, list2: List<String>): Boolean {
        val uncommonItems = mutableListOf<String>()
        for (item in list2) {
            if (!list1.contains(item)) {
                uncommonItems.add(item)
            }
        }
        TipsLog.I(TAG, "compareFeaturesList()", "uncommonItems : $uncommonItems")
        return uncommonItems.size > 0
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent and
     * replaces its device_address extra. From Android 12 a mutability flag must be given, hence
     * FLAG_IMMUTABLE.
     */
    private fun getIntent(context: Context): PendingIntent {
        val intent = Intent(context, TipsNotificationReceiver::class.java)
        intent.putExtra("device_address", tipsNotificationDeviceAddress)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The shared notificationID means each new tips notification replaces the previous one instead
     * of stacking.
     */
    private fun notify(context: Context, notification: Notification) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager
            .notify(TipsAndUserManualSharedUtility.notificationID, notification)
    }

    /**
     * Registered in init for ACTION_WEARABLE_STATUS_EXCHANGED; all of its logic lives in
     * watchStatusChanged.
     */
    val watchStatusExchangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            watchStatusChanged(context, intent)
        }
    }

    /**
     * @brief - this method handles the actions done by user in the Tips notification
     */
    val tipsNotificationActionResponseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Acts only on TIPS_CREATE_NOTIFICATION_ACTION with a non-empty node id. The extra
            // data may be absent, which leads showOnPhone to the default page.
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context != null && intent != null) {
                    if (intent.action ==
                        TipsAndUserManualSharedUtility.TIPS_CREATE_NOTIFICATION_ACTION
                    ) {
                        val nodeId = intent.getStringExtra(
                            TipsAndUserManualSharedUtility.TIPS_NOTIFICATION_EXTRA_NODE_ID
                        )
                        val extraInform =
                            intent.getStringExtra(
                                TipsAndUserManualSharedUtility.TIPS_NOTIFICATION_EXTRA_DATA
                            )
                        if (nodeId.isNullOrEmpty()) {
                            TipsLog.I(
                                TAG,
                                "tipsNotificationActionResponseReceiver() > onReceive()",
                                "nodeId null or empty"
                            )
                            return
                        }
                        TipsLog.I(
                            TAG,
                            "tipsNotificationActionResponseReceiver() > onReceive()",
                            "nodeId: $nodeId, extra: $extraInform",
                            nodeId
                        )
                        handleTipsNotificationActionResponse(nodeId, extraInform)
                    }
                }
            }
        }

    /**
     * Null or empty extraInform gives null category and id, so showOnPhone opens the default
     * target page. Malformed JSON makes Gson throw, which is logged here, and nothing is opened.
     */
    fun handleTipsNotificationActionResponse(
        nodeId: String,
        extraInform: String?
    ) {
        try {
            val notificationData = if (extraInform.isNullOrEmpty()) null else Gson()
                .fromJson(extraInform, TipsNotificationData::class.java)
            showOnPhone(
                nodeId,
                notificationData?.tipsCategory,
                notificationData?.tipsId
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "handleTipsNotificationActionResponse()", "Error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * @brief - callback for the tips resource sync from cloud
     */
    val syncCallback: ResourceRequest.Callback = object : ResourceRequest.Callback {
        override fun onComplete(resourceInfo: ResourceInfo) {
            syncCallbackOnCompletion(resourceInfo)
        }

        override fun onError(code: Int, msg: String) {
            syncCallbackOnError(code, msg)
        }
    }

    /**
     * Delegates to describeResourceFile; its Boolean result decides whether a resource file is
     * downloaded.
     */
    val resourceFilter: ResourceFilter = object : ResourceFilter {
        override fun describe(resource: ResourceFile): Boolean {
            return describeResourceFile(resource)
        }
    }

    /**
     * Checks each resource in order and rejects it if metadata is missing, the name is not a known
     * animation, the plugin differs, or the oneui value does not match. A match then downloads
     * when the tips are not yet stored locally, or when the revision is NO_REVISION or differs
     * from the local one. Any exception means false.
     */
    fun describeResourceFile(resource: ResourceFile): Boolean {
        TipsLog.I(TAG, "describe()", "[CLOUDTIPS] ${resource.name}")
        TipsLog.I(TAG, "describe()", "[CLOUDTIPS] ____________________________________________")
        try {
            val metaData =
                TutorialUtilities.getTutorialMetadata(resource.tag)
            if (metaData == null) {
                TipsLog.I(
                    TAG,
                    "describe()",
                    "[CLOUDTIPS] metadata is null. passing..."
                )
                return false
            }
            try {
                // valueOf throws IllegalArgumentException for names that are not
                // TipsCloudAnimation constants, so only those names pass this step.
                TipsCloudAnimation.valueOf(metaData.name.uppercase())
            } catch (e: Exception) {
                TipsLog.I(TAG, "describe()", "[CLOUDTIPS] tips not downloadable ...")
                return false
            }
            var pluginValidated = true
            val currentPlugin =
                TipsAndUserManualSharedUtility.tipsWatchType
            // Metadata without a plugin matches every watch type; a set plugin must equal the
            // current tipsWatchType.
            if (metaData.plugin != null) {
                pluginValidated = metaData.plugin == currentPlugin
            }
            TipsLog.I(
                TAG,
                "describe()",
                "[CLOUDTIPS] current plugin : $currentPlugin, pluginValidated : $pluginValidated"
            )
            // Reads syncDeviceId, so this filter only gives meaningful answers while a sync
            // started by syncTipsResources is running.
            val watchOneUIVersion =
                TutorialUtilities.getWatchOneUIVersion(syncDeviceId)
            val metaDataOneUi = metaData.oneui
            // a "+" in the One UI value means this version or newer
            val oneUiValidated = if (metaDataOneUi.contains("+")) {
                // Example: oneui "4+" becomes 4, so a watch at 5 passes and a watch at 3 fails. A
                // plain "4" passes only a watch at exactly 4. A non-numeric value throws
                // NumberFormatException, and the catch below skips the resource.
                val oneUi = metaDataOneUi.replace("+", "").toInt()
                watchOneUIVersion >= oneUi
            } else {
                val oneUi = metaData.oneui.toInt()
                watchOneUIVersion == oneUi
            }
            TipsLog.I(
                TAG,
                "describe()",
                "[CLOUDTIPS] oneUiValidated : $oneUiValidated"
            )
            if (pluginValidated && oneUiValidated) {
                // Tips not yet stored locally are downloaded without comparing revisions.
                if (!TutorialUtilities.isTipsDownloaded(
                        mcontext,
                        resource.name
                    )
                ) {
                    return true
                }
                val localRevision =
                    TutorialUtilities.getLocalRevision(
                        mcontext,
                        syncDeviceId,
                        resource.name
                    )
                val metaDataRevision = metaData.revision
                // Example: local revision 3 and metadata revision 3 skip the file; local 2 and
                // metadata 3 download it. NO_REVISION always downloads.
                if (metaDataRevision != TutorialConstants.NO_REVISION &&
                    localRevision == metaDataRevision
                ) {
                    TipsLog.I(
                        TAG,
                        "describe()",
                        "[CLOUDTIPS] revision match, skipping..."
                    )
                } else {
                    TipsLog.I(
                        TAG,
                        "describe()",
                        "[CLOUDTIPS] will be downloaded..."
                    )
                    return true
                }
            }
        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "describe()",
                "[CLOUDTIPS] error ${e.message}. passing.."
            )
            e.printStackTrace()
        }
        return false
    }

    override fun init(lifeCycle: LifecycleOwner) {
        // super.init must run first, because mcontext is copied from the context it provides.
        super.init(lifeCycle)
        TipsLog.D(TAG, "init()", "called")
        mcontext = context

        // Hands this instance to the static receiver so incoming watch messages reach
        // onTutorialMessageReceived.
        TutorialMessageReceiver.setListener(this)
        try {
            // From Android 13, registering a receiver for non-system broadcasts takes an explicit
            // export flag. Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // mContext?. skips registration silently when mContext is null. A failed
                // registration is only logged, and init still completes.
                mContext?.registerReceiver(
                    watchStatusExchangeReceiver,
                    IntentFilter(WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED),
                    Context.RECEIVER_EXPORTED
                )
                mContext?.registerReceiver(
                    tipsNotificationActionResponseReceiver,
                    IntentFilter(
                        TipsAndUserManualSharedUtility.TIPS_CREATE_NOTIFICATION_ACTION
                    ),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                mContext?.registerReceiver(
                    watchStatusExchangeReceiver,
                    IntentFilter(WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED)
                )
                mContext?.registerReceiver(
                    tipsNotificationActionResponseReceiver,
                    IntentFilter(
                        TipsAndUserManualSharedUtility.TIPS_CREATE_NOTIFICATION_ACTION
                    )
                )
            }
        } catch (e: Exception) {
            TipsLog.i(TAG, e.localizedMessage)
            e.printStackTrace()
        }
    }

    /**
     * Runs for each watch status broadcast. It seeds the stored feature list when there is no FOTA
     * and no stored list yet. After a FOTA or a plugin update it records the plugin version and
     * checks for new features. After a FOTA it may also post the kids-mode tip.
     */
    fun watchStatusChanged(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            if (intent.action ==
                WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED
            ) {
                tipsNotificationDeviceAddress = intent.getStringExtra(
                    "device_address"
                ).orEmpty()
                TipsLog.I(
                    TAG,
                    "watchStatusChanged()",
                    "onReceive for device_address: $tipsNotificationDeviceAddress"
                )
                // A missing key_fota_done extra defaults to 2, which counts as not done; only the
                // value 1 means done.
                val isFotaDone = intent.getIntExtra(
                    "key_fota_done",
                    2
                ) == 1
                val checkUpdatedVer = WatchStatusUtility.isPluginUpdated(context)
                TipsLog.I(
                    TAG,
                    "watchStatusChanged()",
                    "isPluginUpdated: $checkUpdatedVer, isFotaDone: $isFotaDone"
                )
                // Seeds a baseline. Without it, the first later check would compare against an
                // empty list and treat every feature as new. An empty watch list stores
                // {"list":[]}, which reads back as empty, so seeding repeats on the next
                // broadcast.
                if (!isFotaDone &&
                    getFeatureListFromPreference().isEmpty()
                ) {
                    val newFeatureList =
                        getFeatureListForWatch()
                    saveFeatureListToPref(
                        mcontext,
                        newFeatureList
                    )
                }
                // On a FOTA broadcast the seeding above was skipped, so this compares the watch's
                // new list against the list stored earlier.
                if (isFotaDone || checkUpdatedVer) {
                    WatchStatusUtility.savePluginUpdateVersion(context)
                    checkTipsNotification()
                }
                // The kids-mode tip needs a known device address, a completed FOTA and a passing
                // SharedCommonUtils.isSamsungDevice check. Any other combination only logs the
                // three values.
                if (tipsNotificationDeviceAddress.isNotEmpty() &&
                    isFotaDone && SharedCommonUtils.isSamsungDevice()
                ) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Waits 1000 ms before querying the setup wizard linker. The tip is posted
                        // only when kids mode is supported and not already on.
                        delay(1000L)
                        val isKidsModeOn =
                            SetupWizardCompanionLinker
                                .isSetupWizardKidsMode(tipsNotificationDeviceAddress)
                        val isKidsModeSupported =
                            SetupWizardCompanionLinker.isKidsModeSupported(
                                tipsNotificationDeviceAddress
                            )
                        TipsLog.I(
                            TAG,
                            "watchStatusChanged()",
                            "isKidsModeSupported: $isKidsModeSupported, isKidsModeOn: $isKidsModeOn"
                        )
                        if (!isKidsModeOn && isKidsModeSupported) {
                            createTipsNotificationForKidsMode()
                        }
                    }
                } else {
                    val samsungDevice =
                        SharedCommonUtils.isSamsungDevice()
                    TipsLog.I(
                        TAG,
                        "watchStatusChanged()",
                        "tipsNotificationDeviceAddress: $tipsNotificationDeviceAddress, isFotaDone: " +
                            "$isFotaDone, isSamsungDevice: $samsungDevice"
                    )
                }
            }
        }
    }

    /**
     * Stores the list as the string {"list":[...]} under PREF_KEY. apply updates the in-memory
     * preferences at once and writes to disk asynchronously. Failures are logged only.
     */
    private fun saveFeatureListToPref(context: Context, features: List<String>) {
        try {
            val sharedPref = context.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
            )
            val editor = sharedPref.edit()
            val jsonArray = JSONArray()
            for (category in features) {
                jsonArray.put(category)
            }
            val jsonObject = JSONObject()
            jsonObject.put("list", jsonArray)
            TipsLog.I(TAG, "saveFeatureListToPref()", "items: $jsonArray")
            val listName = jsonObject.toString()
            editor.putString(PREF_KEY, listName)
            editor.apply()
        } catch (e: Exception) {
            TipsLog.I(TAG, "saveFeatureListToPref()", "error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * @brief - this method cleans and unregisters onDestroy
     */
    override fun destroy() {
        // Clears the static listener first, so the receiver stops calling into this instance. It
        // then drops the binder listener and unregisters both broadcast receivers when mContext is
        // available.
        TipsLog.D(TAG, "destroy()", "called")
        TutorialMessageReceiver.setListener(null)
        unRegisterTutorialMessageListener()
        mContext?.let {
            MessageException.unregisterReceiver(it, watchStatusExchangeReceiver)
            MessageException.unregisterReceiver(it, tipsNotificationActionResponseReceiver)
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Runs its gates in order: cloud download enabled for the device, stale-lock reset, ongoing
     * check, optional state reset, supported model, internet, and a non-null request. Only after
     * all of them does it start the request and mark the sync ongoing.
     */
    fun syncTipsResources(deviceId: String, clearDownloadState: Boolean) {
        TipsLog.I(TAG, "syncTipsResources", "syncTipsResources started");
        if (!isTipsCloudDownloadEnabled(deviceId)) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] $deviceId, download not enabled. Skipping")
            return
        }
        val currentTime = System.currentTimeMillis()
        val timeElapsed = currentTime - lastSyncTime
        // Example: a sync started at time T whose callback never arrived is treated as stale by a
        // call at T + 5 h, which then proceeds. A call at T + 1 h is still skipped.
        if (timeElapsed > syncPollingTime && isSyncOngoing) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] last sync time passed polling time")
            isSyncOngoing = false
        }
        if (isSyncOngoing) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] sync still ongoing. Skipping.")
            return
        }
        TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] $deviceId, clearDownloadState : $clearDownloadState")
        // The reset to not-downloaded happens before the model and internet checks. It therefore
        // persists even when one of those checks then ends the sync without starting a request.
        if (clearDownloadState) {
            TutorialUtilities.updateTutorialDownloadState(
                mcontext,
                deviceId,
                TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED
            )
        }
        if (!CloudHelperUtils.isSupportedModel()) {
            TipsLog.I(
                TAG,
                "syncTipsResources()", "[CLOUDTIPS] not supported by android version, skipping")
            return
        }
        if (!TipsAndUserManualSharedUtility.isInternetConnected(mcontext)) {
            TipsLog.I(
                TAG,
                "syncTipsResources()",
                "[CLOUDTIPS] not connected with internet, skipping"
            )
            return
        }
        if (isSyncOngoing) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] previous sync ongoing.")
            return
        }
        val request = TutorialUtilities.createTipsDownloadRequest(mcontext)
        if (request == null) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] request is null")
            return
        }
        try {
            request.setCallback(syncCallback)
            request.addFilter(resourceFilter)
            // Set before executeRequest because the filter and both callbacks read it to know
            // which device the files belong to.
            syncDeviceId = deviceId
            CloudHelper.executeRequest(request)
            // Runs only if executeRequest did not throw. On an exception, no listener is told the
            // sync started and isSyncOngoing stays false, so the next call can retry.
            notifyListeners(TIPS_DOWNLOAD_STARTED)
            lastSyncTime = System.currentTimeMillis()
            isSyncOngoing = true
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] started sync")
        } catch (e: Exception) {
            TipsLog.I(TAG, "syncTipsResources()", "[CLOUDTIPS] error ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * For each downloaded resource, records its metadata revision for syncDeviceId and deletes the
     * tutorial folder left inside the resource's path. It then marks the device downloaded,
     * unpacks every zip in the download folder, deletes the .zip files, and notifies listeners of
     * completion.
     */
    fun syncCallbackOnCompletion(resourceInfo: ResourceInfo) {
        isSyncOngoing = false
        for (resourceFile in resourceInfo.resources) {
            TipsLog.I(
                TAG,
                "syncCallback() > onComplete()",
                "[CLOUDTIPS] download done : ${resourceFile.name}"
            )
            val metaData =
                TutorialUtilities.getTutorialMetadata(resourceFile.tag)
            if (metaData != null) {
                // Without metadata no revision is recorded for this file, so the next describe
                // compares the metadata revision against whatever local revision is already
                // stored.
                TutorialUtilities.setLocalRevision(
                    mcontext,
                    syncDeviceId,
                    resourceFile.name,
                    metaData.revision
                )
            } else {
                TipsLog.I(
                    TAG,
                    "syncCallback() > onComplete()",
                    "[CLOUDTIPS] ${resourceFile.name}, metadata null"
                )
            }
            //remove tutorial folder from downloaded zip
            val downloadFolder = TutorialUtilities.getDownloadFolder(mcontext)
            if (downloadFolder != null) {
                TutorialUtilities.deleteExistingTipsFolder(
                    resourceFile.filePath + File.separator + downloadFolder.getName()
                )
            }
        }
        TipsLog.I(
            TAG,
            "syncCallback() > onComplete()",
            "[CLOUDTIPS] sync process completed"
        )
        TutorialUtilities.updateTutorialDownloadState(
            mcontext,
            syncDeviceId,
            TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_DOWNLOADED
        )
        //extract zip file content
        val downloadFolder = TutorialUtilities.getDownloadFolder(mcontext)
        if (downloadFolder != null) {
            val path = downloadFolder.path
            TutorialUtilities.extractAllContentsFromDir(path)
            TutorialUtilities.deleteFilesByExtension(path, ".zip")
        }
        notifyListeners(TIPS_DOWNLOAD_COMPLETED)
    }

    fun syncCallbackOnError(code: Int, msg: String) {
        TipsLog.I(TAG, "syncCallback() > onError()", "[CLOUDTIPS] code: $code, msg: $msg")
        isSyncOngoing = false

        // The code 40000000 takes the success path: the device is marked downloaded and listeners
        // get onTipsDownloadCompleted instead of an error.
        if (code == 40000000) {
            TutorialUtilities.updateTutorialDownloadState(
                mcontext,
                syncDeviceId,
                TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_DOWNLOADED
            )
            notifyListeners(TIPS_DOWNLOAD_COMPLETED)
        } else {
            // Reads the global automatic-time setting, with 0 when unset, and only logs it.
            val isAutomaticTimeOn = Settings.Global.getInt(
                mcontext.contentResolver,
                Settings.Global.AUTO_TIME,
                0
            )
            TipsLog.I(
                TAG,
                "syncCallback() > onError()",
                "[CLOUDTIPS] isAutomaticTimeOn: $isAutomaticTimeOn"
            )

            TutorialUtilities.updateTutorialDownloadState(
                mcontext,
                syncDeviceId,
                TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED
            )

            notifyListeners(TIPS_DOWNLOAD_ERROR)
        }
    }

    /**
     * Returns the state stored by updateTutorialDownloadState for deviceId; the sync methods move
     * it between not-downloaded and downloaded.
     */
    fun getTutorialDownloadState(deviceId: String): Int {
        return TutorialUtilities.getTutorialDownloadState(
            mcontext,
            deviceId
        )
    }

    /**
     * Stores the per-device cloud download switch through TutorialUtilities.
     */
    fun setTipsCloudDownload(deviceId: String, enabled: Boolean) {
        TutorialUtilities.setCloudTipsDownloadState(
            mcontext,
            deviceId,
            enabled
        )
    }

    /**
     * Iterating a ConcurrentHashMap does not throw when listeners are added or removed meanwhile.
     * Each call has its own try, so one listener throwing, for example a dead remote, does not
     * stop the others.
     */
    private fun notifyListeners(downloadState: Int) {
        TipsLog.I(TAG, "notifyListeners()", "[CLOUDTIPS] downloadState: $downloadState")
        for (listener in tutorialDownloadListeners.entries) {
            try {
                if (downloadState == TIPS_DOWNLOAD_STARTED) {
                    listener.value.onTipsDownloadStarted()
                } else if (downloadState == TIPS_DOWNLOAD_COMPLETED) {
                    listener.value.onTipsDownloadCompleted()
                } else if (downloadState == TIPS_DOWNLOAD_ERROR) {
                    listener.value.onTipsDownloadError()
                }
            } catch (e: Exception) {
                TipsLog.I(TAG, "notifyListeners()", "[CLOUDTIPS] Error ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Delegates to TutorialsCompanionUtility with mContext rather than the lateinit mcontext.
     */
    fun getTipsList(deviceId: String, category: String): List<String> {
        return TutorialsCompanionUtility().getTipsList(mContext, deviceId, category)
    }

    /**
     * Returns true only when TutorialUtilities.isWatchOneUIGreaterOrEqualToOneUI8 holds for
     * deviceId. syncTipsResources stops at its first gate otherwise.
     */
    fun isTipsCloudDownloadEnabled(deviceId: String): Boolean {
        if (TutorialUtilities.isWatchOneUIGreaterOrEqualToOneUI8(
                deviceId
            )
        ) {
            return true
        } else {
            TipsLog.I(TAG, "isTipsCloudDownloadEnabled", "Older watch")
            return false
        }
    }

    fun registerTipsDownloadListener(listenerHash: String, listener: ITipsDownloadListener) {
        // A listener registered again under the same hash replaces the old one and is notified
        // once, not twice.
        tutorialDownloadListeners[listenerHash] = listener
        TipsLog.I(
            TAG,
            "registerTipsDownloadListener()",
            "[CLOUDTIPS] listenerHash : $listenerHash >> set"
        )
    }

    fun unregisterTipsDownloadListener(listenerHash: String) {
        TipsLog.I(
            TAG, "unregisterTipsDownloadListener()", "[CLOUDTIPS] listenerHash : $listenerHash"
        )
        // An unknown hash is ignored apart from the log line.
        if (tutorialDownloadListeners.containsKey(listenerHash)) {
            try {
                tutorialDownloadListeners.remove(listenerHash)
                TipsLog.I(
                    TAG,
                    "unregisterTipsDownloadListener()",
                    "[CLOUDTIPS] listenerHash : $listenerHash >> removed"
                )
            } catch (e: Exception) {
                TipsLog.I(
                    TAG,
                    "unregisterTipsDownloadListener",
                    "exception in unregisterTipsDownloadListener: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    fun launchWatchSecuritySetting(btAddr: String) {
        TipsLog.I(TAG, "launchWatchSecuritySetting()", "called")
        // Runs as a fire-and-forget coroutine, so the caller returns before the lookup or send
        // happens, and failures are only logged.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The node id comes from mNodeIdMap. A Bluetooth address that
                // onConnectionStateChanged has never reported only logs and sends nothing.
                mNodeIdMap[btAddr]?.let { nodeId ->
                    TipsLog.I(
                        TAG,
                        "launchWatchSecuritySetting()",
                        "sending message to $btAddr >> $nodeId",
                        nodeId
                    )
                    TutorialMessageSender().sendLaunchSecuritySettingMessage(nodeId)
                } ?: TipsLog.I(
                    TAG,
                    "launchWatchSecuritySetting()",
                    "No NodeId found for btAddress: $btAddr",
                )
            } catch (e: Exception) {
                TipsLog.I(TAG, "launchWatchSecuritySetting()", "Error: ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Records the mapping for every reported state, connected or not, in both maps. A watch that
     * reappears with a new peer id overwrites its address entry, and the old node id stays in
     * mDeivceIdMap.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        TipsLog.I(TAG, "onConnectionStateChanged()", "state: $status")
        val btAddress = watch?.macAddress?.orNull()
        val nodeId = watch?.peerId
        if (btAddress != null && nodeId != null) {
            TipsLog.I(
                TAG,
                "onConnectionStateChanged()",
                "maps $btAddress >> $nodeId",
                nodeId
            )
            mDeivceIdMap[nodeId] = btAddress
            mNodeIdMap[btAddress] = nodeId
        }
    }

    /**
     * Opens the tips activity for the watch behind nodeId. A nodeId missing from mDeivceIdMap, or
     * a null context package name, opens nothing.
     */
    fun showOnPhone(
        nodeId: String,
        tipsCategory: String? = null,
        tipsId: String? = null
    ) {
        TipsLog.I(
            TAG,
            "showOnPhone()",
            "called connected device: ${mDeivceIdMap[nodeId]}"
        )
        val deviceId = mDeivceIdMap[nodeId]
        if (deviceId != null) {
            TipsLog.I(
                TAG,
                "showOnPhone()",
                "found $deviceId for $nodeId, category: $tipsCategory, id: $tipsId",
                nodeId
            )
            val packageName = context?.packageName
            if (packageName != null) {
                val intent = Intent().apply {
                    // NEW_TASK is required to start an activity from a non-activity context.
                    // SINGLE_TOP with CLEAR_TOP reuses an existing tips activity instead of
                    // stacking another.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    component = ComponentName(
                        packageName,
                        TutorialConstants.TIPS_OPEN_PACKAGE_CLASS_NAME.toString()
                    )

                    putExtra("device_address", deviceId)
                    putExtra("is_oobe", false)
                    // With neither a category nor an id, the tips screen opens at its default
                    // target page. Otherwise each non-empty value is passed on its own, so a
                    // category without an id opens that category.
                    if (tipsCategory.isNullOrEmpty() && tipsId.isNullOrEmpty()) {
                        putExtra(
                            TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TARGET_PAGE,
                            TipsAndUserManualSharedUtility.TIPS_INTENT_VALUE_TARGET_PAGE
                        )
                    } else {
                        if (!tipsCategory.isNullOrEmpty()) {
                            putExtra(
                                TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TIPS_CATEGORY,
                                tipsCategory
                            )
                        }
                        if (!tipsId.isNullOrEmpty()) {
                            putExtra(
                                TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TIPS_ID,
                                tipsId
                            )
                        }
                    }
                    putExtra(
                        TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_FINISH_MAIN,
                        false
                    )
                    putExtra(
                        TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_ACTIVATE_SCREEN,
                        true
                    )
                }
                TipsLog.I(TAG, "showOnPhone()", "intent created")
                try {
                    // Any exception from startActivity, such as the tips activity not being found,
                    // is logged and swallowed.
                    context?.startActivity(intent)
                    TipsLog.I(TAG, "showOnPhone()", "start activity called")
                } catch (e: Exception) {
                    TipsLog.I(TAG, "showOnPhone()", "error ${e.localizedMessage}")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Every message opens the phone tips screen. Only the showOnPhone msgId also notifies the
     * bound listener and replies to the watch; the category message from the other path does
     * neither.
     */
    override fun onTutorialMessageReceived(
        nodeId: String,
        msgId: String,
        tipsCategory: String?
    ) {
        TipsLog.I(
            TAG,
            "onTutorialMessageReceived()",
            "is called $nodeId",
            nodeId
        )
        showOnPhone(nodeId, tipsCategory, null)
        if (msgId == MSG_ID_SHOW_ON_PHONE) {
            tutorialMessageListener?.let { listener ->
                // binder call 1 on the ITutorialMessage interface
                val proxy = listener as BaseProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.samsung.android.aidl.ITutorialMessage")
                    // Flag 0 makes this a blocking two-way call that waits for the remote side to
                    // return. readException rethrows any exception the remote side reported, and
                    // the catch logs it. Both parcels are recycled in finally on every path.
                    proxy.remote.transact(1, data, reply, 0)
                    reply.readException()
                } catch (e: Exception) {
                    TipsLog.I(TAG, "onTutorialMessageReceived()", "listener error ${e.localizedMessage}")
                    e.printStackTrace()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
            // The reply to the watch is sent from a new Default-dispatcher coroutine after the
            // binder call, so it does not wait on sendMessage's delivery result.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    TipsLog.I(TAG, "onTutorialMessageReceived()", "sending msg")
                    TutorialMessageSender().sendMessage(nodeId)
                    TipsLog.I(TAG, "onTutorialMessageReceived()", "msg sent!")
                } catch (e: Exception) {
                    TipsLog.I(
                        TAG,
                        "onTutorialMessageReceived()",
                        "Error: $e ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held. Null has the same effect as
     * unRegisterTutorialMessageListener.
     */
    fun registerTutorialMessageListener(tutorialListener: BaseInterface?) {
        TipsLog.I(TAG, "registerTutorialMessageListener()", "called")
        tutorialMessageListener = tutorialListener
    }

    /**
     * Also called from destroy. Afterwards, show-on-phone messages still open the phone screen and
     * reply to the watch, but skip the binder call.
     */
    fun unRegisterTutorialMessageListener() {
        TipsLog.I(TAG, "unRegisterTutorialMessageListener()", "called")
        tutorialMessageListener = null
    }
}
