/*
 * Receives watch-face messages from a paired device and turns them into stored state and listener
 * callbacks. They arrive in two formats: a DataMap byte payload through onMessageReceived for
 * recommendation events, and a UTF-8 JSON payload through onJsonMessageReceived for order type,
 * order list, active face, restore, badge info and launch requests. Results go to WatchFaceDataMap
 * and WatchFacePreference and to callbacks on one registered listener. setContext must be called
 * first, because both entry points return early while the context is null and it also configures
 * the sender used for replies. A launch request opens the phone's watch-face page and then sends a
 * JSON response back through that sender.
 */
package com.samsung.android.companionservice.watchface.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.DataMap
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.WatchFaceDotInformation
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.companionservice.watchface.util.convertOrderTypeToString
import org.json.JSONException
import org.json.JSONObject

/**
 * Used as a process-wide singleton through the companion's instance, so the listener, context and
 * launch throttle timestamp are shared by every caller.
 */
class WatchFaceMessageManager {
    /**
     * Used only to reply to launch requests; it gets its context and message path in
     * initWatchfaceDataLinker.
     */
    private val mEXWatchFaceMessageSender = WatchFaceMessageSender()
    /**
     * Stays null until setContext; both message handlers drop every message while it is null.
     */
    private var mContext: Context? = null

    /**
     * Holds the envelope fields of a JSON message. The defaults "" and -1 remain when parsing
     * fails, so an envelope without msgId falls into the unknown-message branch. msgData is filled
     * later from the "data" object by the branches that need it.
     */
    data class Message(
        var msgId: String = "",
        var msgType: Int = -1,
        var msgData: String? = null
    )

    /**
     * The callbacks are invoked directly from within the message-handling methods below.
     */
    interface WatchFaceMessageManagerListener {
        fun onOrderTypeChanged(watchFaceOrderType: WatchFaceOrderType)
        fun previewIsNotReady()
        fun onWatchfaceRestoreStateUpdate(restoreState: String)
        fun onWatchfaceOrderUpdated(deviceId: String, result: Boolean)
        fun onReceiveRecommendStatus(deviceId: String, launching: Boolean)
        fun onReceiveRecommendList(deviceId: String, recommendList: List<FavoriteItemForRecommend>)
        fun onReceiveRecommendAdded(deviceId: String, addedWatchface: FavoriteItemForRecommend)
        fun onAddRecommendFavorite()
        fun onWatchfaceDotInformationUpdated(deviceId: String, result: Boolean)
    }

    /**
     * Only one listener is kept, so each call replaces the previous one; there is no way to remove
     * it except by registering another.
     */
    fun registerListener(listener: WatchFaceMessageManagerListener) {
        watchFaceMessageListener = listener
    }

    /**
     * Handles the DataMap format; a null message, an empty deviceId, or a missing or empty msgId
     * is dropped, and msgIds not listed below are ignored without logging.
     */
    fun onMessageReceived(message: ByteArray?, deviceId: String) {
        message ?: return
        if(mContext == null) {
            WFLog.e(TAG, "onMessageReceived context is null")
            return
        }

        // Parsing is not inside a try block, so malformed bytes throw out of this method to the
        // caller.
        val dataMap = DataMap.fromByteArray(message)
        val msgId = dataMap.getString("msgId")
        WFLog.w(TAG, "onMessageReceived :: msgId : $msgId  deviceID : $deviceId")
        if(deviceId.isEmpty() || msgId == null || msgId.isEmpty()) {
            return
        }

        when (msgId) {
            // RECOMMEND
            "watchface_recommend_status_notify" -> {
                WFLog.w(TAG, "WATCHFACE_ADD_RECOMMEND_STATUS_NOTIFY")
                // A missing "launching" key is treated as false.
                val launching = dataMap.getBoolean("launching", false);
                watchFaceMessageListener?.onReceiveRecommendStatus(deviceId, launching)
            }
            "watchface_recommend_list_send" -> {
                WFLog.w(TAG, "WATCHFACE_RECOMMEND_LIST_SEND")
                watchFaceMessageListener?.onReceiveRecommendList(deviceId, emptyList())
            }
            "watchface_recommend_added_notify" -> {
                val recommendAdded = dataMap.getString("watchface_recommend_favorite")
                WFLog.w(TAG, "WATCHFACE_RECOMMEND_ADDED_NOTIFY : $recommendAdded")
                if(recommendAdded != null) {
                    // The payload is split on underscores, the first piece taken as the package
                    // and the last as the favorite id; for example "pkg_12" becomes ("pkg", 12).
                    // Without an underscore both pieces are the whole string, so the id parse
                    // fails unless the string is numeric.
                    val parts = recommendAdded.split("_")
                    val favoriteId = parts.last().toIntOrNull()
                    if(favoriteId == null) {
                        WFLog.e(TAG, "WATCHFACE_RECOMMEND_ADDED_NOTIFY : invalid favorite id")
                        // This return leaves the whole method, so no listener callback is made for
                        // a bad id.
                        return
                    }
                    val recommendResponse = FavoriteItemForRecommend(parts.first(), favoriteId)
                    watchFaceMessageListener?.onReceiveRecommendAdded(deviceId, recommendResponse)
                }
            }
            "watchface_add_recommend_favorite_response" -> {
                WFLog.w(TAG, "WATCHFACE_ADD_RECOMMEND_FAVORITE_RESPONSE")
                watchFaceMessageListener?.onAddRecommendFavorite()
            }
        }
    }

    /**
     * Calling this again replaces the context and reconfigures the sender as well.
     */
    fun setContext(context: Context) {
        mContext = context
        initWatchfaceDataLinker()
    }

    private fun initWatchfaceDataLinker() {
        WFLog.d(TAG, "initWatchfaceDataLinker ")
        mEXWatchFaceMessageSender.setContext(mContext)
        // The sender uses this path for the launch responses sent by sendResponseLaunchWatchface.
        mEXWatchFaceMessageSender.setMessagePath("/wcs_extension/sysui/watchface")
    }

    /**
     * Only the first backed-up favorite's order_type is examined, and the converted string only
     * decides whether to notify. The value passed to the listener is the one already stored in
     * WatchFacePreference for this device, not the one from the backup.
     */
    fun updateOrderTypeFromFavoriteBnrList(deviceId: String) {
        WFLog.d(TAG, "updateOrderTypeFromFavoriteBnrList")
        val bnrFavoriteList = WatchFaceBnRUtil.readFavoriteBnR(mContext, deviceId)
        if(bnrFavoriteList.isEmpty()) {
            WFLog.d(TAG, "updateOrderTypeFromFavoriteBnrList : list size 0")
            return
        }

        val orderType = convertOrderTypeToString(bnrFavoriteList[0].order_type)
        if(orderType != null)
            watchFaceMessageListener?.onOrderTypeChanged(WatchFacePreference.getWatchFaceOrderType(mContext, deviceId))
    }

    /**
     * Handles the JSON format. The message must be non-null, because it is unwrapped before the
     * try block.
     */
    fun onJsonMessageReceived(message: ByteArray?, deviceId: String) {
        if(mContext == null) {
            WFLog.w(TAG, "onMessageReceived context is null")
            return
        }

        val messageString = String(message!!, Charsets.UTF_8)
        WFLog.w(TAG, "onMessageReceived : $messageString  $deviceId")

        // Any exception thrown during dispatch, including JSONException for a missing required
        // key, ends up in the outer catch, which prints the stack trace.
        try {
            val jsonMessageObject = JSONObject(messageString)
            val messageData = getMessageData(jsonMessageObject)
            // When the caller gives no device id, the payload's "deviceId" is used; if that key is
            // also missing, getString throws and the message is abandoned.
            val deviceID = if(deviceId.isEmpty()) jsonMessageObject.getString("deviceId") else deviceId
            when(messageData.msgId) {
                "watchface_order_type" -> {
                    // "isWatchSortByRecentsEnabled" is required, while "WatchFaceOrderType" is
                    // optional and stays null when the sender does not include it.
                    val isWatchSortByRecentsEnabled = jsonMessageObject.getJSONObject("data").getBoolean("isWatchSortByRecentsEnabled")
                    var newOrderType: String? = null
                    try {
                        newOrderType = jsonMessageObject.getJSONObject("data").getString("WatchFaceOrderType")
                    } catch (e: Exception) {
                        WFLog.d(TAG, "not support new order type")
                    }
                    WFLog.d(TAG, "Watchface Order Type called and message type = ${messageData.msgType}")
                    handleWatchFaceOrderType(WatchFaceOrderType(isWatchSortByRecentsEnabled, newOrderType), deviceID)
                }

                "watchface_favorite_file_response" -> {
                    WFLog.w(TAG, "WF_FAVORITE_FILE_RESPONSE")
                    // skip
                }

                // DATA ITEM RECEIVED - Favorite Order
                "watchface_order" -> {
                    WFLog.d(TAG, "Watchface Order called and message type = ${messageData}.msgType")
                    // The returned result is ignored. For a response (msgType 3), "result" and
                    // "reason" must be present, or the throw aborts this branch through the outer
                    // catch.
                    checkMessageResponse(messageData.msgType, jsonMessageObject)

                    try {
                        // The "data" object is re-serialized so that Gson can map it; if it is
                        // missing, msgData stays null and the check below returns.
                        messageData.msgData = jsonMessageObject.getJSONObject("data").toString() // return JSONOject.toString
                    } catch (e: Exception) {
                        WFLog.e(TAG, "messageData Error : $e")
                    }

                    val json = messageData.msgData
                    if(json.isNullOrEmpty()) {
                        WFLog.e(TAG, "mOrderList received - data null or empty")
                        // This returns from the whole method, not just from this branch.
                        return
                    }
                    try {
                        val orderList = Gson().fromJson(json, WatchFaceOrderList::class.java) as WatchFaceOrderList
                        orderList.convertToString()
                        WFLog.d(TAG, "orderList received : ${orderList.toStringLog()}")
                        // A list with count 0 is not stored and is reported to the listener as
                        // false; otherwise the listener receives whatever setWatchFaceOrderList
                        // returns.
                        val res = if (orderList.count != 0)
                            WatchFaceDataMap.setWatchFaceOrderList(orderList, deviceID)
                        else
                            false
                        watchFaceMessageListener?.onWatchfaceOrderUpdated(deviceID, res)

                        // The new order type is saved only after the listener has been notified,
                        // and only when the list carries a non-empty value.
                        if(orderList.WatchFaceOrderType.isNotEmpty()) {
                            WatchFacePreference.setWatchFaceNewOrderType(mContext, deviceID, orderList.WatchFaceOrderType)
                        }

                    } catch (e: Exception) {
                        WFLog.e(TAG, "message orderList Error : $e")
                    }
                }

                "change_active_watchface" -> {
                    try {
                        // getWatchfaceInfo catches its own errors, so missing fields leave the
                        // defaults "", "" and -1 in place.
                        val info = getWatchfaceInfo(jsonMessageObject)
                        WFLog.d(TAG, "WATCHFACE_CHANGE_ACTIVE_WATCHFACE type = ${messageData.msgType}  : ${info.packageName}  ${info.className}  ${info.favoriteId}")

                        // "initialized" is required; without it the throw goes to the catch of
                        // this branch.
                        val isInitialized = jsonMessageObject.getJSONObject("data").getBoolean("initialized")
                        isInitialized.let { initialized ->
                            if (initialized) {
                                // When the face is initialized, the info that was read is not
                                // used; only the protected default is reset.
                                WatchFaceDataMap.resetProtectDefaultWatchFace()
                            } else {
                                // if not-init -> set info + watchFaceIsNotReady
                                if(info.className.isNotEmpty() && !info.className.startsWith("com.google.android.clockwork.sysui")) {
                                    // The literal string "null" marks an unknown class, which is
                                    // then looked up among preloaded faces by package name.
                                    if("null" == info.className) {
                                        val pClassName = WatchFaceDataMap.getPreloadClassName(info.packageName, deviceID)
                                        if (pClassName != null)
                                            info.className = pClassName
                                    }

                                    // If the lookup found nothing, the class is still "null" and
                                    // no idle face is stored.
                                    if ("null" == info.className) // return  null in preloaded watchface case
                                    {
                                        ; // in that case, don't have to set.
                                    } else {
                                        // Non-positive ids are clamped to 1; for example the -1
                                        // default from a missing favoriteId becomes 1.
                                        if (info.favoriteId <= 0)
                                            info.favoriteId = 1

                                        WatchFaceDataMap.setIdleWatchFace(mContext, deviceID, info.packageName, info.className, info.favoriteId)
                                        // previewIsNotReady fires only when no protected default
                                        // set exists for this package and class.
                                        if(!WatchFaceDataMap.isProtectedDefaultWatchFaceSetExist(info.packageName, info.className)) {
                                            watchFaceMessageListener?.previewIsNotReady()
                                        }
                                    }
                                }
                                WFLog.w(TAG,"WATCHFACE_CHANGE_ACTIVE_WATCHFACE previewInitialized false")
                            }
                        }
                    } catch (e: Exception) {
                        WFLog.e(TAG, "message CHANGE_ACTIVE_WATCHFACE Error : $e")
                    }
                }

                "watchface_restore" -> {
                    WFLog.d(TAG, "WATCHFACE_RESTORE and message type = ${messageData.msgType}.")
                    try {
                        // "state" and the "favoriteCount" read in the log line are both required.
                        // If either is missing, the throw skips the rest of this branch, including
                        // the restoreState update and the listener call.
                        val restoreState = jsonMessageObject.getJSONObject("data").getString("state")
                        WFLog.d(TAG, "WATCHFACE_RESTORE : state : $restoreState / favoriteCount : ${jsonMessageObject.getJSONObject("data").getInt("favoriteCount")}")

                        // Any state other than "start" (case-insensitive) first reconciles the
                        // active face that the restore reports.
                        if(!restoreState.equals("start", true)) {
                            try {
                                val activeWF = jsonMessageObject.getJSONObject("data")
                                    .getString("active")
                                // "active" has the form package/class/favoriteId, for example
                                // "p/c/4" splits into ["p", "c", "4"]. With fewer than three parts
                                // the indexing throws into the inner catch, but the restore state
                                // is still updated afterwards.
                                val splitListActive = activeWF.split(Regex("/"))
                                WFLog.d(TAG, "WATCHFACE_RESTORE : PN/CN/FI : ${splitListActive[0]} / ${splitListActive[1]} / ${splitListActive[2]}")
                                // active change step, setted first or not. must be check in here.
                                val currentActive = WatchFaceDataMap.getIdleWatchFace(deviceID)
                                // The favorite id is compared as a string, so "4" matches an idle
                                // face whose favoriteId is 4.
                                if(currentActive != null &&
                                    currentActive.packageName == splitListActive[0] &&
                                    currentActive.className == splitListActive[1] &&
                                    currentActive.favoriteId.toString() == splitListActive[2]) {
                                    WFLog.w(TAG, "WATCHFACE_RESTORE : Active is Already Setted")
                                } else {
                                    // check contains in favorite list or not
                                    val findInFavoriteList = WatchFaceDataMap.getFavoriteWatchFace(
                                        splitListActive[0], splitListActive[1],
                                        splitListActive[2].toInt(), deviceID
                                    )
                                    // A favorite miss or a null context leaves this null, which
                                    // falls through to the available-list lookup.
                                    val savedFromFavorite = findInFavoriteList?.let {
                                        WFLog.d(
                                            TAG, "WATCHFACE_RESTORE : " +
                                                    "getFavoriteWatchface contains Active ${it.getPreviewImageFileName()}"
                                        )
                                        mContext?.let { context ->
                                            WatchFaceFileUtil.saveDefaultWatchFaceImage(
                                                context, "", splitListActive[0],
                                                splitListActive[1], splitListActive[2].toInt(), deviceID
                                            )
                                        }
                                    }
                                    if (savedFromFavorite == null) {
                                        // check contains in available watchface list or not
                                        WFLog.d(
                                            TAG,
                                            "WATCHFACE_RESTORE : Active is not in Favorite, check available"
                                        )
                                        val findInAvailableList = WatchFaceDataMap.getAvailableWatchFace(
                                            splitListActive[0],
                                            splitListActive[1],
                                            deviceID
                                        )
                                        if (findInAvailableList != null) {
                                            WFLog.d(
                                                TAG,
                                                "WATCHFACE_RESTORE : availableList contians active ${findInAvailableList.getPreviewImageFileName()}"
                                            )
                                            // Faces found only in the available list are saved
                                            // with favorite id -1.
                                            mContext?.let {
                                                WatchFaceFileUtil.saveDefaultWatchFaceImage(
                                                    it, "", splitListActive[0],
                                                    splitListActive[1], -1, deviceID
                                                )
                                            }
                                        }

                                    }
                                }
                            } catch (e: Exception) {
                                WFLog.d(TAG, "WATCHFACE_RESTORE : end $e")
                            }
                        }

                        // The state is recorded after any reconciliation, for "start" as well as
                        // for later states.
                        WatchFaceDataMap.restoreState = restoreState

                        WFLog.d(TAG, "WATCHFACE_RESTORE : update $restoreState")
                        watchFaceMessageListener?.onWatchfaceRestoreStateUpdate(restoreState)
                    } catch (e: Exception) {
                        WFLog.e(TAG, "message restore Error : $e")
                    }
                }

                "addable_watchface_info" -> {
                    // Follows the same envelope, response-check and Gson steps as the order-list
                    // branch, this time mapping to WatchFaceDotInformation.
                    WFLog.d(TAG, "WATCHFACE_DOT_INFORMATION and message type = ${messageData}.msgType")
                    checkMessageResponse(messageData.msgType, jsonMessageObject)

                    try {
                        messageData.msgData = jsonMessageObject.getJSONObject("data").toString() // return JSONOject.toString
                    } catch (e: Exception) {
                        WFLog.e(TAG, "WATCHFACE_DOT_INFORMATION messageData Error : $e")
                    }

                    val json = messageData.msgData
                    if(json.isNullOrEmpty()) {
                        WFLog.e(TAG, "WATCHFACE_DOT_INFORMATION received - data null or empty")
                        return
                    }
                    try {
                        val information = Gson().fromJson(json, WatchFaceDotInformation::class.java) as WatchFaceDotInformation
                        WFLog.d(TAG, "WATCHFACE_DOT_INFORMATION received : ${information.getBadgeList()}")
                        // An empty badge set is not stored, but the listener is still notified,
                        // always with false.
                        if(information.count != 0) {
                            WatchFaceDataMap.setWatchFaceDotInformation(information, deviceID)
                        }
                        watchFaceMessageListener?.onWatchfaceDotInformationUpdated(deviceID, false)
                    } catch (e: Exception) {
                        WFLog.e(TAG, "WATCHFACE_DOT_INFORMATION  Error : $e")
                    }
                }

                "watchface_launch" -> {
                    WFLog.e(TAG, "WATCHFACE_LAUNCH_FROM_HOME :: messageType : ${messageData.msgType}")
                    // Only msgType 1 is acted on; other types are only logged.
                    if(messageData.msgType == 1) { // launch request
                        // The response is sent even when the throttle in directLaunchWatchFaceTab
                        // skips the launch.
                        directLaunchWatchFaceTab(mContext, deviceID)
                        sendResponseLaunchWatchface(deviceID)
                    }
                }

                else -> {
                    WFLog.e(TAG, "unknown msgID : ${messageData.msgId}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the result code for a response (msgType 3) and 0 for every other type. Missing
     * "reason" or "result" throws JSONException to the caller.
     */
    private fun checkMessageResponse(msgType: Int, jsonMessageObject: JSONObject): Int {
        if(msgType == 3) { // response message carries result and reason
            val reason = jsonMessageObject.getInt("reason")
            val result = jsonMessageObject.getInt("result")
            WFLog.d(TAG,"checkMessageResponse : result = $result   reason = $reason")
            return result
        }
        return 0
    }

    /**
     * Fields are read in order and a failure keeps the rest at their defaults; for example a
     * message without msgType keeps its msgId and has msgType -1.
     */
    private fun getMessageData(jsonMessageObject: JSONObject): Message {
        val messageData = Message()
        try {
            messageData.msgId = jsonMessageObject.getString("msgId")
            messageData.msgType = jsonMessageObject.getInt("msgType")
        } catch (e: Exception) {
            WFLog.e(TAG, "getMessageData Error : $e ${messageData.msgId} ${messageData.msgType}")
        }
        return messageData
    }

    /**
     * Reads the fields in order, so a failure on className keeps packageName but leaves className
     * as "" and favoriteId as -1.
     */
    private fun getWatchfaceInfo(jsonMessageObject: JSONObject): WatchfaceInfo {
        val watchfaceInfo = WatchfaceInfo()
        try {
            watchfaceInfo.packageName = jsonMessageObject.getJSONObject("data").getString("packageName")
            watchfaceInfo.className = jsonMessageObject.getJSONObject("data").getString("className")
            watchfaceInfo.favoriteId = jsonMessageObject.getJSONObject("data").getInt("favoriteId")
        } catch (e: Exception) {
            WFLog.e(TAG, "getWatchfaceInfo Error : $e ${watchfaceInfo.packageName} ${watchfaceInfo.className} ${watchfaceInfo.favoriteId}")
        }
        return watchfaceInfo
    }

    /**
     * Throttles launches to one per 2000 ms; for example calls at 10000 and 11500 ms skip the
     * second, while a third call at 12100 ms proceeds.
     */
    private fun directLaunchWatchFaceTab(context: Context?, deviceId: String) {
        WFLog.d(TAG, "launchWatchFaceTab() demo $context $deviceId")

        if (context == null) return
        // prevent several initializeWatchfacePage call
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastLaunchWatchFace < 2000) {
            WFLog.d(
                TAG, "EditOnPhone, Skip due to frequent call lastLaunchWatchFace $lastLaunchWatchFace" +
                        " currentTime $currentTime"
            )
            return
        }
        // The timestamp is updated before the activity starts, so a failed start still blocks
        // retries for 2 seconds.
        lastLaunchWatchFace = currentTime
        // The target activity is looked up in the app's own package.
        val packageName = context.packageName ?: return

        val intent = Intent()
        // NEW_TASK is needed to start an activity from a non-Activity context. CLEAR_TOP together
        // with SINGLE_TOP reuses an existing instance of the target activity instead of stacking a
        // new one.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.setComponent(
            ComponentName(
                packageName,
                "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
            )
        )
        // The receiving activity gets the device address and the page to open as extras.
        intent.putExtra("device_address", deviceId)
        intent.putExtra("open", "initializeWatchfacePage")

        try {
            context.startActivity(intent)
            // The screen is woken only when startActivity did not throw.
            CommonUtils.wakeUpScreen(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds a success response with msgType 3, result 0, reason 0 and an empty data object, and
     * sends it to the requesting device.
     */
    private fun sendResponseLaunchWatchface(deviceID: String) {
        val jsonMessage = JSONObject()
        try {
            //insert data to Json object
            jsonMessage.put("msgId", "watchface_launch")
            jsonMessage.put("deviceId", deviceID)
            jsonMessage.put("msgType", 3)
            jsonMessage.put("result", 0)
            jsonMessage.put("reason", 0)
            jsonMessage.put("data", JSONObject())
        } catch (e: JSONException) {
            WFLog.e(TAG,"responseLaunchWatchface : ${e.message}")
        }

        mEXWatchFaceMessageSender.sendOnMessage(
            deviceID,
            jsonMessage.toString().toByteArray(),
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    LogHelper.logBoolean("responseLaunchWatchface result : ", TAG, result)
                }
            })
    }

    /**
     * Holds the time of the last launch that passed the throttle, in milliseconds; 0 means no
     * launch yet.
     */
    private var lastLaunchWatchFace: Long = 0
    private var watchFaceMessageListener: WatchFaceMessageManagerListener? = null
    /**
     * Defaults stand for missing fields: an empty package and class and favorite id -1, which the
     * active-face branch clamps to 1.
     */
    data class WatchfaceInfo(
        var packageName: String = "",
        var className: String = "",
        var favoriteId: Int = -1
    )

    /**
     * Stores the order type in preferences before notifying, so a listener that reads the
     * preference sees the new value.
     */
    fun handleWatchFaceOrderType(orderType: WatchFaceOrderType, deviceId : String) {
        WFLog.w(
            TAG,"handleWatchFaceOrderType  WatchFaceOrderType : " +
                    "$orderType   deviceId : $deviceId"
        )
        WatchFacePreference.setWatchFaceOrderType(mContext, deviceId, orderType)
        watchFaceMessageListener?.onOrderTypeChanged(orderType)
    }

    companion object {
        private const val TAG = "WatchfaceMessageManager"

        /**
         * Volatile makes a newly assigned instance visible to other threads in the double-checked
         * getter below.
         */
        @Volatile private var cachedInstance: WatchFaceMessageManager? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from creating
         * separate instances.
         */
        val instance: WatchFaceMessageManager
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance ?: WatchFaceMessageManager().also { cachedInstance = it }
            }
    }
}
