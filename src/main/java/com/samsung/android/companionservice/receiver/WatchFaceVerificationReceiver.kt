/*
 * Lets test commands sent by broadcast drive watch face operations for the current device. The
 * broadcast carries an int code in the "param" extra and an optional string in the "data" extra.
 * onReceive packs them into a Message with what set to the code and obj set to the string, then
 * posts it to a Handler on the "WF_TEST" HandlerThread. There TestWatchfaceHandler dispatches each
 * code to data, resource, backup or linker calls. The thread, handler, context and order toggle
 * live in the companion object, so every instance shares them. start() must run before any
 * broadcast is handled, and destroy() clears that shared state.
 */
package com.samsung.android.companionservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.samsung.android.companionservice.aidl.watchface.CustomizableItemResourceData
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.manager.WatchFaceMessageManager
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WatchFaceVerificationReceiver {
    /**
     * Command codes sent in the TEST_PARAMETER int extra and matched against msg.what in
     * handleMessage. A missing extra arrives as -1, which matches no branch and lands in the empty
     * else.
     */
    object TestWatchfaceConstant {
        const val TEST_PARAMETER = "param"
        const val TEST_DATA = "data"
        /**
         * Action that start() registers the receiver for; only broadcasts with this action reach
         * onReceive.
         */
        const val TEST_VERIFY_WATCHFACE = "com.samsung.android.waterplugin.ACTION_TEST_WATCHFACE"
        private const val TEST_NOT_DECLARED = -1
        const val TEST_OOBE_RESOURCE = 1
        const val TEST_CONDITIONAL_INFO_REQUEST = 2
        const val TEST_RESORCE_ALL_BY_BT_REQUEST = 3
        const val TEST_SEND_AREMOJI_DATA = 4
        const val TEST_GET_AREMOJI_THUMBNAIL = 5
        const val TEST_SEND_AREMOJI_DATA_VIA_BT = 6
        const val TEST_SEND_IDLE_WATCHFACE = 7
        const val TEST_REQUEST_WF_RESOURCE = 11
        const val TEST_DIRECT_CUSTOMIZE_AREMOJI = 12
        const val TEST_DIRECT_CUSTOMIZE_BITMOJI = 13
        const val TEST_GALLERY_AUTO_SYNC_REQUEST = 14
        const val TEST_WATCHFACE_ORDER_CHANGE = 15
        const val TEST_WATCHFACE_FOTA_UPDATE = 16
        const val TEST_WATCHFACE_RESET_RESULT_XML = 17
        const val TEST_WATCHFACE_UPDATE_CUSTOMIZABLE_TEXT = 18
        const val TEST_WATCHFACE_CAPABILITY_SYNC = 19
        const val TEST_CONVERT_FAVORITE_BNR_DATA = 20
        const val TEST_FLAVOR_WATCHFACE = 21
        const val TEST_BNR_RESOURCE_SENDING = 22
        const val TEST_BNR_FAVORITE_LIST_REQUEST = 23
        const val TEST_ACCOUNT_TYPE_REQUEST = 24
        const val TEST_READ_FAVORITE_LIST_BNR_DATA = 25
        const val TEST_WATCHFACE_EDIT_BACK_UP_DATA_EXIST = 26
        const val TEST_WATCHFACE_EDIT_SELECT_PHOTO = 27
        const val TEST_WATCHFACE_EDIT_SET_FLAVOR_ID = 28
        const val TEST_WATCHFACE_ADD_RECOMMEND = 29
        private const val TEST_AREMOJI_GET_LIST = ""
        private const val TEST_AREMOJI_OPTIMIZE = ""
    }

    /**
     * Runs on the looper of the worker thread that start() creates, so every branch runs off the
     * caller's thread, one message at a time. mContext is the context that start() passed in.
     */
    class TestWatchfaceHandler(private val mContext: Context?) : Handler.Callback {

        /**
         * Wakes the screen first, then broadcasts the direct-customize intent with the current
         * device id and the target package and class names.
         */
        private fun sendBroadcast(packageName: String, className: String) {
            CommonUtils.wakeUpScreen(mContext)

            Intent("android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE").apply {
                putExtra("deviceId", WatchFaceSharedUtil.getDeviceID(mContext))
                putExtra("packageName", packageName)
                putExtra("className", className)
            }.also { BroadcastHelper.sendBroadcast(mContext, it) }
        }

        /**
         * The getter asks the companion service interface on every access, so each branch gets the
         * current messenger rather than a cached one.
         */
        val watchFaceResourceMessenger: WatchFaceResourceMessenger
            get() = WRCompanionServiceInterface.getWatchFaceCompanion().watchFaceResourceMessenger

        /**
         * Branches that read msg.obj with "as String" need the data extra to be present. Every
         * path returns true, so the Handler treats each message as consumed.
         */
        override fun handleMessage(msg: Message): Boolean {
            LogHelper.logWithPrefix(msg.what, "handleMessage ", TAG)
            // Default transport name for this message. The OOBE branch accepts it in any letter
            // case, and the BNR branch replaces it with a non-empty data string.
            var bMirrorName = "bt"
            // Falls back to an empty string when no device id is available, so later calls always
            // get a non-null id.
            val deviceId = WatchFaceSharedUtil.getDeviceID(mContext) ?: ""
            when (msg.what) {
                // Clears the transfer-complete flag before requesting. Empty data requests over
                // "wifi". "wifi" or "bt" in any case is passed through as given, so "BT" sends
                // "BT". Any other value sends nothing.
                TestWatchfaceConstant.TEST_OOBE_RESOURCE -> {
                    val method = msg.obj as String
                    WatchFaceTransportingCache.SetTransferCompleteStatus(false)
                    if (android.text.TextUtils.isEmpty(method)) {
                        WRCompanionServiceInterface.getWatchFaceCompanion().oobeResourceFetcher
                            ?.sendResourceRequest(deviceId, "wifi")
                    } else if ("wifi".equals(method, true) || bMirrorName.equals(method, true)) {
                        WRCompanionServiceInterface.getWatchFaceCompanion().oobeResourceFetcher
                            ?.sendResourceRequest(deviceId, method)
                    }
                }
                TestWatchfaceConstant.TEST_CONDITIONAL_INFO_REQUEST -> WatchFaceDataManager.requestConditionalComplication(deviceId)
                // The data must hold a sticker id; when it is empty, the branch logs an error and
                // stops without sending.
                TestWatchfaceConstant.TEST_SEND_AREMOJI_DATA_VIA_BT -> {
                    val datas = msg.obj as String
                    if (TextUtils.isEmpty(datas)) {
                        WFLog.e(TAG, TEST_TAG, "Extra data(StickerId) needs")
                        return true
                    }
                    watchFaceResourceMessenger.sendArEmojiStickerViaBT(datas)
                }
                TestWatchfaceConstant.TEST_SEND_AREMOJI_DATA -> {
                    val stickerId = msg.obj as String
                }
                TestWatchfaceConstant.TEST_GET_AREMOJI_THUMBNAIL -> {
                    val extra = (msg.obj as String)
                    if (extra.isEmpty()) {
                        WFLog.e(TAG, TEST_TAG, "Extra data(StickerId) needs")
                        return true
                    }
                }
                // Empty data asks for the current idle watch face info instead. Otherwise the data
                // is read as "package/class": for example, "com.a/com.a.Face" gives the package
                // "com.a" and the class "com.a.Face".
                TestWatchfaceConstant.TEST_SEND_IDLE_WATCHFACE -> {
                    val stickerId = msg.obj as String
                    if (TextUtils.isEmpty(stickerId)) {
                        WatchFaceDataManager.requestIdleWatchFaceInfo(deviceId)
                        WFLog.e(TAG, TEST_TAG, "Extra data(StickerId) needs")
                        return true
                    }
                    // dropLastWhile removes only trailing empty tokens, so "a/b/" still yields two
                    // tokens, while a leading "/" leaves an empty first token.
                    val tokens = stickerId
                        .split("/")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // With fewer than two tokens, nothing is set; any tokens after the second are
                    // ignored.
                    if (tokens.size >= 2) {
                        val packageName = tokens[0]
                        val className = tokens[1]
                        WatchFaceDataManager.setIdleWatchFaceFromAvailableList(deviceId, packageName, className)
                    }
                }
                TestWatchfaceConstant.TEST_REQUEST_WF_RESOURCE -> {
                    // With no idle watch face recorded for this device, the branch returns without
                    // sending a request.
                    val idleWatchFace = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return true
                    watchFaceResourceMessenger.requestWatchFaceResource(idleWatchFace.packageName, idleWatchFace.className, deviceId)
                }
                TestWatchfaceConstant.TEST_DIRECT_CUSTOMIZE_AREMOJI -> sendBroadcast(
                    "com.samsung.android.watch.watchface.aremoji",
                    "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"
                )
                TestWatchfaceConstant.TEST_DIRECT_CUSTOMIZE_BITMOJI -> sendBroadcast(
                    "com.samsung.android.watch.watchface.bitmoji",
                    "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService"
                )
                TestWatchfaceConstant.TEST_GALLERY_AUTO_SYNC_REQUEST -> WatchFaceCompanionLinker.syncGalleryPicker()
                // Each order change sends the current mOrderType and then flips it, so successive
                // commands alternate false, true, false. The flag lives in the companion object,
                // so it keeps its value across start() and destroy().
                TestWatchfaceConstant.TEST_WATCHFACE_ORDER_CHANGE -> {
                    val orderString = msg.obj as String
                    val watchFaceOrderType = WatchFaceOrderType(mOrderType, orderString)
                    WatchFaceMessageManager.instance
                        .handleWatchFaceOrderType(watchFaceOrderType, deviceId)
                    mOrderType = !mOrderType
                }
                // Only sets flags: it marks the transfer as incomplete and flags a FOTA update. No
                // request is sent from here.
                TestWatchfaceConstant.TEST_WATCHFACE_FOTA_UPDATE -> {
                    WatchFaceTransportingCache.SetTransferCompleteStatus(false)
                    WatchFaceTransportingCache.setFotaUpdate(true)
                }
                TestWatchfaceConstant.TEST_WATCHFACE_RESET_RESULT_XML -> {
                    val idleWatchFace = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return true
                    WatchFaceDataManager.resetWatchFace(idleWatchFace.packageName, idleWatchFace.className, deviceId)
                }
                // Builds CustomizableItemResourceData(false, "") and stores its JSON for the idle
                // watch face. Nothing is stored when no idle watch face is recorded.
                TestWatchfaceConstant.TEST_WATCHFACE_UPDATE_CUSTOMIZABLE_TEXT -> {
                    val watchFace = WatchFaceDataMap.getIdleWatchFace(deviceId)
                    val cItemResData = CustomizableItemResourceData(false, "")

                    if (watchFace != null) {
                        WatchFaceDataMap.setCustomizableItemResourceData(
                            watchFace.packageName,
                            watchFace.className,
                            cItemResData.toJsonString(),
                            WatchFaceSharedUtil.getDeviceID()
                        )
                    }
                }
                TestWatchfaceConstant.TEST_WATCHFACE_CAPABILITY_SYNC -> {
                }
                // Reads the favorite backup data for this device and converts it into the sync
                // list; it needs a non-null context.
                TestWatchfaceConstant.TEST_CONVERT_FAVORITE_BNR_DATA -> {
                    val bnrDataList = WatchFaceBnRUtil.readFavoriteBnR(mContext!!, deviceId)
                    WatchFaceBnRUtil.convertDataSyncList(bnrDataList)
                }
                // The data is read as "package/class/flavorId": "p/c/f1" adds flavor "f1" for
                // class "c" of package "p". Fewer than three tokens are ignored.
                TestWatchfaceConstant.TEST_FLAVOR_WATCHFACE -> {
                    val availableStickerId = msg.obj as String
                    if (TextUtils.isEmpty(availableStickerId)) {
                        return true
                    }

                    val tokens = availableStickerId
                        .split("/")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    if (tokens.size >= 3) {
                        val packageName = tokens[0]
                        val className = tokens[1]
                        val flavorId = tokens[2]
                        WatchFaceCompanionLinker.addFavoriteWatchfaceFlavor(
                            deviceId,
                            packageName,
                            className,
                            flavorId
                        )
                    }
                }
                // The restore request goes out only when compressing the restore resource zip for
                // the local device id returns true. It uses "bt" unless the data supplies another
                // name.
                TestWatchfaceConstant.TEST_BNR_RESOURCE_SENDING -> {
                    val path = msg.obj as String
                    // A non-empty extra replaces the default "bt" mirror name
                    if (!TextUtils.isEmpty(path)) {
                        bMirrorName = path
                    }

                    val localId = WatchFaceSharedUtil.getDeviceID(mContext)

                    if (WatchFaceCompressUtil.compressToRestoreResourceZip(mContext!!, localId!!)) {
                        watchFaceResourceMessenger.sendRestoreResourceRequest(
                            deviceId,
                            bMirrorName
                        )
                    }
                }
                TestWatchfaceConstant.TEST_BNR_FAVORITE_LIST_REQUEST -> {
                }
                TestWatchfaceConstant.TEST_ACCOUNT_TYPE_REQUEST -> {
                    WatchFaceDataManager.requestWatchFaceAccountType(deviceId)
                }
                // Reads the favorite backup data; the result is not passed on anywhere.
                TestWatchfaceConstant.TEST_READ_FAVORITE_LIST_BNR_DATA -> {
                    val deviceRestoreId = WatchFaceSharedUtil.getDeviceID(mContext)
                    WatchFaceBnRUtil.readFavoriteBnR(mContext, deviceRestoreId)
                }
                TestWatchfaceConstant.TEST_WATCHFACE_EDIT_BACK_UP_DATA_EXIST -> {
                    WatchFaceBnRUtil.isWatchFaceEditBackUpDataExist(
                        mContext!!, WatchFaceSharedUtil.getDeviceID()
                    )
                }
                TestWatchfaceConstant.TEST_WATCHFACE_EDIT_SELECT_PHOTO -> {
                    WatchFaceCompanionLinker.selectPhoto()
                }
                TestWatchfaceConstant.TEST_WATCHFACE_EDIT_SET_FLAVOR_ID -> {
                    val flavorId = msg.obj as String
                    WatchFaceCompanionLinker.setFlavor(flavorId)
                }
                // The data is read as "package/index": "com.a/3" requests package "com.a" at order
                // index 3. A non-numeric index makes parseInt throw NumberFormatException.
                TestWatchfaceConstant.TEST_WATCHFACE_ADD_RECOMMEND -> {
                    val data = msg.obj as String

                    if (TextUtils.isEmpty(data)) {
                        return true
                    }

                    val tokens = data
                        .split("/")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    if (tokens.size >= 2) {
                        val packageName = tokens[0]
                        val orderIndex = Integer.parseInt(tokens[1])
                        WatchFaceCompanionLinker.addRecommendFavoriteWatchFaceRequest(
                            packageName, orderIndex
                        )
                    }
                }

                else -> {

                }
            }
            return true
        }
    }

    /**
     * Forwards every matching broadcast unchanged. A missing code becomes -1, and missing data
     * becomes a null obj.
     */
    private val mWatchfaceTestReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WFLog.d(TAG, TEST_TAG, "OnReceive - ${intent.action}")
            val msg = intent.getIntExtra(TestWatchfaceConstant.TEST_PARAMETER, -1)
            val data = intent.getStringExtra(TestWatchfaceConstant.TEST_DATA)
            sendMessageToHandler(msg, data)
        }
    }

    /**
     * Drops the command when start() has not run or destroy() has cleared the state. obtainMessage
     * takes a Message from the handler's pool, with what set to the code.
     */
    private fun sendMessageToHandler(msg: Int, obj: String?) {
        if (mInstance == null || mContext == null) {
            return
        }
        val msgObj = mInstance!!.obtainMessage(msg)
        msgObj.obj = obj
        mInstance!!.sendMessage(msgObj)
    }

    /**
     * Unregisters only while a context is held, then clears all three shared fields. A later
     * start() therefore builds a new thread and handler, and commands sent in between are dropped.
     */
    fun destroy() {
        if (null != mContext) {
            mContext!!.unregisterReceiver(mWatchfaceTestReceiver)
        }
        mWorkerThread = null
        mInstance = null
        mContext = null
    }

    /**
     * A new context, thread and handler are made only when at least one shared field is null. A
     * second start() with state still held keeps the first context and handler.
     */
    fun start(cont: Context) {
        WFLog.d(TAG, TEST_TAG, "start WatchFaceVerificationReceiver")
        if (mContext == null || mInstance == null || mWorkerThread == null) {
            mContext = cont
            mWorkerThread = HandlerThread("WF_TEST")
            mWorkerThread!!.start()
            val looper = mWorkerThread!!.looper
            mInstance = Handler(looper, TestWatchfaceHandler(mContext))
        }
        if (mWatchfaceTestReceiver != null) {
            // Unregistering first leaves exactly one registration after repeated start() calls. On
            // the first call nothing is registered yet, so the exception is caught and logged.
            try {
                mContext!!.unregisterReceiver(mWatchfaceTestReceiver)
            } catch (e: Exception) {
                WFLog.e(TAG, TEST_TAG, "mWatchfaceTestReceiver is not registered")
            }
        }
        val filter = IntentFilter(TestWatchfaceConstant.TEST_VERIFY_WATCHFACE)
        // From Android 13 (TIRAMISU), registering at runtime takes an export flag;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext!!.registerReceiver(mWatchfaceTestReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            mContext!!.registerReceiver(mWatchfaceTestReceiver, filter)
        }

    }

    /**
     * Shared by every instance of the class, so one start() and one destroy() govern all of them.
     */
    companion object {
        private val TAG = WatchFaceVerificationReceiver::class.java.simpleName
        private const val TEST_TAG = "[WF_RECEIVER]_"

        private var mWorkerThread: HandlerThread? = null
        private var mInstance: Handler? = null
        private var mContext: Context? = null
        private var mOrderType = false
    }
}
